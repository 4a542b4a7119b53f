/*
 * Receives WeChat Pay results from the WeChat SDK. onCreate creates the API client, and both
 * onCreate and onNewIntent pass the incoming intent to it, so onResp runs whether the activity is
 * freshly launched or reused. onResp acts only on pay responses. On success it posts a
 * WeixinPayEvent on the default EventBus for subscribers elsewhere. For every pay result it
 * finishes the activity, with a toast for success, cancel or denied.
 */
package cn.bravonix.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import client.bravonix.cn.lib_pay.pay_weixin.Constants;

import cn.bravonix.client.eventbusmode.WeixinPayEvent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements
        IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newly delivered intent instead of the
        // one that first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 微信支付结果
        if (resp.getType() == 5) {
            String result = "";
            switch (resp.errCode) {
                case 0:
                    result = "支付成功";
                    EventBus.getDefault().post(new WeixinPayEvent());
                    finish();
                    break;
                case -2:
                    result = "取消支付";
                    finish();
                    break;
                case -4:
                    result = "认证否决";
                    finish();
                    break;
                // Codes other than 0, -2 and -4 leave result empty, so the activity closes with no
                // toast.
                default:
                    finish();
                    break;
            }
            if (!TextUtils.isEmpty(result))
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        }
    }
}
