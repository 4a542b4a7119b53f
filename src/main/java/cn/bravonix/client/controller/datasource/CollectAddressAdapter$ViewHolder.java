/*
 * Keeps the views of one saved-address row: two text views, the delete icon and the clickable
 * address area. The constructor stores the owning adapter and fills the fields through
 * ButterKnife. The fields are public, so they can be used outside this package.
 */
package cn.bravonix.client.controller.datasource;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

public class CollectAddressAdapter$ViewHolder {


    final CollectAddressAdapter adapter;
    @InjectView(R.id.mycollect_address_name)
    public TextView name;
    @InjectView(R.id.mycollect_address)
    public TextView address;
    @InjectView(R.id.mycollect_delete)
    public ImageView delete;
    @InjectView(R.id.mycollect_item_address)
    public LinearLayout itemAddress;


    public CollectAddressAdapter$ViewHolder(CollectAddressAdapter adapter, View itemView) {
        this.adapter = adapter;
        ButterKnife.inject(this, itemView);
    }
}
