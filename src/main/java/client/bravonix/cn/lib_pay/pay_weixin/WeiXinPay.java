/*
 * Sends a WeChat payment request through the WeChat SDK, using the values held in a
 * WeiXinPayConfig, from one shared instance.
 */
package client.bravonix.cn.lib_pay.pay_weixin;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeiXinPay {
	
	private static WeiXinPay pay = new WeiXinPay();
	
	/**
	 * One request object is reused. Each pay() overwrites the same seven fields from the current
	 * config before sendReq.
	 */
	private PayReq req = new PayReq();
	
	public static WeiXinPay getInstance() {
		return pay;
	}
	
	public void pay(Context context, WeiXinPayConfig config) {
		IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		req.appId = config.getAppid();
		req.partnerId = config.getPartnerid();
		req.prepayId = config.getPrepayid();
		req.packageValue = config.getPackage_weixinpay();
		req.nonceStr = config.getNoncestr();
		req.timeStamp = config.getTimestamp();
		req.sign = config.getSign();
		
		msgApi.sendReq(req);
	}
}
