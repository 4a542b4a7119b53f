/*
 * Takes payments through the server in two flows: paying an order, which may first draw on the
 * account balance, and topping up the balance. Each flow first asks RequestController for a trade
 * number (for orders, also the amount still owed), and payByChannel then hands that trade to
 * Alipay, WeChat or Yibao. Alipay's blocking SDK call runs on a worker thread and reports back on
 * the main thread. WeChat keeps one static EventBus listener that waits for a WeixinPayEvent, and
 * Yibao opens a web page. Results go to the caller's IPayMethodCallBack as PAY_SUCCESS,
 * PAY_NET_ERROR or PAY_NOT_PAID, each with a message.
 */
package cn.bravonix.client.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;
import client.bravonix.cn.lib_pay.pay_weixin.WeiXinPay;
import client.bravonix.cn.lib_pay.pay_weixin.WeiXinPayConfig;

import cn.bravonix.client.eventbusmode.WeixinPayEvent;
import cn.bravonix.client.network.BRURL;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.activity.WebViewActivity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付：订单支付（可先扣余额）、余额充值，以及支付宝、微信、易宝三种第三方支付。
 * <p>
 * 订单支付先请求服务端确认支付（扣余额、算出还需支付的金额和交易号），还需支付时再走所选的第三方支付；
 * 充值先请求服务端生成充值交易号，再走所选的第三方支付。
 * 结果经 IPayMethodCallBack 回调：1 成功，2 网络错误，0 未支付（取消、失败或结果未知）。
 */
public class PayUtil {

    /**
     * Used as the log tag and as the request tag passed to RequestController and
     * DialogUtils.hideLoading.
     */
    private static final String TAG = "PayUtil";

    /** payOrder 的 payChannel、pay 的 type：支付宝 */
    public static final int CHANNEL_ALIPAY = 0;
    /** 微信 */
    public static final int CHANNEL_WEIXIN = 1;
    /** 易宝 */
    public static final int CHANNEL_YIBAO = 2;

    /** payWeixin/payAlipay/payYibao 的 kind：订单支付；其他值按充值处理 */
    private static final String KIND_PAY = "pay";
    /**
     * Only equality with KIND_PAY is ever tested, so any kind other than "pay" takes the recharge
     * path; this value just labels the calls made from the recharge flow.
     */
    private static final String KIND_RECHARGE = "recharge";

    /**
     * Partner and seller ids written into the Alipay order string by buildAlipayOrderInfo.
     */
    private static final String ALIPAY_PARTNER = "YOUR_ALIPAY_PARTNER";
    private static final String ALIPAY_SELLER = "YOUR_ALIPAY_SELLER";
    /**
     * resultStatus values read by alipayResultStatus: 9000 maps to success, 8000 and 6001 map to
     * not-paid with their own messages, and any other value, or none, maps to a plain failure.
     */
    private static final String ALIPAY_SUCCESS = "9000";
    private static final String ALIPAY_CONFIRMING = "8000";
    private static final String ALIPAY_CANCEL = "6001";

    /**
     * The single WeChat payment waiting for its result. It is read and written under the
     * PayUtil.class lock, both in listenWeixinPay and in the listener's own event method.
     */
    private static WeixinPayListener weixinPayListener;

