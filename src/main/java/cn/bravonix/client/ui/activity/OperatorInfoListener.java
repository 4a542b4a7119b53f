/*
 * Parses the operator-info response into the static MobileOperatorInfo fields. These are the
 * prefix and suffix that RegisterActivity puts around a random code, and one SMS number for each
 * of three carriers, used when the user must send the code themselves.
 */
package cn.bravonix.client.ui.activity;

import cn.bravonix.client.network.RequestController.OnResponseSuccess;
import cn.bravonix.client.ui.activity.LoginVerificationCodeActivity.MobileOperatorInfo;
import cn.bravonix.client.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OperatorInfoListener implements OnResponseSuccess {
  private final RegisterActivity target;

  OperatorInfoListener(RegisterActivity target) {
    this.target = target;
  }

  @Override public void onResponseSuccess(String response) {
    try {
      JSONObject obj = new JSONObject(response);
      MobileOperatorInfo.prefix = obj.getString("prefix");

      MobileOperatorInfo.suffix = obj.getString("suffix");
      JSONObject nums = obj.getJSONObject("operator");
      // Each key must match the response exactly, since getString throws JSONException when it is
      // absent. Fields assigned before the throw keep their new values, and later ones keep what
      // they held.
      MobileOperatorInfo.mobileSmsNumber = nums.getString("moblie");
      MobileOperatorInfo.telecomSmsNumber = nums.getString("telecom");
      MobileOperatorInfo.unicomSmsNumber = nums.getString("unicom");
      LogUtils.log(target.TAG, MobileOperatorInfo.mobileSmsNumber);
      LogUtils.log(target.TAG, MobileOperatorInfo.telecomSmsNumber);
      LogUtils.log(target.TAG, MobileOperatorInfo.unicomSmsNumber);
      LogUtils.log(target.TAG, MobileOperatorInfo.prefix);
      LogUtils.log(target.TAG, MobileOperatorInfo.suffix);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
