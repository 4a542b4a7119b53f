/*
 * Handles the register request's outcome. Both paths dismiss the progress dialog, and failure
 * shows the server's message. Success stores the returned token and lets the activity close if
 * that token is non-empty.
 */
package cn.bravonix.client.ui.activity;

import cn.bravonix.client.network.RequestController.OnResponse;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseListener implements OnResponse {
  private final RegisterActivity target;

  RegisterResponseListener(RegisterActivity target) {
    this.target = target;
  }

  @Override public void onFailure(int code, String message) {
    DialogUtils.dismissProgress(target, target.TAG);
    CommonUtils.showToast(message);
  }

  @Override public void onSuccess(String response) {
    DialogUtils.dismissProgress(target, target.TAG);
    try {
      JSONObject json = new JSONObject(response);
      // A missing token key is only printed; the success toast and finishIfRegistered still run,
      // with token keeping its earlier value.
      target.token = json.getString("token");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    CommonUtils.showToast("注册成功!");
    target.finishIfRegistered();
  }
}
