/*
 * Success callback for the cancel-order request: it re-enables the confirm button, dismisses the
 * loading dialog, shows a toast, then gives the host activity RESULT_OK and finishes it.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.widget.Toast;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;

import org.json.JSONObject;

class CancelOrderFragment$CancelOrderResponseListener implements BRJsonRequest$BRJsonObjectResponse {
 
    CancelOrderFragment$CancelOrderResponseListener(CancelOrderFragment fragment) {
        this.fragment = fragment;
    }

    final CancelOrderFragment fragment;

    public void handleResponse(JSONObject response) {
        this.fragment.mOk.setEnabled(true);
        this.fragment.loadingDialog.dismissLoading();
        Toast.makeText(ApplicationController.getInstance().getApplicationContext(), "\u8ba2\u5355\u5df2\u6210\u529f\u53d6\u6d88!", 0).show();
        // setResult has to come before finish, because a result set after finishing no longer
        // reaches the caller.
        this.fragment.activity.setResult(Activity.RESULT_OK);
        this.fragment.activity.finish();
    }

    @Override
    public void onResponse(JSONObject response) {
        // onResponse only delegates, so all success handling lives in handleResponse.
        handleResponse(response);
    }
}
