/*
 * Routes every server call of the client through one place. Each public method picks an endpoint
 * address, mostly a BRURL field, and passes it to the private sendRequest together with the
 * caller's context, callback, params and tag. sendRequest starts the call through RequestBase and
 * turns its two outcomes into OnResponse callbacks. Many methods are aliases that reach the same
 * endpoint under another name. A second group serves screens written against the older
 * OnResponseSuccess callback, which wrap adapts. The class holds no per-request state; getInstance
 * only supplies one shared instance, and cancelAllRequests takes the same tag string the request
 * methods forward.
 */
package cn.bravonix.client.network;

import android.app.Activity;
import android.content.Context;

import client.bravonix.cn.lib_http.HttpSync;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.utils.CommonUtils;

public final class RequestController {
    /**
     * Created lazily by getInstance and never replaced or cleared. The class has no other field,
     * so this instance carries nothing from one call to the next.
     */
    private static RequestController mRequestController;

    /**
     * Builds the instance on the first call and returns that same object on every later call. No
     * constructor is declared, so the implicit public one also exists, and an instance built with
     * it behaves the same because there is no state.
     */
    public static RequestController getInstance() {
        if (mRequestController == null) {
            mRequestController = new RequestController();
        }
        return mRequestController;
    }

    /**
     * Shared by every request method. The anonymous RequestBaseOnResponse forwards success to
     * onSuccessRespose, and failure with its HTTP code and message to onErrorResponse, so callers
     * only ever see the OnResponse pair. onResponse must be non-null, since both forwards call it.
     * Any Exception that escapes RequestBase.request is caught here and shown as a toast, and the
     * caller's callback is not told of it. A screen that waits on its callback must not count on
     * one arriving in that case.
     */
    private void sendRequest(final Context mContext, final OnResponse onResponse, String url, RequestParams params, final String tag) {
        try {
            RequestBase.request(mContext, new RequestBase.RequestBaseOnResponse() {
                @Override
                public void onSuccess(String response) {
                    onResponse.onSuccessRespose(response);
                }

                @Override
                public void onError(final int httpCode, final String errorString) {
                    onResponse.onErrorResponse(httpCode, errorString);
                }
            }, url, params, tag);
        } catch (Exception e) {
            e.printStackTrace();
            // The toast shows the exception's own message, and nothing is rethrown, so no
            // Exception reaches the public request methods from this point.
            CommonUtils.showToast(e.getMessage());
        }
    }

    /**
     * 取消所有HTTP请求
     */
    public void cancelAllRequests(String tag) {
        // Runs with the application object from ApplicationController instead of a screen's
        // context, so a caller needs no context to cancel. Pass the same tag string the screen
        // gave to its request methods.
        HttpSync.getInstance().cancelAllRequest(ApplicationController.getInstance(), tag);
    }

