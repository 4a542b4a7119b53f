/*
 * Collects the string IDs for click events as interface constants, which are implicitly public
 * static final. The string values, not the constant names, are the IDs, so editing a value yields
 * a different event ID while renaming a constant does not.
 */
package cn.bravonix.client;

/**
 * 所有的点击事件ID
 */

public interface YouMengPoint {

    String PUSH_INSTALL = "install_push";
    // 首页模块
    String HOME_PAGE_INDENT_LIST = "homePage_indentList";
    /**
     * Banner IDs are numbered by banner slot, one to three, so a fourth banner would need its own
     * constant.
     */
    String HOME_PAGE_BANNER_1 = "homePage_banner1";
    String HOME_PAGE_BANNER_2 = "homePage_banner2";
    String HOME_PAGE_BANNER_3 = "homePage_banner3";
    String HOME_PAGE_DELIVERY_TIME = "homePage_deliveryTime";
    String HOME_PAGE_ROUTE = "homePage_route";
    String HOME_PAGE_DELIVERY_ADDRESS = "homePage_deliveryAddress";
    String HOME_PAGE_DELIVERY_CONTACT = "homePage_TheDeliveryContact";
    String HOME_PAGE_SHIPPING_ADDRESS = "homePage_shippingAddress";
    String HOME_PAGE_SHIPPING_CONTACT = "homePage_TheShippingContact";
    String HOME_PAGE_ADD_WAY = "homePage_addWay";
    String HOME_PAGE_CHOOSE_MODELS = "homePage_chooseModels";
    String HOME_PAGE_ORDER_LIST = "homePage_orderList";
    /**
     * This value uses a hyphen, while ROUTE_EDIT_ACTION further down uses an underscore in
     * route_edit, so the two are distinct IDs.
     */
    String ROUTE_EDIT = "route-edit";
    //  首页地址选择
    String SEND_ADDRESS_MAP = "sendAddress-map";
    String SEND_ADDRESS_COLLECTION = "sendAddress_collection";
    String SEND_ADDRESS_CURRENT_POSITION = "sendAddress_currentPosition";
    String SEND_ADDRESS_HISTORICAL_POSITION = "sendAddress_historicalPosition";
    /**
     * The receiving-side IDs mirror the four sending-side ones above: map, collection, current
     * position and historical position.
     */
    String ACCEPT_ADDRESS_MAP = "acceptAddress_map";
    String ACCEPT_ADDRESS_COLLECTION = "acceptAddress_collection";
    String ACCEPT_ADDRESS_CURRENT_POSITION = "acceptAddress_currentPosition";
    String ACCEPT_ADDRESS_HISTORICAL_POSITION = "acceptAddress_historicalPosition";
    /**
     * Like SEND_ADDRESS_MAP, this value is hyphenated, and the separator is part of the ID.
     */
    String HOME_PAGE_DETAIL = "homePage-detail";

    //更多额外服务
    String HOME_PAGE_EXTRA = "homePage_extra";
    String HOME_PAGE_MYSPACE = "homePage_myspace";
    String EXTRA_FOLLOW = "extra_follow";
    String EXTRA_SMALL_CAR = "extra_smallCar";
    String EXTRA_RECEIPT = "extra_receipt";
    String EXTRA_LOAN = "extra_loan";
    String EXTRA_CARRY = "extra_carry";
    // 代收款
    String PAYMENT_ORDER_COLLECTION = "paymentOrder_collection";
    String PAYMENT_ORDER_CHANGE = "paymentOrder_change";
    String PAYMENT_ORDER_DETAIL = "paymentOrder_detail";
    // 配货
    String DISTRIBUTION_SYSTEM = "distribution_systemDistribution";
    // 下单详情
    String INDENT_ORDER_AGAIN = "indent_orderAgain";
    String INDENT_BACK = "indent_back";
    // 我的空间
    String MYSPACE_CUSTOMER_SERVICE = "myspace_customerService";
    String MYSPACE_MESSAGES = "myspace_massages";
    String MESSAGES_INSTALL = "massages_install";
    String MYSPACE_ROUTE = "myspace_route";
    String ROUTE_EDIT_ACTION = "route_edit";
    String MYSPACE_INDENT = "myspace_indent";
    /**
     * These four indent_ IDs share their prefix with INDENT_ORDER_AGAIN and INDENT_BACK above, but
     * they sit in the my space group.
     */
    String INDENT_PRESERVICE = "indent_preservice";
    String INDENT_SERVICING = "indent_servicing";
    String INDENT_PREEVALUATE = "indent_preevaluate";
    String INDENT_PREPAY = "indent_prepay";
    String LINEITEM_TRACE = "lineitem_trace";
    String LINEITEM_PLACE_AN_ORDER = "lineitem_placeAnOrder";
    String LINEITEM_MONEY = "lineitem_money";
    String MYSPACE_ACCOUNT = "myspace_account";
    /**
     * The account_ IDs follow MYSPACE_ACCOUNT in the same way that the lineitem_ IDs follow
     * MYSPACE_INDENT.
     */
    String ACCOUNT_REMAINING_SUN = "account_remainingSun";
    String ACCOUNT_BILL = "account_bill";
    String ACCOUNT_COUPON = "account_coupon";
    String ACCOUNT_EXCHANGE = "account_exchange";
    String MYSPACE_SHARE = "myspace_share";
    String MYSPACE_COLLECTION = "myspace_collection";
    String MYSPACE_FEEDBACK = "myspace_feedback";
    String MYSPACE_INSTALL = "myspace_install";
    /**
     * The install_ prefixed IDs here share their prefix with PUSH_INSTALL at the top.
     */
    String INSTALL_CURRENT_CITY = "install_currentCity";
    String INSTALL_MODEL = "install_model";
    String INSTALL_USER_AGREEMENT = "install_userAgreement";
    String INSTALL_PROBLEM = "install_problem";


}
