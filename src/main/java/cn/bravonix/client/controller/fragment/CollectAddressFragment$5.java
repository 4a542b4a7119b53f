/*
 * Error callback for the favourite-address delete request; it does nothing, so a failed server
 * delete leaves the local change as it is.
 */
package cn.bravonix.client.controller.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CollectAddressFragment$CollectAddressDeleteErrorListener implements ErrorListener{
 
    CollectAddressFragment$CollectAddressDeleteErrorListener(CollectAddressFragment fragment) {
        this.fragment = fragment;
    }

    final CollectAddressFragment fragment;

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
