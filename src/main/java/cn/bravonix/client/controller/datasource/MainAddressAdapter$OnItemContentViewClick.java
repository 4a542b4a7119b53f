/*
 * Listener that MainAddressAdapter calls with the clicked delete icon, address area or contact
 * area of a row.
 */
package cn.bravonix.client.controller.datasource;

import android.view.View;

public interface MainAddressAdapter$OnItemContentViewClick{
         void onItemContentClick(View contentView);
}
