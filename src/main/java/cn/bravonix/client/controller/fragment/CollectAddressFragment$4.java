/*
 * Success callback for the favourite-address delete request; handleResponse is empty, so the reply
 * is ignored, and the list was already updated locally before the request went out.
 */
package cn.bravonix.client.controller.fragment;

import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;

import org.json.JSONObject;

class CollectAddressFragment$CollectAddressDeleteResponseListener implements BRJsonRequest$BRJsonObjectResponse {
 
    CollectAddressFragment$CollectAddressDeleteResponseListener(CollectAddressFragment fragment) {
        this.fragment = fragment;
    }

    final CollectAddressFragment fragment;

    public void handleResponse(JSONObject response) {
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
