/*
 * Full-screen popup that shares a discount link to the WeChat timeline, a WeChat session or QQ.
 * The constructor inflates the layout, binds the four buttons, creates both SDK clients, copies
 * title, summary and link from the ShareInfo, and starts an asynchronous download of the share
 * image. The download fills the thumbnail in the background, so a WeChat share made before it
 * finishes goes out without an image, while QQ shares pass the image URL instead.
 */
package cn.bravonix.client.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.ShareInfo;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.CommonUtils;

import com.android.volley.toolbox.ImageRequest;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class ShareForDiacountContentPopwindow extends PopupWindow {
	
	/**
	 * Null until the image download succeeds, and it stays null on failure.
	 */
	Bitmap thumbnail = null;
	private IWXAPI wxApi;
	private Tencent tencentApi;
	private ShareInfo shareInfo;
	private String shareUrl;
	private String shareTitle;
	private String shareSummary;
	private String appName;
	Context context;
	
	public ShareForDiacountContentPopwindow(Context context,ShareInfo shareInfo){
		super(context);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(context.getResources().getDrawable(2131296339));
		View view = View.inflate(context, 2130903260, null);
		ButterKnife.inject(this,view);
		this.setContentView(view);


		// context must be set before initSdks, which reads the field rather than the argument;
		// shareInfo must be set before loadShareFields and loadThumbnail read it.
		this.shareInfo = shareInfo;
		this.context = context;
		
		initSdks();
		loadShareFields();
		loadThumbnail();
	}
	
	// Loads the share image to be used as the WeChat thumbnail
	private void loadThumbnail() {
		// A maximum width and height of 0 leave the image unscaled, and RGB_565 stores two bytes
		// per pixel with no alpha.
		ImageRequest request = new ImageRequest(shareInfo.userShareImage,
				new ShareForDiacountContentPopwindow$1(this), 0, 0, Config.RGB_565,
				new ShareForDiacountContentPopwindow$2(this));

		RequestManager.getInstance().getRequestQueue().add(request);
	}
	
	private void shareToWeChat(int scene) {
		WXWebpageObject wxKDTWebPage = new WXWebpageObject();
		wxKDTWebPage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(wxKDTWebPage);

		msg.title = shareTitle;
		msg.description = shareSummary;

		if (thumbnail != null) {
			msg.setThumbImage(thumbnail);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// 0 selects the timeline and any other value selects the session; shareFriend passes 0 and
		// shareWechat passes 1.
		req.scene = (scene == 0) ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		wxApi.sendReq(req);
	}
	
	private void initSdks() {

		// Initiate WeChat share sdk
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		// Initiate QQ share sdk
		tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", context);
	}
	
	private void loadShareFields() {

		shareTitle = shareInfo.userShareTitle;
		shareSummary = shareInfo.userShareContent;
		appName = "Example App";
		shareUrl = shareInfo.shareUrl;
	}

	private void shareToQq() {

		Bundle bundle = new Bundle();

		bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
				QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
		bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareSummary);
		bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
		bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareInfo.userShareImage);
		bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, appName);

		// The cast requires a popup built with an Activity context; any other Context type throws
		// ClassCastException here.
		tencentApi.shareToQQ((Activity) ShareForDiacountContentPopwindow.this.context,
				bundle, new ShareForDiacountContentPopwindow$3(this));
	}
	
	/**
	 * Hands an activity result to the QQ SDK, which is how the outcome of shareToQq reaches the
	 * listener created there.
	 */
	public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
		tencentApi.onActivityResult(requestCode, resultCode, data);
	}
	@OnClick(R.id.cancel) void cancel() {
		this.dismiss();
	}
	
	@OnClick(R.id.share_qq_btn) void qqShareFriend() {
		shareToQq();
	}
	
	
	@OnClick(R.id.share_friend_btn) void shareFriend() {
		// Both WeChat buttons check for an installed client first and show a toast instead of
		// sending when it is absent.
		if(CommonUtils.isWeChatInstalled()) {
			shareToWeChat(0);
		}else {
			CommonUtils.showToast("请先安卓微信客户端");
		}
	}
	
	@OnClick(R.id.share_wechat_btn) void shareWechat() {
		if(CommonUtils.isWeChatInstalled()) {
			shareToWeChat(1);
		}else {
			CommonUtils.showToast("请先安卓微信客户端");
		}
	}

}
