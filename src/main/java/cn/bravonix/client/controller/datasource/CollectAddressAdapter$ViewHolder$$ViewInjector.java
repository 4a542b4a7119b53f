/*
 * Binds the name, address, delete-icon and address-area fields of a saved-address row holder to
 * their views by id. Each lookup goes through the Finder, and each of these views must be present
 * in the source. reset sets all four fields back to null.
 */
package cn.bravonix.client.controller.datasource;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class CollectAddressAdapter$ViewHolder$$ViewInjector {

    public static void inject(Finder finder, CollectAddressAdapter$ViewHolder holder, Object source) {
        holder.name = (TextView) finder.findRequiredView(source, R.id.mycollect_address_name, "field 'name'");
        holder.address = (TextView) finder.findRequiredView(source, R.id.mycollect_address, "field 'address'");
        holder.delete = (ImageView) finder.findRequiredView(source, R.id.mycollect_delete, "field 'delete'");
        holder.itemAddress = (LinearLayout) finder.findRequiredView(source, R.id.mycollect_item_address, "field 'itemAddress'");
    }

    public static void reset(CollectAddressAdapter$ViewHolder holder) {
        holder.name = null;
        holder.address = null;
        holder.delete = null;
        holder.itemAddress = null;
    }
}
