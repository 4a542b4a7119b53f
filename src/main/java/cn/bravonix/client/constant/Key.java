/*
 * Collects string keys as interface constants, which are implicitly public static final. Any class
 * can use one shared name for a value it writes and later reads. Lookups match the exact string,
 * including its case and spelling.
 */
package cn.bravonix.client.constant;

public interface Key {
    String orderCityKey = "orderCity";
    String pageIndexKey = "pageIndex";
    String pageSizeKey = "pageSize";
    /**
     * Lowercase "appversion" is the exact key, not the camel-case field name.
     */
    String appVersionKey = "appversion";
    String orderTypeKey = "orderType";
    String wxAppIdKey = "YOUR_WX_APP_ID";
    String qqAppIdKey = "YOUR_QQ_APP_ID";
    String timeDifferenceKey = "DIFERENCETIME";
    String orderInfoKey = "OrderInfo";
    String brPoiKey = "BRPoi";
    String orderNumKey = "OrderNum";
    String dataKey = "data";
    String poiListKey = "poiList";
    String waitServiceTimeOverKey = "WaitServiceTimeOver";
    String remarkInfoKey = "RemarkInfo";
    String orderNumberKey = "orderNumber";
    String positionKey = "position";
    String isFinishPointKey = "is_finish_point";
    String isCanScopeCityKey = "isCanScopecity";
    /**
     * Holds the same string as orderTypeKey, so both fields address one and the same entry.
     */
    String orderTypeAltKey = "orderType";
    String configurationKey = "Configuration";
    String lastUpdateShowTimeKey = "last_update_show_time";
    String ignoreUpdateListKey = "ignore_update_list";
    String isOpenJpushKey = "isOpenJpush";
    String splashScreenUrlKey = "splash_screen_url";
    String startStairsNumKey = "start_stairs_num";
    String endStairsNumKey = "end_stairs_num";
    String channelKey = "channel";
    String stairsNumKey = "stairs_num";
    String couponsIdKey = "couponsId";
    String kilometerKey = "kilometer";
    String carTypeKey = "carType";
    String orderTimeKey = "orderTime";
    String serverTypeKey = "serverType";
}
