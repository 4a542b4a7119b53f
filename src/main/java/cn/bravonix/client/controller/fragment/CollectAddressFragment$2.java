/*
 * Edit-mode callback that the fragment gives its CollectAddressActivity: when editing turns on or
 * off it switches the adapter's delete mode and notifies the adapter, which also reruns the
 * empty-state observer.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.controller.activity.CollectAddressActivity$OnEditAddress;

class CollectAddressFragment$CollectAddressEditListener implements CollectAddressActivity$OnEditAddress {
    CollectAddressFragment$CollectAddressEditListener(CollectAddressFragment fragment) {
        this.fragment = fragment;
    }

    final CollectAddressFragment fragment;

    @Override
    public void onEditStateChanged(boolean editing) {
        this.fragment.adapter.setDeleteMode(editing);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
