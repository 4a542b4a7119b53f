/*
 * Shares a web page link to a WeChat chat, the WeChat timeline or QQ. The constructor registers
 * with the WeChat API and creates the Tencent instance once. share picks a target by type and
 * checks WeChat before building a WeChat request. QQ shares go through the Tencent instance and
 * report their outcome by toast, and the hosting activity passes its results in through
 * onActivityResult.
 */
package com.talririx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.talririx.bean.ShareModule;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareUtil {
    public static final String TAG = "ShareUtil";

    /**
     * 微信好友
     */
    public static final int TYPE_WECHAT_SESSION = 1;
    /**
     * 微信朋友圈
     */
    public static final int TYPE_WECHAT_TIMELINE = 2;
    /**
     * QQ好友
     */
    public static final int TYPE_QQ = 0;

    /**
     * Both stay null if creation throws in the constructor, since the exception is only printed.
     */
    private IWXAPI wxApi;
    private Tencent tencent;

    /**
     * @param context
     * @param wxAppId appId
     */
    public ShareUtil(final Context context, String wxAppId, String qqAppId) {
        try {
            wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true);
            wxApi.registerApp(wxAppId);

            tencent = Tencent.createInstance(qqAppId, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     *
     * @param bitmap      (可空)分享图片的bitmap,为空时会使用默认图片
     */
    public void share(final Activity activity, int type, final ShareModule shareModule, final Bitmap bitmap) {
        // Types 0, 1 and 2 map to QQ, a WeChat session and the WeChat timeline; any other value
        // does nothing.
        switch (type) {
            case TYPE_QQ: {
                shareToQQ(activity, shareModule, bitmap);
                break;
            }
            case TYPE_WECHAT_SESSION: {
                // WeChat is checked before each WeChat share, and a toast is shown in its place
                // when the check fails; QQ shares have no such check.
                if (isWeChatAvailable(activity)) {
                    shareToWeChat(activity, 0, shareModule, bitmap);
                } else {
                    Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case TYPE_WECHAT_TIMELINE: {
                if (isWeChatAvailable(activity)) {
                    shareToWeChat(activity, 1, shareModule, bitmap);
                } else {
                    Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * 微信分享
     *
     * @param bitmap      (可空)分享图片的bitmap,为空时会使用默认图片
     */
    private void shareToWeChat(final Context context, int type, final ShareModule shareModule, Bitmap bitmap) {
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = shareModule.url;

        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        // 标题
        wxMediaMessage.title = shareModule.title;
        // 描述
        wxMediaMessage.description = shareModule.content;
        // 默认用app的icon当分享的缩略图
        if (bitmap == null || bitmap.isRecycled()) {
            // A missing or recycled bitmap falls back to the share_icon drawable. If decoding that
            // also gives null, the message is sent without a thumbnail.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
        }
        // The thumbnail is scaled to a 150 by 150 square whatever the source aspect ratio.
        if (bitmap != null && !bitmap.isRecycled()) {
            // 压缩图片，用于缩略图的大小
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            wxMediaMessage.setThumbImage(thumb);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        // share passes 0 for a session and 1 for the timeline. Zero maps to scene 0 and any other
        // value to scene 1.
        req.scene = type != 0 ? 1 : 0;
        // 调用api接口发送数据到微信
        wxApi.sendReq(req);
    }

    /**
     * QQ分享
     */
    private void shareToQQ(final Activity activity, final ShareModule shareModule, Bitmap bitmap) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareModule.title);//标题
        params.putString("summary", shareModule.content);//内容
        params.putString("targetUrl", shareModule.url);//点击分享之后的返回的链接
        params.putString("imageUrl", shareModule.imageUrl);//分享图片的url
        params.putString("appName", "示例应用");

        // Each outcome is reported by a toast on the application context; errors show the code,
        // message and detail.
        IUiListener shareListener = new IUiListener() {
            public void onCancel() {
                Toast.makeText(activity.getApplicationContext(), "取消分享", Toast.LENGTH_SHORT).show();
            }

            public void onComplete(Object response) {
                Toast.makeText(activity.getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
            }

            public void onError(UiError e) {
                Toast.makeText(activity.getApplicationContext(), "onError:" + "code:" + e.errorCode + "+msg:"
                        + e.errorMessage + "+detail:" + e.errorDetail, Toast.LENGTH_SHORT).show();
            }
        };

        tencent.shareToQQ(activity, params, shareListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        tencent.onActivityResult(requestCode, resultCode, data);

    }

    private static boolean isWeChatAvailable(Context context) {
        // A new API handle with no app id is used for this check, and it requires both an
        // installed client and a supported API.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

}
