/*
 * Shares a web page described by ShareInfoData to the WeChat timeline, a WeChat chat or QQ. The
 * constructor creates and registers the WeChat API and creates the Tencent instance. share() sends
 * each type constant to the matching private method, and each builds its SDK request from the same
 * title, content and URL. QQ reports its outcome through an IUiListener, so the hosting activity
 * must pass its onActivityResult to handleActivityResult.
 */
package cn.bravonix.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import cn.bravonix.client.R;
import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.ShareInfoData;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareUtil {
    /**
     * log标志
     */
    public final static String TAG = "ShareUtil";

    private Tencent tencent;
    private IWXAPI wxApi;

    public static final int TYPE_QQ = 0;
    public static final int TYPE_WECHAT_TIMELINE = 1;
    public static final int TYPE_WECHAT_SESSION = 2;

    public ShareUtil(Context mContext,String wxAppId,String qq) {
        // Any exception here is printed and swallowed. If creation fails, wxApi or tencent stays
        // null and a later share or handleActivityResult call throws NullPointerException.
        try {
            wxApi = WXAPIFactory.createWXAPI(mContext, wxAppId, true);
            wxApi.registerApp(wxAppId);

            tencent = Tencent.createInstance(qq, ApplicationController.getInstance().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * 分享
	 * @param type
	 *            分享类型
	 */
    public void share(Activity activity ,int type, ShareInfoData shareInfoData, Bitmap bitmap) {
        // toString is called before dispatch, so a null shareInfoData throws here for every type.
        LogUtils.d(TAG,"shareInfoData=" + shareInfoData.toString());
        switch (type) {
            case ShareUtil.TYPE_QQ:
                shareToQQ(activity,shareInfoData,bitmap);
                break;
            case ShareUtil.TYPE_WECHAT_TIMELINE:
                // Both WeChat branches check that WeChat is installed before building a request;
                // the QQ branch makes no such check.
                if(CommonUtils.isWeChatInstalled())  {
                    // This passes 0, which shareToWeChat maps to the timeline scene; the session
                    // branch below passes 1.
                    shareToWeChat((Context)activity, 0, shareInfoData,bitmap);
                } else {
                    CommonUtils.showToast("请先安卓微信客户端");
                }
                break;
            case ShareUtil.TYPE_WECHAT_SESSION:
                if(CommonUtils.isWeChatInstalled())  {
                    shareToWeChat((Context)activity, 1, shareInfoData,bitmap);
                } else {
                    CommonUtils.showToast("请先安卓微信客户端");
                }
                break;
            // An unknown type is ignored and nothing is shown.
            default:
                break;
        }
    }

    private void shareToWeChat(Context activity, int type, ShareInfoData shareInfoData,Bitmap decodeResource) {
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = shareInfoData.getShare_url();
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = shareInfoData.getShare_title();
        msg.description = shareInfoData.getShare_content();

        // If no usable bitmap was passed, the app icon is decoded instead.
        if(decodeResource == null || decodeResource.isRecycled()) {
            decodeResource = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon);
        }
        // This is checked again because decodeResource can return null. In that case the message
        // is sent with no thumbnail.
        if (decodeResource != null && !decodeResource.isRecycled()) {
            // The thumbnail is always scaled to 150x150 pixels, whatever the source's shape.
            msg.setThumbImage(Bitmap.createScaledBitmap(decodeResource, 150, 150, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // 0 selects the timeline; any other value selects a chat session.
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private void shareToQQ(final Activity activity,ShareInfoData shareInfoData,Bitmap decodeResource){
        Bundle params = new Bundle();
        // QQ takes the picture as the imageUrl string from ShareInfoData, not as the bitmap
        // argument.
        params.putInt("req_type", 1);
        params.putString("title", shareInfoData.getShare_title());
        params.putString("summary", shareInfoData.getShare_content());
        params.putString("targetUrl", shareInfoData.getShare_url());
        params.putString("imageUrl", shareInfoData.getShare_image());
        params.putString("appName", "示例应用");
        // Each outcome is shown as a short toast on the activity's application context.
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onCancel() {
                Toast.makeText(activity.getApplicationContext(), "取消分享", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Object arg0) {
                Toast.makeText(activity.getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(UiError errorInfo) {
                // The error toast joins the SDK's code, message and detail into one string.
                Toast.makeText(activity.getApplicationContext(), "onError:" + "code:" + errorInfo.errorCode + "+msg:"
                        + errorInfo.errorMessage + "+" + "detail:" + errorInfo.errorDetail, Toast.LENGTH_SHORT).show();

            }
        });
    }

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded so the Tencent SDK can deliver it to the IUiListener set in
        // shareToQQ.
        tencent.onActivityResult(requestCode, resultCode, data);
	}
}
