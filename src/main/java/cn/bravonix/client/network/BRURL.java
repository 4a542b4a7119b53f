/*
 * Collects the server endpoint addresses the client calls, as string constants. Most are built by
 * appending a path to baseUrl, which comes from BRURL_BASE, so they follow the host chosen there;
 * the few at the top are fixed absolute addresses and ignore that choice. These static final
 * fields have computed values, so each is evaluated once, when the class is initialized. Changing
 * baseUrl after that point does not change them. Several entries contain %1$s or %2$s placeholders
 * for String.format, and inviteUserUrl ends in an open query parameter that the caller completes
 * by appending the code.
 */
package cn.bravonix.client.network;

/**
 * Extends BRURL_BASE so that baseUrl can be used without qualification. Java initializes the
 * superclass first, so baseUrl already holds the developer-mode choice when the concatenations
 * below run. One entry writes BRURL.baseUrl instead, which names the same inherited field.
 */
public class BRURL extends BRURL_BASE {
    /**
     * An absolute address that does not use baseUrl, so switching hosts in developer mode does not
     * redirect it.
     */
    public static final String messageCenterUrl = "http://wap.freight-app.example/msgcenter";
    /**
     * Like the line above, an absolute address that stays the same whatever baseUrl holds.
     */
    public static final String carTypeUrl = "http://www.freight-app.example/wap/carType";
    /**
     * Initialized from a literal, so it is a compile-time constant. Classes that use it compile
     * its value in and must be recompiled if it changes, unlike the constants built from baseUrl.
     */
    public static final String questionUrl = "http://www.freight-app.example/Wap/question.shtml";
    /**
     * A template with one placeholder: String.format(carTypeSessionUrl, "abc") ends in
     * "?session_id=abc". payOrdersUrl uses the same indexed form, with %1$s as the trade number
     * and %2$s as the session id after the fromApp query. yipayTopUpMoneyUrl takes a trade number,
     * and TARIFF_URL takes a city code.
     */
    public static final String carTypeSessionUrl = "http://www.freight-app.example/Wap/carType?session_id=%1$s";

    // 读取所有HighFee
    public static final String priceInfoUrl = "http://www.freight-app.example/wap/getPriceInfo";
    // 获取app首页menu列表
    public static final String menuListUrl = "http://www.freight-app.example/infos/getMenuList";

    // 充值接口
    public static final String topUpMoneyUrl = baseUrl + "/MobileApi/topUpMoney";
    // 易宝支付接口
    public static final String payOrdersUrl = baseUrl + "/yipay/payorders?fromApp=android&tradeNum=%1$s&session_id=%2$s";
    // 预充值信息接口
    public static final String preChargeInfoUrl = baseUrl + "/Infos/getPreChargeInfo";
    // 微信预下单接口
    public static final String wechatPayIdUrl = baseUrl + "/AppWechatPay/getPayId";
    // 微信充值预下单接口
    public static final String wechatTopUpIdUrl = baseUrl + "/AppWechatPay/getTopupId";

    // 易宝充值接口
    public static final String yipayTopUpMoneyUrl = baseUrl + "/Yipay/topUpMoney?fromApp=android&tradeNum=%1$s";
    // 支付宝充值 发送回调地址
    public static final String alipayNotifyUrl = baseUrl + "/AlipayuNew/notifyOnAlipay";

    // 获取验证码
    public static final String dynamicCodeUrl = baseUrl + "/Auths/getDynamicCode";
    // 登录接口（验证码模式）
    public static final String loginByDynamicCodeUrl = baseUrl + "/Auths/loginByDynamicCode";
    // 密码登陆接口
    public static final String loginByPwdUrl = baseUrl + "/Auths/loginByPwd";
    // 重置密码
    public static final String resetPasswordUrl = baseUrl + "/Auths/resetPassword";
    // 注销
    public static final String logoutUrl = baseUrl + "/Auths/logout";
    // 检查手机号
    public static final String checkTelephoneUrl = baseUrl + "/Auths/checkTelephone";
    // 注册
    public static final String registerUrl = baseUrl + "/Auths/register";

    // 获取用户信息
    public static final String userInfoUrl = baseUrl + "/Users/getUserInfo";

    // 运营商短信号码
    public static final String operatorInfoUrl = baseUrl + "/Infos/getOperatorInfo";
    // 获取首页广告
    public static final String adListUrl = baseUrl + "/Infos/getADList";
    // 下单预处理
    public static final String prescreenUrl = baseUrl + "/infos/prescreen";
    // 计价详情接口
    public static final String priceDescriptionUrl = baseUrl + "/Infos/getPriceDescription";
    // 获取城市信息
    public static final String cityDataUrl = baseUrl + "/Infos/getCityData";
    // 发送Device以及applist
    public static final String addDeviceAppListUrl = baseUrl + "/Users/addLxnDeviceApplist";
    // 设置邀请码
    public static final String inviteUserUrl = baseUrl + "/InviteUser/inviteUser?inviteCode=";
    // 提交订单
    public static final String updateOrderUrl = baseUrl + "/OrderApi/updateOrder_v2";
    // 意见反馈
    public static final String feedbackUrl = baseUrl + "/infos/feedback";
    // 历史订单
    public static final String historyListUrl = baseUrl + "/Orders/getHistoryList";
    // 获取操作记录
    public static final String operationListUrl = baseUrl + "/Infos/getOperationList";
    // 查看发票详情
    public static final String invoiceDetailUrl = baseUrl + "/Infos/getInvoiceDetail";
    // 用户分享信息
    public static final String userShareInfoUrl = BRURL.baseUrl + "/Infos/getUserShareInfo";
    // 获取充值时的优惠券信息
    public static final String preChargeCouponInfoUrl = baseUrl + "/Infos/getPreChargeCouponInfo";

