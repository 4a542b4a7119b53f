/*
 * Failure callback for the cancel-order request: it undoes what submitCancelOrder set up,
 * re-enabling the confirm button and dismissing the loading dialog so the user can try again.
 */
package cn.bravonix.client.controller.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CancelOrderFragment$CancelOrderErrorListener implements ErrorListener{
 
    CancelOrderFragment$CancelOrderErrorListener(CancelOrderFragment fragment) {
        this.fragment = fragment;
    }

    final CancelOrderFragment fragment;

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.mOk.setEnabled(true);
        this.fragment.loadingDialog.dismissLoading();
    }
}
