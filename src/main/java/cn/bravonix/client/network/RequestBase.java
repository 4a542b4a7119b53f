/*
 * Sends HTTP requests through HttpSync and turns the JSON envelope of each reply into a success or
 * error callback. A reply first updates the stored device-to-server clock offset from st. Its code
 * then decides the outcome: 0 passes the data field's text to onSuccess, 300 reports an error and
 * opens the verification-code login screen, and any other code reports msg. Every request carries
 * a PhoneAgent header. Requests, responses and headers are logged, and they are also passed to the
 * FloatView listener when one is set through setRequestInfoListener.
 */
package cn.bravonix.client.network;

import android.app.Activity;
import android.content.Context;

import client.bravonix.cn.lib_http.HttpSync;
import client.bravonix.cn.lib_http.PhoneAgent;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.storage.StorageDate;
import cn.bravonix.client.ui.activity.AddressActivity;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.LoginByVerificationCodeActivity;
import cn.bravonix.client.ui.view.FloatView;
import cn.bravonix.client.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestBase {

    private static final String logTag = "HttpSync";
    /**
     * Static and shared by every request. While it is null, no request or response info is
     * forwarded.
     */
    public static FloatView.OnGetRequestInfoListener requestInfoListener;

    public interface RequestBaseOnResponse {

        void onError(int code, String message);

        void onSuccess(final String str);
    }

    /**
     * If context is an Activity that is finishing, results are dropped and callback is not called;
     * contexts that are not Activities are not checked. tag and the application instance are
     * passed through to HttpSync.
     */
    public static void request(final Context context, final RequestBaseOnResponse callback, final String url, final RequestParams params, final String tag) {
        logRequest(url, params);
        HttpSync.getInstance().request(new HttpSync.OnResponseBase() {

            @Override
            public void onSuccessRespose(final String response) {
                logResponse(url, response);
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity == null || activity.isFinishing()) return;
                }
                // 返回数据 处理
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("st")) {
                        // st is the server time in seconds and is compared with device time in
                        // seconds; values of 10000 or less are ignored. For example, a device time
                        // of 1000500 and an st of 1000000 store a difference of 500.
                        long serverLongTime = jsonObject.getLong("st");
                        if (serverLongTime > 10000) {
                            long deviceTime = System.currentTimeMillis() / 1000;
                            StorageDate.setTimeDifference(deviceTime - serverLongTime);
                        }
                    }
                    if (jsonObject.has("code")) {
                        int code = jsonObject.getInt("code");
                        // Only the text of the data field reaches onSuccess. A data key holding
                        // JSON null is reported as error code 0, and so is a missing data key.
                        if (code == 0) {
                            // 返回数据 判断 data 是否存在
                            if (jsonObject.has("data")) {
                                String data = jsonObject.isNull("data") ? null : jsonObject.getString("data");
                                if (data == null) {
                                    callback.onError(0, "data is null");
                                } else {
                                    callback.onSuccess(data);
                                }
                            } else {
                                callback.onError(0, "need data key");
                            }
                        } else if (300 == code) {
                            String msg;
                            if (jsonObject.has("msg")) {
                                msg = jsonObject.getString("msg");

                            } else {
                                msg = "无效登陆";
                            }

                            callback.onError(code, msg);

                            LoginByVerificationCodeActivity.launch(context);
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                if (!(activity instanceof HomeActivity) && !(activity instanceof AddressActivity)) {
                                    activity.finish();
                                }
                            }
                        } else {
                            // code != 0 直接返回msg
                            if (jsonObject.has("msg")) {
                                String msg = jsonObject.getString("msg");
                                callback.onError(code, msg);
                            } else {
                                callback.onError(code, "need msg key");
                            }
                        }
                    } else {
                        callback.onError(0, "need code key");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(0, "string 2 json error");
                }
            }

            @Override
            public void onErrorResponse(final int volleyCode, final String volleyMessage) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (activity == null || activity.isFinishing()) return;
                }
                // 返回错误信息 volley code
                LogUtils.log(logTag, "volley onErrorResponse:" + volleyMessage);
                callback.onError(volleyCode, volleyMessage);
            }
        }, url, params, buildHeaders(), tag, ApplicationController.getInstance());
    }

    /**
     * Builds a new map on each call. It runs twice per request, once for logging and once for
     * sending.
     */
    private static Map<String, String> buildHeaders() {
        Map<String, String> header = new HashMap<>();
        header.put("PhoneAgent", PhoneAgent.getPhoneAgent(ApplicationController.getInstance()));
        return header;
    }

    private static void logRequest(final String url, final RequestParams params) {
        LogUtils.log(logTag, "url:" + url);
        if (params != null) {
            // Joins the params as key=value& with a trailing ampersand, so a=1 and b=2 give
            // "a=1&b=2&". The listener receives this only when params is not null.
            StringBuilder paramList = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                paramList.append(entry.getKey() + "=" + entry.getValue() + "&");
            }
            if (requestInfoListener != null) {
                requestInfoListener.getRequestInfo(url, paramList.toString());
            }
            LogUtils.log(logTag, "params:" + paramList.toString());
        }
        Map<String, String> headers = buildHeaders();
        if (headers != null) {
            StringBuilder headerList = new StringBuilder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerList.append(entry.getKey() + "=" + entry.getValue() + "&");
            }
            LogUtils.log(logTag, "header:" + headerList.toString());
        }
    }

    // 日志过长时按 3000 字符分段输出
    private static void logResponse(final String url, final String response) {
        if (requestInfoListener != null) {
            requestInfoListener.getResponseInfo(url, response);
        }
        // Trace for a 7000-character reply: the first entry holds the url prefix and characters 0
        // to 2999, the second holds 3000 to 5999, and the third holds 6000 to 6999, because its
        // end of 9000 passes the length, and then the loop breaks. A reply of exactly 3000
        // characters takes the single-entry branch.
        if (response.length() > 3000) {
            int start = 0, maxLength = 3000, end, endLine = response.length();
            do {
                end = start + maxLength;
                if (start != 0) {
                    if (endLine <= end) {
                        LogUtils.log(logTag, response.substring(start, endLine));
                        break;
                    } else {
                        LogUtils.log(logTag, response.substring(start, end));
                    }
                } else {
                    LogUtils.log(logTag, "onSuccessRespose:(" + url + ")" + response.substring(0, end));
                }
                start = end;
            } while (true);
        } else {
            LogUtils.log(logTag, "onSuccessRespose:(" + url + ")" + response);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding.
     */
    public static void setRequestInfoListener(FloatView.OnGetRequestInfoListener listener) {
        requestInfoListener = listener;
    }
}
