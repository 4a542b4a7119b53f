/*
 * Holds the address text, phone text, delete icon, contact icon and the two clickable layouts of
 * one address row. MainAddressAdapter can then rebind a recycled row without searching its views
 * again. The fields are public, so code outside the package can read them too.
 */
package cn.bravonix.client.controller.datasource;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

public class MainAddressAdapter$ViewHolder{
        final MainAddressAdapter adapter;
        @InjectView(R.id.address)
        public TextView address;
        @InjectView(R.id.delete_address)
        public ImageView deleteAddress;
        @InjectView(R.id.contact_person)
        public ImageView contactPerson;
        @InjectView(R.id.phone)
        public TextView phone;
        @InjectView(R.id.address_ll)
        public LinearLayout address_ll;
        @InjectView(R.id.contact_person_ll)
        public LinearLayout contact_person_ll;


        public MainAddressAdapter$ViewHolder(MainAddressAdapter adapter,View view){
            this.adapter = adapter;
            // All six annotated fields are filled from view here, so they are set before getView
            // binds them.
            ButterKnife.inject(this,view);
        }
    }
