/*
 * Handles the send-code response. Both outcomes dismiss the progress dialog shown by sendCode.
 * Failure shows the server's message, and success stores the returned token and confirms the send.
 */
package cn.bravonix.client.ui.activity;

import cn.bravonix.client.network.RequestController.OnResponse;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeResponseListener implements OnResponse {
  private final RegisterActivity target;

  SendCodeResponseListener(RegisterActivity target) {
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
      // fetchToken and submitRegistration pass this stored token into RequestParams next time.
      target.token = json.getString("token");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    CommonUtils.showToast("验证码发送成功请注意查收");
  }
}