    /**
     * Each request method from here on differs from the others only in the address it passes. The
     * Activity parameter is handed to sendRequest as a plain Context, so nothing Activity-specific
     * is used here.
     */
    public void requestLoginByPwd(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.loginByPwdUrl, params, tag);
    }

    /**
     * userInfoUrl is also reached by the OnResponseSuccess overload of requestUserInfo and by
     * login(Activity, ...).
     */
    public void requestCurrentUserInfo(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.userInfoUrl, params, tag);
    }

    public void requestResetPassword(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.resetPasswordUrl, params, tag);
    }

    public void requestLogout(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.logoutUrl, params, tag);
    }

    public void requestPrescreen(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.prescreenUrl, params, tag);
    }

    public void requestCityData(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.cityDataUrl, params, tag);
    }

    /**
     * adListUrl is also the target of requestSplashImage, which sends the same params unchanged.
     */
    public void requestAdList(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.adListUrl, params, tag);
    }

    /**
     * operationListUrl is also the target of requestBannerList, requestActivityBanners and
     * requestBannerHistory, so changing that BRURL field moves all four calls at once.
     */
    public void requestOperationList(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.operationListUrl, params, tag);
    }

    public void requestPriceDescription(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.priceDescriptionUrl, params, tag);
    }

    public void requestInvoiceDetail(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.invoiceDetailUrl, params, tag);
    }

    public void requestUserShareInfo(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.userShareInfoUrl, params, tag);
    }

    public void requestPreChargeCouponInfo(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.preChargeCouponInfoUrl, params, tag);
    }

    public void requestOrderDetail(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.orderDetailUrl, params, tag);
    }

    public void requestOrderProgress(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.orderProgressUrl, params, tag);
    }

    public void requestCalculatePrice(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.calculatePriceUrl, params, tag);
    }

    public void requestTrackAndLocation(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.trackAndLocationUrl, params, tag);
    }

    public void requestBillInfo(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.billInfoUrl, params, tag);
    }

    public void requestUpdateOrder(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.updateOrderUrl, params, tag);
    }

    public void requestAddOrderTip(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.addOrderTipUrl, params, tag);
    }

    public void requestAffirmPayment(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.affirmPaymentUrl, params, tag);
    }

    public void requestAssignedDriver(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.assignedDriverUrl, params, tag);
    }

    public void requestConfirmDriver(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.confirmDriverUrl, params, tag);
    }

    public void requestCancelInfo(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.cancelInfoUrl, params, tag);
    }

    public void requestCancelOrder(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.cancelOrderUrl, params, tag);
    }

    public void requestAddComment(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.addCommentUrl, params, tag);
    }

    public void requestAddComplaint(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.addComplaintUrl, params, tag);
    }

    public void requestConfirmReceipt(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.confirmReceiptUrl, params, tag);
    }

    public void requestDriverInfo(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.driverInfoUrl, params, tag);
    }

    public void requestNotExpiredCoupons(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.notExpiredCouponsUrl, params, tag);
    }

    /**
     * dynamicCodeUrl is the target of five methods: this one, requestSecurityCode,
     * requestVerifyCode, sendVerificationCode and sendSecurityCode.
     */
    public void requestDynamicCode(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.dynamicCodeUrl, params, tag);
    }

    /**
     * loginByDynamicCodeUrl is shared with checkVerificationCode, which runs without a context
     * through sendLegacy.
     */
    public void requestLoginByDynamicCode(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.loginByDynamicCodeUrl, params, tag);
    }

    public void requestPayRecord(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.payRecordUrl, params, tag);
    }

    public void requestConvertCoupons(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.convertCouponsUrl, params, tag);
    }

    public void requestFavouriteDriverList(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.favouriteDriverListUrl, params, tag);
    }

    public void requestDelFavouriteDriver(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.delFavouriteDriverUrl, params, tag);
    }

    public void requestAddFavouriteAddress(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.addFavouriteAddressUrl, params, tag);
    }

    public void requestDelFavouriteAddress(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.delFavouriteAddressUrl, params, tag);
    }

    public void requestAddInvoice(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.addInvoiceUrl, params, tag);
    }

    public void requestInvoice(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.invoiceUrl, params, tag);
    }

    public void requestCapitalDetail(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.capitalDetailUrl, params, tag);
    }

    public void requestScanQrCode(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.scanQrCodeUrl, params, tag);
    }

    public void requestSetNoticeOption(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.setNoticeOptionUrl, params, tag);
    }

    public void requestNoticeOption(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.noticeOptionUrl, params, tag);
    }

    public void requestUserMoneyInfo(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.userMoneyInfoUrl, params, tag);
    }

    public void requestRestOfInvoice(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.restOfInvoiceUrl, params, tag);
    }

    public void requestAddFavouriteDriver(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.addFavouriteDriverUrl, params, tag);
    }

    public void requestUserBasicInfo(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.userBasicInfoUrl, params, tag);
    }

    public void requestUpdateUserInfo(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.updateUserInfoUrl, params, tag);
    }

    public void requestTopUpMoney(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.topUpMoneyUrl, params, tag);
    }

    public void requestPreChargeInfo(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.preChargeInfoUrl, params, tag);
    }

    public void requestWechatTopUpId(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.wechatTopUpIdUrl, params, tag);
    }

    public void requestWechatPayId(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.wechatPayIdUrl, params, tag);
    }

    public void requestOrderList(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.orderListUrl, params, tag);
    }

    public void requestHistoryList(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.historyListUrl, params, tag);
    }

    public void requestLoginByPassword(Activity mContext, OnResponse onResponse, RequestParams params, String tag, String servicehost) {
        // The address is servicehost followed by a fixed path, so servicehost must include the
        // scheme and must not end with a slash. For a host value H this gives H/Auths/loginByPwd,
        // while H/ would give H//Auths/loginByPwd. Unlike requestLoginByPwd, it bypasses BRURL, so
        // the host can be chosen at run time.
        sendRequest(mContext, onResponse, servicehost + "/Auths/loginByPwd", params, tag);
    }

    /**
     * Built like requestLoginByPassword, from servicehost plus a fixed path. It is told apart from
     * the other requestUserInfo overload only by its fifth String argument.
     */
    public void requestUserInfo(Activity mContext, OnResponse onResponse, RequestParams params, String tag, String servicehost) {
        sendRequest(mContext, onResponse, servicehost + "/Users/getUserInfo", params, tag);
    }

    public void requestUserDatas(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.userDatasUrl, params, tag);
    }

    public void requestCouponsList(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.couponsListUrl, params, tag);
    }

    public void requestExpiredCoupons(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.expiredCouponsUrl, params, tag);
    }

    public void requestAddDeviceAppList(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.addDeviceAppListUrl, params, tag);
    }

    public void requestSingleAssignedDriver(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.singleAssignedDriverUrl, params, tag);
    }

    public void requestFeedback(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.feedbackUrl, params, tag);
    }

    public void requestOrderPriceDescription(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.orderPriceDescriptionUrl, params, tag);
    }

    /**
     * Sends a cost dispute to BRURL.orderPayAppealUrl. Unlike most methods here, it accepts any
     * Context, not only an Activity.
     */
    public void submitCostDiscrepancy(Context mContext, OnResponse onResponse, RequestParams params, String tag) {
        // orderPayAppealUrl is used by no other method in this class.
        sendRequest(mContext, onResponse, BRURL.orderPayAppealUrl, params, tag);
    }

    public void requestMenuList(Context mContext, OnResponse onResponse, RequestParams params, String tag) {
        // The address is a fixed absolute string rather than a BRURL field, so it does not follow
        // whatever BRURL is set to. Like submitCostDiscrepancy, it accepts any Context.
        sendRequest(mContext, onResponse, "http://www.menu-service.example/infos/getMenuList", params, tag);
    }

    public void requestSplashImage(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestAdList: same endpoint, same params.
        sendRequest(mContext, onResponse, BRURL.adListUrl, params, tag);
    }

    public void requestBannerList(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // This method, requestActivityBanners and requestBannerHistory are identical to
        // requestOperationList; only their names differ.
        sendRequest(mContext, onResponse, BRURL.operationListUrl, params, tag);
    }

    public void requestActivityBanners(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.operationListUrl, params, tag);
    }

    public void requestBannerHistory(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.operationListUrl, params, tag);
    }

    public void requestCityList(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestCityData.
        sendRequest(mContext, onResponse, BRURL.cityDataUrl, params, tag);
    }

    public void requestSecurityCode(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestDynamicCode, as is requestVerifyCode below; neither goes to
        // loginByDynamicCodeUrl.
        sendRequest(mContext, onResponse, BRURL.dynamicCodeUrl, params, tag);
    }

    public void requestVerifyCode(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.dynamicCodeUrl, params, tag);
    }

    /**
     * The current server's user info. Older screens pass an OnResponseSuccess.
     */
    public void requestUserInfo(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        // Java picks this overload for every four-argument call whose callback is an
        // OnResponseSuccess, and that includes any OnResponse, since OnResponse extends it. wrap
        // then returns such an OnResponse unchanged.
        sendRequest(mContext, wrap(onResponse), BRURL.userInfoUrl, params, tag);
    }

    public void updateUserBasicInfo(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestUpdateUserInfo.
        sendRequest(mContext, onResponse, BRURL.updateUserInfoUrl, params, tag);
    }

    public void getCommonAddresses(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // getCommonAddresses and getCommonAddressList are the only users of newCommonAddressUrl,
        // and they are identical.
        sendRequest(mContext, onResponse, BRURL.newCommonAddressUrl, params, tag);
    }

    public void getCommonAddressList(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.newCommonAddressUrl, params, tag);
    }

    public void addCommonAddress(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // addCommonAddress and deleteCommonAddress match requestAddFavouriteAddress and
        // requestDelFavouriteAddress.
        sendRequest(mContext, onResponse, BRURL.addFavouriteAddressUrl, params, tag);
    }

    public void deleteCommonAddress(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.delFavouriteAddressUrl, params, tag);
    }

    public void requestOrderPrice(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestCalculatePrice.
        sendRequest(mContext, onResponse, BRURL.calculatePriceUrl, params, tag);
    }

    public void queryDispatchDriver(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestAssignedDriver.
        sendRequest(mContext, onResponse, BRURL.assignedDriverUrl, params, tag);
    }

    public void requestDispatchDrivers(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Despite the plural name, this goes to singleAssignedDriverUrl, just as
        // requestSingleAssignedDriver does.
        sendRequest(mContext, onResponse, BRURL.singleAssignedDriverUrl, params, tag);
    }

    public void addTip(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestAddOrderTip.
        sendRequest(mContext, onResponse, BRURL.addOrderTipUrl, params, tag);
    }

    public void selectDriver(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // confirmDriverUrl is reached by three identical methods: requestConfirmDriver,
        // selectDriver and requestChooseDriver.
        sendRequest(mContext, onResponse, BRURL.confirmDriverUrl, params, tag);
    }

    public void requestChooseDriver(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.confirmDriverUrl, params, tag);
    }

    public void cancelOrder(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestCancelOrder.
        sendRequest(mContext, onResponse, BRURL.cancelOrderUrl, params, tag);
    }

    public void requestCancelTips(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // cancelInfoUrl is reached by requestCancelInfo, requestCancelTips and getCancelTips, all
        // identical.
        sendRequest(mContext, onResponse, BRURL.cancelInfoUrl, params, tag);
    }

    public void getCancelTips(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.cancelInfoUrl, params, tag);
    }

    public void requestHistoryOrders(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestHistoryList.
        sendRequest(mContext, onResponse, BRURL.historyListUrl, params, tag);
    }

    public void requestOrderCoast(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // billInfoUrl is reached by three identical methods: requestBillInfo, requestOrderCoast
        // and requestOrderCost.
        sendRequest(mContext, onResponse, BRURL.billInfoUrl, params, tag);
    }

    public void requestOrderCost(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.billInfoUrl, params, tag);
    }

    public void requestPriceDetail(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestOrderPriceDescription.
        sendRequest(mContext, onResponse, BRURL.orderPriceDescriptionUrl, params, tag);
    }

    public void requestEvaluationDriverInfo(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestDriverInfo.
        sendRequest(mContext, onResponse, BRURL.driverInfoUrl, params, tag);
    }

    public void requestEvaluateOrder(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // addCommentUrl is shared with requestAddComment and with the older evaluateDriver.
        sendRequest(mContext, onResponse, BRURL.addCommentUrl, params, tag);
    }

    public void requestComplaint(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestAddComplaint.
        sendRequest(mContext, onResponse, BRURL.addComplaintUrl, params, tag);
    }

    public void requestFavouriteDriver(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // addFavouriteDriverUrl is shared with requestAddFavouriteDriver and the older
        // collectDriver.
        sendRequest(mContext, onResponse, BRURL.addFavouriteDriverUrl, params, tag);
    }

    public void requestCancelFavouriteDriver(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // delFavouriteDriverUrl has four callers here: requestDelFavouriteDriver, this one,
        // requestDeleteCollectDriver and deleteCollectDriver.
        sendRequest(mContext, onResponse, BRURL.delFavouriteDriverUrl, params, tag);
    }

    public void requestAccountBalance(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // userMoneyInfoUrl is reached by requestUserMoneyInfo, this method and requestOweFee.
        sendRequest(mContext, onResponse, BRURL.userMoneyInfoUrl, params, tag);
    }

    public void requestPreChargeDiscount(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestPreChargeInfo. It is a different endpoint from
        // requestRechargeDiscount below, which uses preChargeCouponInfoUrl.
        sendRequest(mContext, onResponse, BRURL.preChargeInfoUrl, params, tag);
    }

    public void requestRechargeDiscount(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestPreChargeCouponInfo.
        sendRequest(mContext, onResponse, BRURL.preChargeCouponInfoUrl, params, tag);
    }

    public void requestFundsDetails(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestCapitalDetail.
        sendRequest(mContext, onResponse, BRURL.capitalDetailUrl, params, tag);
    }

    public void requestCouponList(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // couponsListUrl is reached by requestCouponsList, this method and requestOrderCouponList,
        // all identical.
        sendRequest(mContext, onResponse, BRURL.couponsListUrl, params, tag);
    }

    public void requestOverdueCouponList(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestExpiredCoupons.
        sendRequest(mContext, onResponse, BRURL.expiredCouponsUrl, params, tag);
    }

    public void requestOrderCouponList(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.couponsListUrl, params, tag);
    }

    public void requestExchangeCoupon(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestConvertCoupons.
        sendRequest(mContext, onResponse, BRURL.convertCouponsUrl, params, tag);
    }

    public void requestScanCoupon(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestScanQrCode.
        sendRequest(mContext, onResponse, BRURL.scanQrCodeUrl, params, tag);
    }

    public void requestCollectDriverList(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // favouriteDriverListUrl is shared with requestFavouriteDriverList and the older
        // getCollectDrivers.
        sendRequest(mContext, onResponse, BRURL.favouriteDriverListUrl, params, tag);
    }

    public void requestDeleteCollectDriver(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.delFavouriteDriverUrl, params, tag);
    }

    public void requestShareInfo(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // Identical to requestUserShareInfo.
        sendRequest(mContext, onResponse, BRURL.userShareInfoUrl, params, tag);
    }

    public void submitSuggestion(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // feedbackUrl is reached by requestFeedback, submitSuggestion and the older
        // submitFeedback.
        sendRequest(mContext, onResponse, BRURL.feedbackUrl, params, tag);
    }

    public void requestNoticeOptions(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // This method and requestUpdateNoticeOptions mirror requestNoticeOption and
        // requestSetNoticeOption.
        sendRequest(mContext, onResponse, BRURL.noticeOptionUrl, params, tag);
    }

    public void requestUpdateNoticeOptions(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.setNoticeOptionUrl, params, tag);
    }

    public void getInvoiceDetail(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        // The invoice methods from here down mirror requestInvoiceDetail, requestRestOfInvoice,
        // requestAddInvoice and requestInvoice, in that order.
        sendRequest(mContext, onResponse, BRURL.invoiceDetailUrl, params, tag);
    }

    public void getRestInvoice(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.restOfInvoiceUrl, params, tag);
    }

    public void applyInvoice(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.addInvoiceUrl, params, tag);
    }

    public void requestInvoiceRecords(Activity mContext, OnResponse onResponse, RequestParams params, String tag) {
        sendRequest(mContext, onResponse, BRURL.invoiceUrl, params, tag);
    }

    /*****
     * 旧接口: screens written against the older API (callbacks of type OnResponseSuccess, some
     * without a context). A call without a context runs with the application context.
     *****/
    /**
     * The older API's cancel methods; all three equal cancelAllRequests.
     */
    public void cancelAll(String tag) {
        cancelAllRequests(tag);
    }

    public void cancel(String tag) {
        cancelAllRequests(tag);
    }

    public void cancelRequests(String tag) {
        cancelAllRequests(tag);
    }

    private OnResponse wrap(final OnResponseSuccess onResponse) {
        // An argument that is already an OnResponse is returned as it is, so its own overrides of
        // onSuccessRespose and onErrorResponse still run.
        if (onResponse instanceof OnResponse) {
            return (OnResponse) onResponse;
        }
        // Any other OnResponseSuccess gets an adapter that calls its onSuccess and onFailure, the
        // top of each default chain. For example, a screen that overrides only onResponse(String)
        // is reached through onSuccess, onResponseSuccess and then onResponse.
        return new OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                onResponse.onSuccess(response);
            }

            @Override
            public void onErrorResponse(int httpCode, String errorString) {
                onResponse.onFailure(httpCode, errorString);
            }
        };
    }

    private void sendLegacy(OnResponseSuccess onResponse, String url, RequestParams params, String tag) {
        // Used by the older methods that take no context. RequestBase receives the application
        // object here, never an Activity.
        sendRequest(ApplicationController.getInstance(), wrap(onResponse), url, params, tag);
    }

    /**
     * 密码登录 (Telephone, UserPasswd).
     */
    public void login(OnResponseSuccess onResponse, RequestParams params, String tag) {
        // The two login overloads reach different endpoints: this one sends to loginByPwdUrl,
        // while the one taking an Activity sends to userInfoUrl. Adding or dropping the Activity
        // argument at a call site therefore changes which request is sent.
        sendLegacy(onResponse, BRURL.loginByPwdUrl, params, tag);
    }

    /**
     * Fetches the user of the session token the params carry.
     */
    public void login(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        // Same endpoint and wrapping as requestUserInfo(Activity, OnResponseSuccess, ...).
        sendRequest(mContext, wrap(onResponse), BRURL.userInfoUrl, params, tag);
    }

    public void sendVerificationCode(OnResponseSuccess onResponse, RequestParams params, String tag) {
        // Sends to dynamicCodeUrl, the same as sendSecurityCode and requestDynamicCode, with the
        // application context.
        sendLegacy(onResponse, BRURL.dynamicCodeUrl, params, tag);
    }

    public void sendSecurityCode(OnResponseSuccess onResponse, RequestParams params, String tag) {
        sendLegacy(onResponse, BRURL.dynamicCodeUrl, params, tag);
    }

    public void checkVerificationCode(OnResponseSuccess onResponse, RequestParams params, String tag) {
        // Checks the code by sending to loginByDynamicCodeUrl, the same endpoint as
        // requestLoginByDynamicCode.
        sendLegacy(onResponse, BRURL.loginByDynamicCodeUrl, params, tag);
    }

    public void checkTelephone(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        // checkTelephoneUrl, registerUrl and operatorInfoUrl below are each used by a single
        // method only.
        sendRequest(mContext, wrap(onResponse), BRURL.checkTelephoneUrl, params, tag);
    }

    public void register(OnResponseSuccess onResponse, RequestParams params, String tag) {
        sendLegacy(onResponse, BRURL.registerUrl, params, tag);
    }

    public void getOperatorInfo(OnResponseSuccess onResponse, RequestParams params, String tag) {
        sendLegacy(onResponse, BRURL.operatorInfoUrl, params, tag);
    }

    public void logout(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        // Identical in endpoint to requestLogout; only the callback type differs.
        sendRequest(mContext, wrap(onResponse), BRURL.logoutUrl, params, tag);
    }

    public void requestPriceDescription(OnResponseSuccess onResponse, RequestParams params, String tag) {
        // Differs from the other requestPriceDescription overload in context only: this one runs
        // through sendLegacy with the application context. Both reach priceDescriptionUrl.
        sendLegacy(onResponse, BRURL.priceDescriptionUrl, params, tag);
    }

    public void requestPayOrder(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        // Same endpoint as requestAffirmPayment.
        sendRequest(mContext, wrap(onResponse), BRURL.affirmPaymentUrl, params, tag);
    }

    public void requestRealTimeTracking(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        // requestRealTimeTracking and requestDriverOnWayInfo both reach trackAndLocationUrl, like
        // requestTrackAndLocation.
        sendRequest(mContext, wrap(onResponse), BRURL.trackAndLocationUrl, params, tag);
    }

    public void requestDriverOnWayInfo(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        sendRequest(mContext, wrap(onResponse), BRURL.trackAndLocationUrl, params, tag);
    }

    public void requestOweFee(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        // Sends to the same balance endpoint as requestUserMoneyInfo, not to the arrears endpoint
        // used by requestPayOweFee.
        sendRequest(mContext, wrap(onResponse), BRURL.userMoneyInfoUrl, params, tag);
    }

    public void requestPayOweFee(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        // userArrearsOrderUrl is used by no other method here.
        sendRequest(mContext, wrap(onResponse), BRURL.userArrearsOrderUrl, params, tag);
    }

    public void requestUserCoupons(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        // Same endpoint as requestNotExpiredCoupons.
        sendRequest(mContext, wrap(onResponse), BRURL.notExpiredCouponsUrl, params, tag);
    }

    public void getCollectDrivers(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        sendRequest(mContext, wrap(onResponse), BRURL.favouriteDriverListUrl, params, tag);
    }

    public void deleteCollectDriver(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        sendRequest(mContext, wrap(onResponse), BRURL.delFavouriteDriverUrl, params, tag);
    }

    public void collectDriver(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        sendRequest(mContext, wrap(onResponse), BRURL.addFavouriteDriverUrl, params, tag);
    }

    public void evaluateDriver(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        sendRequest(mContext, wrap(onResponse), BRURL.addCommentUrl, params, tag);
    }

    public void submitFeedback(Activity mContext, OnResponseSuccess onResponse, RequestParams params, String tag) {
        sendRequest(mContext, wrap(onResponse), BRURL.feedbackUrl, params, tag);
    }

    /**
     * New screens override onSuccessRespose and onErrorResponse, spelled exactly so. Screens
     * written against the older API override the older names instead: by default
     * onSuccessRespose hands on to onSuccess and onErrorResponse to onFailure (see
     * OnResponseSuccess).
     */
    public interface OnResponse extends OnResponseSuccess {
        /**
         * Neither interface declares an abstract method, so neither is a functional interface.
         * Callers implement them with anonymous classes rather than lambdas, and an empty new
         * OnResponse() {} compiles.
         */
        public default void onSuccessRespose(String response) {
            onSuccess(response);
        }

        /**
         * An override of onErrorResponse that still wants the older chain, including its toast,
         * must call OnResponse.super.onErrorResponse.
         */
        public default void onErrorResponse(int httpCode, String errorString) {
            onFailure(httpCode, errorString);
        }
    }

    /**
     * Callback of the older API. Its screens use several names for the same two events; each
     * name hands on to the next, so an implementer overrides whichever one it uses. An error that
     * no override handles shows its message in a toast.
     */
    public interface OnResponseSuccess {
        /**
         * Success chain: onSuccess, then onResponseSuccess, then onResponse, then a(String). An
         * override stops the chain at its own name unless it calls OnResponseSuccess.super for
         * that method. So a screen that overrides both onSuccess and onResponse never reaches its
         * onResponse.
         */
        public default void onSuccess(String response) {
            onResponseSuccess(response);
        }

        public default void onResponseSuccess(String response) {
            onResponse(response);
        }

        public default void onResponse(String response) {
            a(response);
        }

        /**
         * End of the success chain, with an empty body. A callback that overrides none of the
         * success names drops the response without notice.
         */
        public default void a(String response) {
        }

        /**
         * Error chain: onFailure, then onError, then onFailed, then a(int, String).
         */
        public default void onFailure(int code, String message) {
            onError(code, message);
        }

        public default void onError(int code, String message) {
            onFailed(code, message);
        }

        public default void onFailed(int code, String message) {
            a(code, message);
        }

        public default void a(int code, String message) {
            // Reached only when no error name above is overridden. Only the message is shown; the
            // code is not used.
            CommonUtils.showToast(message);
        }
    }

}
