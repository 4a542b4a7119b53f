/*
 * Observer registered on the address adapter: after each data change it tells the fragment's
 * emptyListener whether the adapter now has zero items, and does nothing when no listener is set.
 */
package cn.bravonix.client.controller.fragment;

import android.database.DataSetObserver;

class CollectAddressFragment$CollectAddressDataSetObserver extends DataSetObserver {
    CollectAddressFragment$CollectAddressDataSetObserver(CollectAddressFragment fragment) {
        this.fragment = fragment;
    }

    final CollectAddressFragment fragment;

    @Override
    public void onChanged() {
        if (this.fragment.emptyListener != null) {
            this.fragment.emptyListener.onEmptyStateChanged(this.fragment.adapter.getCount() == 0);
        }
    }
}
