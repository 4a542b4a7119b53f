/*
 * Callback the host activity implements to learn whether the favourite-address list is empty.
 */
package cn.bravonix.client.controller.fragment;

public interface CollectAddressFragment$CollectAddressDataEmptyListener {
        void onEmptyStateChanged(boolean empty);
    }
