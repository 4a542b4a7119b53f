/*
 * Parses a JSON response about mobile operators into the static fields of
 * LoginVerificationCodeActivity$MobileOperatorInfo, then logs each value. The top level supplies
 * prefix and suffix, and the nested "operator" object supplies the three operator strings.
 */
package cn.bravonix.client.controller.activity;

import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginVerificationCodeActivity$9 implements BRJsonRequest$BRJsonObjectResponse {
    final LoginVerificationCodeActivity activity;

    LoginVerificationCodeActivity$9(LoginVerificationCodeActivity activity) {
        this.activity = activity;
    }

    public void handleOperatorInfo(JSONObject data) {
        // Fields are assigned one at a time, so a missing key stops parsing midway: earlier fields
        // keep their new values and later ones keep their old ones.
        try {
            LoginVerificationCodeActivity$MobileOperatorInfo.prefix = data.getString("prefix");
            LoginVerificationCodeActivity$MobileOperatorInfo.suffix = data.getString("suffix");
            JSONObject operator = data.getJSONObject("operator");
            // The key is read exactly as spelled here, "moblie".
            LoginVerificationCodeActivity$MobileOperatorInfo.mobile = operator.getString("moblie");
            LoginVerificationCodeActivity$MobileOperatorInfo.telecom = operator.getString("telecom");
            LoginVerificationCodeActivity$MobileOperatorInfo.unicom = operator.getString("unicom");
            LogUtils.log(LoginVerificationCodeActivity.TAG, LoginVerificationCodeActivity$MobileOperatorInfo.mobile);
            LogUtils.log(LoginVerificationCodeActivity.TAG, LoginVerificationCodeActivity$MobileOperatorInfo.telecom);
            LogUtils.log(LoginVerificationCodeActivity.TAG, LoginVerificationCodeActivity$MobileOperatorInfo.unicom);
            LogUtils.log(LoginVerificationCodeActivity.TAG, LoginVerificationCodeActivity$MobileOperatorInfo.prefix);
            LogUtils.log(LoginVerificationCodeActivity.TAG, LoginVerificationCodeActivity$MobileOperatorInfo.suffix);
        } catch (JSONException e) {
            // A parse error is only printed, and the caller gets no signal.
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(JSONObject obj) {
        this.handleOperatorInfo((JSONObject) obj);
    }
}