    /*****
     * Order start
     *****/
    // 获取订单详情
    public static final String orderDetailUrl = baseUrl + "/Orders/getDetail";
    // 订单轨迹和LBS信息
    public static final String trackAndLocationUrl = baseUrl + "/Orders/getTrackAndLocation";
    // 计价
    public static final String calculatePriceUrl = baseUrl + "/Orders/calculatePrice";
    // 完工确认付款
    public static final String affirmPaymentUrl = baseUrl + "/Orders/affirmPayment";
    // 添加订单小费
    public static final String addOrderTipUrl = baseUrl + "/Orders/addOrderTip";
    // 指派信息
    public static final String assignedDriverUrl = baseUrl + "/Orders/getAssignedDriver";
    // 确认指派
    public static final String confirmDriverUrl = baseUrl + "/Orders/confirmDriver";
    //取消订单流程相关信息
    public static final String cancelInfoUrl = baseUrl + "/Orders/getCancelInfo";
    // 取消订单
    public static final String cancelOrderUrl = baseUrl + "/Orders/cancel";
    // 个人中心订单列表
    public static final String orderListUrl = baseUrl + "/Orders/getList";
    // 添加评论
    public static final String addCommentUrl = baseUrl + "/Orders/addComment";
    // 投诉
    public static final String addComplaintUrl = baseUrl + "/Orders/addComplaint";
    //完成订单
    public static final String confirmReceiptUrl = baseUrl + "/Orders/confirmReceipt";
    // 司机信息
    public static final String driverInfoUrl = baseUrl + "/Orders/getDriverInfo";
    // 未过期优惠券列表
    public static final String notExpiredCouponsUrl = baseUrl + "/coupons/getNotExpiredList";
    //获取订单进度
    public static final String orderProgressUrl = baseUrl + "/Orders/getOrderProgress";
    // 发票抬头
    public static final String billInfoUrl = baseUrl + "/Orders/getBillInfo";

    //获取用户地址列表
    public static final String newCommonAddressUrl = baseUrl + "/Users/getNewCommonAddress";
    //兑换优惠券
    public static final String convertCouponsUrl = baseUrl + "/Users/convertCounpons";
    //收藏司机信息
    public static final String favouriteDriverListUrl = baseUrl + "/Users/getFavouriteDriverList";
    // 删除收藏的司机
    public static final String delFavouriteDriverUrl = baseUrl + "/Users/delFavouriteDriver";
    // 添加收藏地址
    public static final String addFavouriteAddressUrl = baseUrl + "/Users/addFavouriteAddress";
    // 删除收藏地址
    public static final String delFavouriteAddressUrl = baseUrl + "/Users/delFavouriteAddress";
    // 添加发票信息
    public static final String addInvoiceUrl = baseUrl + "/Users/addInvoice";
    // 获取发票列表
    public static final String invoiceUrl = baseUrl + "/Users/getInvoice";
    // 查看资金明细
    public static final String capitalDetailUrl = baseUrl + "/Users/getCapitalDetail";
    // 扫一扫result后台接口
    public static final String scanQrCodeUrl = baseUrl + "/Users/saoYiSao";
    // 设置用户消息提醒选项
    public static final String setNoticeOptionUrl = baseUrl + "/Users/setNoticeOption";
    // 获取用户消息提醒选项
    public static final String noticeOptionUrl = baseUrl + "/Users/getNoticeOption";
    // 支付记录
    public static final String payRecordUrl = baseUrl + "/Users/getPayRecord";
    // 从钱包获取用户账户信息
    public static final String userMoneyInfoUrl = baseUrl + "/Users/getUserMoneyInfo";
    // 补缴欠费: 为全部欠费建一笔交易 (tradeNum, money)
    public static final String userArrearsOrderUrl = baseUrl + "/MobileApi/getUserArrearsOrder";
    // 获取剩余发票信息
    public static final String restOfInvoiceUrl = baseUrl + "/Users/getRestOfInvoice";

    // 收藏司机
    public static final String addFavouriteDriverUrl = baseUrl + "/Users/addFavouriteDriver";

    // 获取个人的基本信息
    public static final String userBasicInfoUrl = baseUrl + "/Users/getUserBasicInfo";
    // 更新个人的基本信息接口
    public static final String updateUserInfoUrl = baseUrl + "/Users/updateUserInfo";

    // 上传图片接口
    public static final String uploadGoodsImgUrl = baseUrl + "/Infos/uploadGoodsImg";
    // 用户信息
    public static final String userDatasUrl = baseUrl + "/Infos/getUserDatas";
    // 优惠券
    public static final String couponsListUrl = baseUrl + "/coupons/getList";
    // 过期优惠券
    public static final String expiredCouponsUrl = baseUrl + "/coupons/getExpiredList";
    //获取单个指派司机
    public static final String singleAssignedDriverUrl = baseUrl + "/Orders/getSingleAssignedDriver";

    //异常订单申诉
    public static final String orderPayAppealUrl = baseUrl + "/Orders/extraOrderPayAppeal";
    // 计价详情接口 通用接口
    public static final String orderPriceDescriptionUrl = baseUrl + "/Infos/getOrderPriceDescription";
    //检查更新接口
    public static final String checkVersionUrl = baseUrl + "/Infos/checkVersion";
    // 资费说明页面, %1$s 为城市编码
    public static final String TARIFF_URL = baseUrl + "/wap/getPriceInfo?cityCode=%1$s";

}
