/*
 * Receives the WeChat SDK's callbacks when WeChat returns to the app. onCreate builds and
 * registers the API client, then passes the launching intent to it with this activity as the
 * handler, so the SDK calls onReq or onResp. onResp shows a toast for success, cancel or denied,
 * and finishes the activity whatever the code.
 */
package cn.bravonix.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	public String shareAppId = "WEIXIN_SHARE_APP_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initWxApi must run first because handleIntent is called on the api field it assigns.
		initWxApi();
		api.handleIntent(getIntent(), this);
	}

	private void initWxApi() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
		api.registerApp("YOUR_WEIXIN_APP_ID");
	}

	// 重新启动应用
	public void restartApp() {
		Intent i = getPackageManager().getLaunchIntentForPackage(
				getPackageName());
		startActivity(i);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.i("wxshare", "onReq " + req.transaction + "");

	}

	@Override
	public void onResp(BaseResp resp) {
		String result = "";
		Log.i("wxshare", "error code is " + resp.errCode);
		// Every branch finishes the activity, but only codes 0, -2 and -4 set a message, so any
		// other code closes it without a toast.
		switch (resp.errCode) {
		case 0:
			result = "分享成功";
			finish();
			break;
		case -2:
			result = "分享取消";
			finish();
			break;
		case -4:
			result = "认证否决";
			finish();
			break;
		default:
			finish();
			break;
		}
		if (!TextUtils.isEmpty(result))
			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
	}
}