    /**
     * 支付订单
     *
     * @param orderNum      订单号
     * @param couponsId     优惠券 id，"-2" 为不用优惠券
     * @param paymentMode   支付方式：1 余额，5 支付宝，9 易宝，11 微信
     * @param isUsedBalance 1 先用余额抵扣，0 不用
     * @param tip           小费（元）
     * @param payType       支付类别，原样传给服务端
     * @param payChannel    还需支付时走的第三方：0 支付宝，1 微信，2 易宝，其他为不走第三方
     */
    public static void payOrder(final Activity activity, String orderNum, String couponsId, int paymentMode,
                                int isUsedBalance, int tip, int payType, final int payChannel,
                                final IPayMethodCallBack callBack) {
        // paymentMode, isUsedBalance, tip and payType are sent to the server as given; this method
        // does not check how they fit together.
        RequestParams params = new RequestParams();
        params.put("orderNum", orderNum);
        params.put("couponsId", couponsId);
        params.putInt("paymentMode", paymentMode);
        params.putInt("isUsedBalance", isUsedBalance);
        params.putInt("tip", tip);
        params.putInt("payType", payType);
        // Both response branches hide the dialog before doing anything else, so it is gone before
        // a third-party payment screen or web page starts.
        DialogUtils.showLoading(activity);
        RequestController.getInstance().requestAffirmPayment(activity, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                DialogUtils.hideLoading(activity, TAG);
                String tradeNum;
                double needPay;
                try {
                    // optString yields "" for a missing key, and parseMoney turns "" or a
                    // malformed number into 0. A response without needPay therefore takes the
                    // paid-in-full branch below. JSONException only arises when the response is
                    // not a JSON object at all.
                    JSONObject data = new JSONObject(response);
                    tradeNum = data.optString("tradeNum");
                    needPay = parseMoney(data.optString("needPay"));
                } catch (JSONException e) {
                    callBack.callback(IPayMethodCallBack.PAY_NOT_PAID, "支付失败");
                    return;
                }
                // Zero or negative means the balance and/or coupon covered everything, so no
                // third-party payment starts.
                if (needPay <= 0) {
                    // 余额（或优惠券）已付清
                    callBack.callback(IPayMethodCallBack.PAY_SUCCESS, "支付成功");
                    return;
                }
                // The amount is re-rendered with two decimals: needPay "12.5" parses to 12.5 and
                // is sent as "12.50". If payChannel is not 0, 1 or 2, the caller gets not-paid
                // with the "balance insufficient" message.
                payByChannel(activity, payChannel, KIND_PAY, tradeNum, formatMoney(needPay), callBack, "余额不足");
            }

            @Override
            public void onErrorResponse(int code, String msg) {
                DialogUtils.hideLoading(activity, TAG);
                // Also reached when the server rejects the payment itself, before any trade number
                // exists.
                onRequestError(code, msg, callBack);
            }
        }, params, TAG);
    }

    /**
     * 服务端已生成交易后，按渠道（0 支付宝，1 微信，2 易宝）去第三方支付；其他渠道回调未支付及 otherMsg。
     */
    private static void payByChannel(Activity activity, int channel, String kind, String tradeNum, String amount,
                                     IPayMethodCallBack callBack, String otherMsg) {
        // Each caller passes its own otherMsg for unknown channels: the order flow says "balance
        // insufficient" and the recharge flow says "please choose a payment method".
        switch (channel) {
            case CHANNEL_ALIPAY:
                payAlipay(activity, kind, tradeNum, amount, callBack);
                break;
            case CHANNEL_WEIXIN:
                payWeixin(activity, kind, tradeNum, amount, callBack);
                break;
            case CHANNEL_YIBAO:
                payYibao(activity, kind, tradeNum, amount, callBack);
                break;
            default:
                callBack.callback(IPayMethodCallBack.PAY_NOT_PAID, otherMsg);
                break;
        }
    }

    /**
     * 余额充值
     *
     * @param money 充值金额（元）
     * @param type  0 支付宝，1 微信，2 易宝
     */
    public static void pay(final Activity activity, final String money, final int type,
                           final IPayMethodCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("money", money);
        DialogUtils.showLoading(activity);
        RequestController.getInstance().requestTopUpMoney(activity, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                DialogUtils.hideLoading(activity, TAG);
                String tradeNum;
                try {
                    // getString throws when tradeNum is absent, unlike the optString used in
                    // payOrder. A recharge response without a trade number therefore ends as
                    // not-paid with the "recharge failed" message.
                    tradeNum = new JSONObject(response).getString("tradeNum");
                } catch (JSONException e) {
                    callBack.callback(IPayMethodCallBack.PAY_NOT_PAID, "充值失败");
                    return;
                }
                // The caller's money string goes to the third party unchanged, not reformatted as
                // in payOrder.
                payByChannel(activity, type, KIND_RECHARGE, tradeNum, money, callBack, "请选择支付方式");
            }

            @Override
            public void onErrorResponse(int code, String msg) {
                DialogUtils.hideLoading(activity, TAG);
                onRequestError(code, msg, callBack);
            }
        }, params, TAG);
    }

    /**
     * 用支付宝支付服务端已生成的交易（同 payAlipay）
     */
    public static void pay(Activity activity, String kind, String tradeNum, String amount,
                           IPayMethodCallBack callBack) {
        // Always goes to Alipay, whatever kind is; kind only selects the subject text.
        payAlipay(activity, kind, tradeNum, amount, callBack);
    }

    /**
     * 支付宝支付：交易号 tradeNum、金额 amount（元），结果由服务端经 alipayNotifyUrl 收到通知
     *
     * @param kind "pay" 为订单支付，其他为充值
     */
    public static void payAlipay(final Activity activity, String kind, String tradeNum, String amount,
                                 final IPayMethodCallBack callBack) {
        // The subject, "order payment" for kind "pay" and "balance recharge" otherwise, is used as
        // both subject and body of the Alipay order.
        final String orderInfo = buildAlipayOrderInfo(KIND_PAY.equals(kind) ? "订单支付" : "余额充值",
                tradeNum, amount);
        // Bound to the main looper, so the callback below runs on the main thread whichever thread
        // payAlipay was called from.
        final Handler handler = new Handler(Looper.getMainLooper());
        // PayTask.pay 会阻塞，放到子线程
        new Thread() {
            @Override
            public void run() {
                // Blocks this worker thread until the Alipay flow returns its raw result string,
                // which may be null.
                final String result = new PayTask(activity).pay(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or unrecognised status falls through to the final "payment
                        // failed" branch.
                        String status = alipayResultStatus(result);
                        if (ALIPAY_SUCCESS.equals(status)) {
                            callBack.callback(IPayMethodCallBack.PAY_SUCCESS, "支付成功");
                        } else if (ALIPAY_CONFIRMING.equals(status)) {
                            callBack.callback(IPayMethodCallBack.PAY_NOT_PAID, "支付结果确认中");
                        } else if (ALIPAY_CANCEL.equals(status)) {
                            callBack.callback(IPayMethodCallBack.PAY_NOT_PAID, "支付已取消");
                        } else {
                            callBack.callback(IPayMethodCallBack.PAY_NOT_PAID, "支付失败");
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 微信支付：向服务端取调起参数后调起微信。支付成功由 WXPayEntryActivity 发出 WeixinPayEvent，
     * 收到后回调成功；取消或失败时微信页只提示、不回调。
     *
     * @param kind "pay" 为订单支付（requestWechatPayId），其他为充值（requestWechatTopUpId）
     */
    public static void payWeixin(final Activity activity, String kind, String tradeNum, String amount,
                                 final IPayMethodCallBack callBack) {
        // Checked before any request, so no loading dialog is shown and no server call is made
        // when WeChat is missing.
        if (!CommonUtils.isWeChatInstalled(activity)) {
            callBack.callback(IPayMethodCallBack.PAY_NOT_PAID, "请先安装微信客户端");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("tradeNum", tradeNum);
        params.put("money", amount);
        RequestController.OnResponse onResponse = new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                DialogUtils.hideLoading(activity, TAG);
                WeiXinPayConfig config = null;
                try {
                    // A response that Gson cannot map, or one that maps without a prepay id, is
                    // reported as not-paid; WeChat is not launched in that case.
                    config = new Gson().fromJson(response, WeiXinPayConfig.class);
                } catch (Exception e) {
                    config = null;
                }
                if (config == null || TextUtils.isEmpty(config.getPrepayid())) {
                    callBack.callback(IPayMethodCallBack.PAY_NOT_PAID, "支付失败");
                    return;
                }
                // Registered before WeChat is launched so the WeixinPayEvent posted after payment
                // has a receiver. A still-pending earlier listener is dropped, and its callback
                // never fires.
                listenWeixinPay(callBack);
                WeiXinPay.getInstance().pay(activity, config);
            }

            @Override
            public void onErrorResponse(int code, String msg) {
                DialogUtils.hideLoading(activity, TAG);
                onRequestError(code, msg, callBack);
            }
        };
        // Shown after the response handler is built and just before either request; both handler
        // branches hide it.
        DialogUtils.showLoading(activity);
        // Order payments and recharges use different server endpoints but send the same tradeNum
        // and money parameters.
        if (KIND_PAY.equals(kind)) {
            RequestController.getInstance().requestWechatPayId(activity, onResponse, params, TAG);
        } else {
            RequestController.getInstance().requestWechatTopUpId(activity, onResponse, params, TAG);
        }
    }

    /**
     * 易宝支付：在网页里打开服务端的易宝支付页。支付在网页内完成，这里的回调不带结果（0、空串）。
     *
     * @param kind "pay" 为订单支付（payOrdersUrl），其他为充值（yipayTopUpMoneyUrl）
     */
    public static void payYibao(Activity activity, String kind, String tradeNum, String amount,
                                IPayMethodCallBack callBack) {
        String url;
        if (KIND_PAY.equals(kind)) {
            // The order payment URL carries the current login token; a null token is inserted as
            // an empty string.
            String token = new StorageUserLoginInfo().currentToken();
            url = String.format(BRURL.payOrdersUrl, tradeNum, token == null ? "" : token);
        } else {
            url = String.format(BRURL.yipayTopUpMoneyUrl, tradeNum);
        }
        WebViewActivity.startPayWebView(activity, url);
        // Reported at once, right after the page is opened and before any payment happens. The
        // empty message lets callers tell this case apart from the other not-paid outcomes.
        callBack.callback(IPayMethodCallBack.PAY_NOT_PAID, "");
    }

    /**
     * A negative code means the server could not be reached and becomes PAY_NET_ERROR with no
     * message. Any other code passes the server's message through, with null replaced by "".
     */
    private static void onRequestError(int code, String msg, IPayMethodCallBack callBack) {
        if (code < 0) {
            // 连不上服务器
            callBack.callback(IPayMethodCallBack.PAY_NET_ERROR, "");
        } else {
            callBack.callback(IPayMethodCallBack.PAY_NOT_PAID, msg == null ? "" : msg);
        }
    }

    /**
     * Never throws: null or "" gives 0, "abc" gives 0, and "8.3" gives 8.3.
     */
    private static double parseMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return 0;
        }
        try {
            return Double.parseDouble(money);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Locale.US keeps '.' as the decimal separator on devices whose locale uses a comma; for
     * example, 8.3 becomes "8.30".
     */
    private static String formatMoney(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    /**
     * Builds the Alipay order string as key="value" pairs joined by '&'. The values are inserted
     * between quotes without escaping, and the notify URL comes from BRURL.alipayNotifyUrl.
     */
    private static String buildAlipayOrderInfo(String subject, String tradeNum, String amount) {
        return "partner=\"" + ALIPAY_PARTNER + "\""
                + "&seller_id=\"" + ALIPAY_SELLER + "\""
                + "&out_trade_no=\"" + tradeNum + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + subject + "\""
                + "&total_fee=\"" + amount + "\""
                + "&notify_url=\"" + BRURL.alipayNotifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
    }

    /**
     * 支付宝返回形如 resultStatus={9000};memo={...};result={...}，取出 resultStatus
     */
    private static String alipayResultStatus(String result) {
        // A null result from PayTask yields null, which the caller reports as failure.
        if (result == null) {
            return null;
        }
        // Example: "resultStatus={6001};memo={...};result={}" splits at ';', the first part
        // matches, and "{6001}" becomes "6001".
        for (String part : result.split(";")) {
            if (part.startsWith("resultStatus=")) {
                String value = part.substring("resultStatus=".length());
                // The braces are removed only when both are present; otherwise the raw value after
                // '=' is returned.
                if (value.startsWith("{") && value.endsWith("}")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        // No resultStatus part at all also yields null, which means failure.
        return null;
    }

    /**
     * 同一时间只等一笔微信支付，新的支付替换旧的等待
     */
    private static synchronized void listenWeixinPay(IPayMethodCallBack callBack) {
        // Unregistering the previous listener keeps its stale callback from firing when the new
        // payment's event arrives.
        if (weixinPayListener != null) {
            EventBus.getDefault().unregister(weixinPayListener);
        }
        weixinPayListener = new WeixinPayListener(callBack);
        EventBus.getDefault().register(weixinPayListener);
    }

    /**
     * 等待 WXPayEntryActivity 发出的支付成功事件
     */
    public static class WeixinPayListener {
        /**
         * Receives the PAY_SUCCESS report for the payment it was created for.
         */
        private final IPayMethodCallBack callBack;

        WeixinPayListener(IPayMethodCallBack callBack) {
            this.callBack = callBack;
        }

        /**
         * EventBus calls onEventMainThread methods on the main thread for each posted
         * WeixinPayEvent while this listener is registered.
         */
        public void onEventMainThread(WeixinPayEvent event) {
            // Unregistering first means only the first event is handled. The static field is
            // cleared only if it still points at this listener, so a newer listener registered in
            // the meantime is kept.
            synchronized (PayUtil.class) {
                EventBus.getDefault().unregister(this);
                if (weixinPayListener == this) {
                    weixinPayListener = null;
                }
            }
            // "支付成功" 已由 WXPayEntryActivity 提示
            callBack.callback(IPayMethodCallBack.PAY_SUCCESS, "");
        }
    }
}
