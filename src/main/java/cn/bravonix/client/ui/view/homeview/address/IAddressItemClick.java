/*
 * Reports a tapped child view of an address row with its index.
 */
package cn.bravonix.client.ui.view.homeview.address;

import android.view.View;

public interface IAddressItemClick {
    public void onAddressItemClick(View v, int position);
}
