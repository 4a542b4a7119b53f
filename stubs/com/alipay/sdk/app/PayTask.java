// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served from a public registry).
// No Alipay client exists on the host, so every payment answers "cancelled by the user" (resultStatus 6001):
// the order stays unpaid. Only the members the app calls (utils/PayUtil) are here.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * @return the SDK's result string, e.g. resultStatus={6001};memo={...};result={}
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
