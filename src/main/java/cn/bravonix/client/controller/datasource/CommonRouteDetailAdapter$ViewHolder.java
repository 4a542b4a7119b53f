/*
 * Caches the connector line, icon and address text of one route-detail row, so
 * CommonRouteDetailAdapter.getView can rebind a recycled row without looking its views up again.
 */
package cn.bravonix.client.controller.datasource;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

class CommonRouteDetailAdapter$ViewHolder
{
    @InjectView(R.id.item_lacate_text_line)
    View mLineV;
    @InjectView(R.id.item_locate_address_iv)
    ImageView mIconIv;
    @InjectView(R.id.item_locate_address_tv)
    TextView mAddressTv;

    CommonRouteDetailAdapter$ViewHolder(View convertView)
    {
        // The three annotated fields are filled from convertView here, so they are set before
        // getView touches them.
        ButterKnife.inject(this, convertView);
    }
}
