/*
 * Callback that EditAddressListAdapter calls with the clicked icon, text or location view of a
 * row.
 */
package cn.bravonix.client.controller.datasource;

import android.view.View;

public interface EditAddressListAdapter$OnItemCilckCallback
{
    void onItemClick(View v);

}
