/*
 * Holds the pickup/delete icon, address text, location button and connector line of one
 * edit-address row, so EditAddressListAdapter can rebind a recycled row without searching its
 * views again.
 */
package cn.bravonix.client.controller.datasource;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

public class EditAddressListAdapter$ViewHolder
{
    final EditAddressListAdapter adapter;
    @InjectView(R.id.address_icon)
    ImageView mPoiIcon;
    @InjectView(R.id.address_content)
    TextView mPoiContent;
    @InjectView(R.id.address_location)
    ImageView mPoiLocation;
    @InjectView(R.id.address_lacate_text_line)
    ImageView mLine;

    public EditAddressListAdapter$ViewHolder(EditAddressListAdapter adapter, View view)
    {
        this.adapter = adapter;
        // The four annotated fields are filled from view here, before the adapter binds anything
        // to them.
        ButterKnife.inject(this, view);
    }
}
