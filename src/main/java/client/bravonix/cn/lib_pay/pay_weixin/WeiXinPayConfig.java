/*
 * Holds the payment parameters the server sends after an order is created, filled by Gson from
 * JSON keys that match the field names. The only exception is the package key, which is bound to
 * package_weixinpay.
 */
package client.bravonix.cn.lib_pay.pay_weixin;

import com.google.gson.annotations.SerializedName;

/**
 * 服务端下发的微信支付参数（统一下单后的 APP 调起参数），字段名即 JSON 键名
 */
public class WeiXinPayConfig {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the JSON key is bound through SerializedName to a field with a
     * different name.
     */
    @SerializedName("package")
    private String package_weixinpay;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackage_weixinpay() {
        return package_weixinpay;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
