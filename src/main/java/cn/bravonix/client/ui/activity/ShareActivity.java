/*
 * Shows an invitation page and lets a signed-in user share it to WeChat Moments, a WeChat friend
 * or a QQ friend through ShareUtil. onCreate wires the four buttons, builds the ShareUtil, loads
 * the invite page for the stored user id into the WebView and fetches share settings from the
 * server into shareInfo. Each share tap rebuilds shareInfoData from shareInfo, downloads the share
 * image once into shareBitmap, then hands both to ShareUtil.share. A tap before shareInfo arrives
 * shows a toast and starts a new fetch. shareBitmap is kept across taps and recycled in onDestroy.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;
import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.ShareInfo;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.BRURL;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageUser;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import com.talririx.ShareUtil;

public class ShareActivity extends FastActivity implements View.OnClickListener {
    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.share_wechat)
    TextView mWeChat;

    @BindView(R.id.share_friend)
    TextView mFriend;

    @BindView(R.id.qq_share_friend)
    TextView mQQFriend;

    @BindView(R.id.back_barbutton)
    ImageView mBack;

    @BindView(R.id.common_title)
    TextView mTitle;

    private ShareUtil shareUtil;
    private Bitmap shareBitmap;

    private final String TAG = ShareActivity.class.getSimpleName();

    /**
     * Opens the share screen only when the stored login info has a non-empty token; otherwise it
     * opens the verification-code login screen and this screen is not started.
     */
    public static void start(Activity context) {
        UserLoginInfo userLoginInfo = new StorageUserLoginInfo().loadLoginInfo();
        if (userLoginInfo != null && !TextUtils.isEmpty(userLoginInfo.getToken())) {
            Intent intent = new Intent(context, ShareActivity.class);
            context.startActivity(intent);
        } else {
            LoginByVerificationCodeActivity.launch(context);// 如果没有登录,就去登录
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_view);

        mWeChat.setOnClickListener(this);
        mFriend.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mQQFriend.setOnClickListener(this);

        // initShareUtil runs before any click can reach doShare or onActivityResult, both of which
        // use shareUtil without a null check.
        initShareUtil();
        initTitle();
        initWebView();
        loadShareInfo();

        CommonUtils.reportEvent("myspace_share");
    }

    /**
     * 加载分享内容
     */
    private void loadShareInfo() {
        RequestParams params = new RequestParams();

        RequestController.getInstance().requestShareInfo(this, new RequestController.OnResponse() {

            @Override
            public void onSuccessRespose(String result) {
                // An empty body leaves shareInfo as it was, so taps keep showing the toast and
                // refetching until a body arrives; an error only shows the server message.
                if (!TextUtils.isEmpty(result)) {
                    JsonHelp<ShareInfo> shareInfoJsonHelp = new JsonHelp<ShareInfo>(ShareInfo.class);
                    shareInfo = shareInfoJsonHelp.getItem(result);
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String errorMsg) {
                CommonUtils.showToast(errorMsg);
            }
        }, params, TAG);
    }

    private void initShareUtil() {
        shareUtil = new ShareUtil(this, "YOUR_WECHAT_APP_ID", "YOUR_QQ_APP_ID");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Every result this activity receives is handed to shareUtil as it is, with no
        // request-code check here.
        shareUtil.onActivityResult(requestCode, resultCode, data);
    }

    private void initTitle() {
        mTitle.setText(getResources().getString(R.string.share_title));
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Every link tapped in the page is loaded into this same WebView; returning true tells the
        // WebView the URL was handled here.
        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }});
        // With no stored user, uid stays empty and inviteUserUrl is loaded with nothing appended.
        String uid = "";
        if(new StorageUser().loadUser() != null)
            uid = new StorageUser().loadUser().getId();
        mWebView.loadUrl(BRURL.inviteUserUrl + uid);
    }

    @Override
    public void onClick(View v) {
        // Back finishes at once; any other tap needs shareInfo from the server, and when it has
        // not arrived yet the tap only shows a toast and starts a new fetch.
        if (v.getId() == R.id.back_barbutton) {
            finish();
        } else if (!prepareShareInfo()) {
            CommonUtils.showToast("分享信息获取失败，请稍后重试");
            loadShareInfo();
            return;
        } else {
            // The image download finishes asynchronously, so the share is started once the
            // download returns. The downloaded bitmap is kept for later taps.
            if (shareBitmap == null) {
                String share_image = shareInfoData.getShare_image();
                // With no image URL the download is skipped, and doShare below runs with
                // shareBitmap still null.
                if (share_image != null
                        && !"".equals(share_image)) {
                    // Copied to a final local so the download callback, which runs after this
                    // method returns, shares to the button that was tapped.
                    final int viewId = v.getId();
                    DialogUtils.showLoading(ShareActivity.this);
                    ImageLoad.loadImage(ShareActivity.this, share_image,

                            new ImageLoad.OnDownLoadBitmap() {

                                @Override
                                public void onDownLoadBitmap(Bitmap map) {
                                    DialogUtils.hideLoading(ShareActivity.this, "");
                                    // Cached before sharing so later taps reuse it without another
                                    // download or loading dialog.
                                    shareBitmap = map;
                                    doShare(viewId);
                                }

                            });
                    return;
                }
            }

            doShare(v.getId());
        }
    }

    /**
     * Maps the tapped button to ShareUtil's target code; any id other than the three share buttons
     * does nothing.
     */
    private void doShare(int viewId) {
        {
            // 2: 朋友圈, 1: 微信好友, 0: QQ好友
            switch (viewId) {
            case R.id.share_wechat:
                shareUtil.share(this, 2,
                        shareInfoData.getShareModule(), shareBitmap);
                break;
            case R.id.share_friend:
                shareUtil.share(this, 1,
                        shareInfoData.getShareModule(), shareBitmap);
                break;
            case R.id.qq_share_friend:
                shareUtil.share(this, 0,
                        shareInfoData.getShareModule(), shareBitmap);
                break;
            }
        }
    }

    private ShareInfoData shareInfoData;

    private ShareInfo shareInfo;
    /**
     * Rebuilds shareInfoData from the latest shareInfo on every tap, so a later fetch is picked
     * up. For a shareUrl S and stored user id 42 the share URL becomes S?uid=42; with no stored
     * user it is S?uid= with an empty value.
     */
    private boolean prepareShareInfo() {
        if (shareInfo == null)
            return false;

        shareInfoData = new ShareInfoData();
        String userId = "";
        if(new StorageUser().loadUser() != null)
            userId = new StorageUser().loadUser().getId();
        shareInfoData.setShare_url(shareInfo.shareUrl + "?uid=" + userId);
        shareInfoData.setShare_image(shareInfo.userShareImage);
        shareInfoData.setShare_content(shareInfo.userShareContent);
        shareInfoData.setShare_title(shareInfo.userShareTitle);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the cached share bitmap so its pixel memory is released when the screen goes
        // away.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

}
