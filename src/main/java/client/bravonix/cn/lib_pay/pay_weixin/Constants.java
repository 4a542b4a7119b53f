package client.bravonix.cn.lib_pay.pay_weixin;

/**
 * 微信支付配置
 */
public class Constants {
    /** 微信开放平台的 AppID */
    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
}
