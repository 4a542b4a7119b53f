/*
 * Receives clicks on a row's delete icon or its address area.
 */
package cn.bravonix.client.controller.datasource;

import android.view.View;

public interface CollectAddressAdapter$OnItemContentViewClick {

    void onContentClick(View v);
}
