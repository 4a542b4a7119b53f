/*
 * Shows a web page inside the app in a WebView, with a title bar, a progress bar, a back button, a
 * close icon and an optional share button. Static start methods pack the URL, title, share data
 * and flags into an Intent. onCreate reads that Intent, adds device, user, city, order-type and
 * session parameters to the URL, then builds the WebView and loads the page. Loads made through
 * the private loadUrl are recorded in urlHistory, which the back button and back key walk
 * backwards. A JavaScript bridge lets the page switch the share button, trigger sharing and open
 * city selection. A NeedRefreshWebview event rebuilds the whole page.
 */
package cn.bravonix.client.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.NeedRefreshWebview;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.storage.StorageUser;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.ui.view.ShareForDiacountContentPopwindow;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LogUtils;
import cn.bravonix.client.utils.WVJBWebViewClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends Activity {

    private RelativeLayout titleBar;
    private FrameLayout webContainer;
    private ImageView closeIcon;
    private ProgressBar progressBar;
    /**
     * Each URL loaded through loadUrl while fromPay is false, oldest first; the last entry is the
     * page now shown and goBack removes it.
     */
    private ArrayList<String> urlHistory = new ArrayList<>();

    /**
     * Title from the Intent; when it is non-null it replaces any title the page reports, so an
     * empty string still wins over the page title.
     */
    private String title;
    private TextView titleView;

    private WebView webView = null;
    private ImageView backButton = null;

    private static final String EXTRA_URL = "Url";//url
    private static final String EXTRA_TITLE = "Title";//标题
    private static final String EXTRA_RIGHT_IMG = "RightImg";//是否右上角显示图片
    private static final String EXTRA_INFO = "info";
    private static final int REQUEST_CODE_LOCATION = 1;
    /*是否为从支付页跳转过来的标识*/
    private static final String EXTRA_PAY = "PAY";

    private String url;
    private ImageView rightImage;
    private boolean showRightImg;
    private ShareInfoData shareInfo;
    private ShareForDiacountContentPopwindow sharePopup;
    /**
     * When true, loadUrl records no history, so goBack always returns false and back closes the
     * screen.
     */
    private boolean fromPay;
    /**
     * When true, initViews loads the Intent URL as given, without the parameters that
     * loadIntentData appends.
     */
    private static final String EXTRA_LOCAL_URL="LOCAL_URL";
    private static final String EXTRA_ORDER_TYPE="ORDER_TYPE";
    private String orderType;
    private static final String WVJB_SCHEME = "wvjbscheme";
    private static final String CALL_NATIVE_METHOD = "callNativeMethod";


    /**
     * Only this entry point sets the local-URL flag, so the page opens without the appended
     * tracking and session parameters.
     */
    public static void startLocalWebView(Context context, String url) {
        launchIntent(context, url, "", false, null, false,true,1);
    }

    public static void startRemoteWebView(Context context, String url) {
        launchIntent(context, url, "", false, null, false,false,1);
    }
    public static void startFeeDescription(Context context, String url,int orderType) {
        launchIntent(context, url, "资费说明", false, null, false,false,orderType);
    }

    public static void startWebViewWithTitle(Context context, String url, String title){
        launchIntent(context, url, title,false,null, false,false,1);
    }
    public static void startPayWebView(Context context, String url) {
        launchIntent(context, url, context.getResources().getString(R.string.affirm_page_yibao_pay), false, null, true,false,1);
    }
    public static void startWebViewWithShare(Context context, String url, String title, boolean showRightImg, ShareInfoData shareInfo) {
        launchIntent(context, url, title, showRightImg, shareInfo, false,false,1);
    }

    /**
     * Every public start method passes through here; orderType is 1 unless startFeeDescription
     * supplies another value.
     */
    private static void launchIntent(Context context, String url, String title, boolean showRightImg, ShareInfoData shareInfo, boolean pay, boolean hasAppInfo,
                                     int orderType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_RIGHT_IMG, showRightImg);
        intent.putExtra(EXTRA_INFO, shareInfo);
        intent.putExtra(EXTRA_PAY, pay);
        intent.putExtra(EXTRA_LOCAL_URL,hasAppInfo);
        intent.putExtra(EXTRA_ORDER_TYPE,orderType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIntentData();
        initViews();
        // Registering makes onEventMainThread receive NeedRefreshWebview events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            // 销毁Webview
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Rebuilds the screen from scratch: the Intent is read again (with a fresh session token), the
     * old WebView is removed and destroyed, the history is emptied, and initViews inflates a new
     * layout and WebView.
     */
    public void onEventMainThread(NeedRefreshWebview wb) {
        loadIntentData();
        if (webView != null) {
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        urlHistory.clear();
        initViews();
    }

    /**
     * The system back key first steps back through urlHistory and closes the screen only when no
     * earlier entry is left.
     */
    @Override
    public void onBackPressed() {
        if (!goBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Fills the fields from the Intent and builds the final URL; it must run before initViews,
     * which reads url, title and showRightImg.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        fromPay = intent.getBooleanExtra(EXTRA_PAY, false);
        title = intent.getStringExtra(EXTRA_TITLE);
        showRightImg = intent.getBooleanExtra(EXTRA_RIGHT_IMG, false);
        shareInfo = intent.getParcelableExtra(EXTRA_INFO);
        int transferOrdertype=intent.getIntExtra(EXTRA_ORDER_TYPE,1);
        orderType=transferOrdertype+"";

        // Without a URL the screen finishes at once and url stays null.
        if (url == null) {
            finish();
        } else {
            StorageUser storageUser = new StorageUser();
            User user = storageUser.getCached();
            String uid = "";
            if (user != null) {
                uid = user.getId() + "";// 传uid
            }

            String cityCode = "";
            String cityName = "";
            CityData.CityEntity cityEntity = new StorageCityData().findCurrentCity(false);
            if (cityEntity != null) {
                cityCode = cityEntity.getCode() + "";// 城市编码
                cityName = cityEntity.getName() + "";// 城市名称
            }
            // Missing user or city leaves an empty value, for example "uid=&cityCode=&city=".
            String addParam = "fr=android_c_" + CommonUtils.getVersionCode()// 客户端来源标示
                    + "&deviceid=" + CommonUtils.getDeviceId() // 手机串号
                    + "&uid=" + uid // 用户ID
                    + "&cityCode=" + cityCode // 用户所在城市
                    + "&city=" + cityName // 用户所在城市
                    + "&orderType=" + orderType;
            if (url.indexOf("?") == -1) {
                addParam = "?" + addParam;
            } else {
                addParam = "&" + addParam;
            }

            url += addParam;
            // The session token is added only to the page URL, so the share URL below gets the
            // other parameters but no session_id.
            url += "&session_id=" + new StorageUserLoginInfo().currentToken();

            // 分享，url添加参数

            if (shareInfo != null) {
                // The share link carries the same parameters, joined with the same "?" or "&"
                // chosen for the page URL, not for the share URL itself.
                String share_url = shareInfo.getShare_url();
                share_url += addParam;
                shareInfo.setShare_url(share_url);
            }

        }
    }

    /**
     * Inflates the layout, puts a new WebView built from the application context into the frame,
     * configures it and loads the first page; the WebView is added by code, not declared in the
     * layout.
     */
    private void initViews() {
        setContentView(R.layout.activity_web_view);
        // Creating the WebView here lets onEventMainThread discard it and build a fresh one.
        webView = new WebView(getApplicationContext());

        webContainer = (FrameLayout) findViewById(R.id.frame);
        webContainer.addView(webView);

        closeIcon = (ImageView) findViewById(R.id.login_icon_close_text);
        progressBar = (ProgressBar) findViewById(R.id.h5_progress);
        backButton = (ImageView) findViewById(R.id.back_barbutton);
        titleView = (TextView) findViewById(R.id.common_title);
        titleBar = (RelativeLayout) findViewById(R.id.title);

        rightImage = (android.widget.ImageView) findViewById(R.id.common_right_iv);
        // 支持javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // Mixed-content mode exists only from API 21; in compatibility mode an HTTPS page may load
        // some HTTP content.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient(webView));

        // The local-URL flag chooses between the Intent URL as given and the URL with parameters
        // added; both go through loadUrl, so both are recorded.
        if (getIntent().getBooleanExtra(EXTRA_LOCAL_URL,false))
        {
            loadUrl(webView,getIntent().getStringExtra(EXTRA_URL));
        }else loadUrl(webView, url);
        closeIcon.setVisibility(View.GONE);
        titleView.setText(title);
        rightImage.setImageResource(R.drawable.icon_share);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.back_barbutton:
                        if (!goBack()) {
                            finish();
                        }
                        break;
                    case R.id.login_icon_close_text:
                        finish();
                        break;
                    case R.id.common_right_iv:
                        showSharePopup();
                        break;
                }
            }
        };
        // The share button gets a click listener only when shown from the start; when the bridge's
        // initData turns it on later, no click listener is attached.
        if (showRightImg) {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setOnClickListener(onClickListener);
        } else {
            rightImage.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(onClickListener);
        closeIcon.setOnClickListener(onClickListener);

    }

    /**
     * An open share popup takes the key press and closes; otherwise the key is handled as usual,
     * so back reaches onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns true when a previous entry exists: from [A, B, C] it removes C, loads B and leaves
     * [A, B]; with one entry or none it returns false.
     */
    private boolean goBack() {
        int size = urlHistory.size();
        if (size > 1) {
            urlHistory.remove(size - 1);

            // The close icon is only needed while there is more than one page to step back
            // through.
            if (urlHistory.size() <= 1) {
                closeIcon.setVisibility(View.GONE);
            }
            // Loads straight into the WebView, not through loadUrl, so the page it goes back to is
            // not added to the history a second time.
            webView.loadUrl(urlHistory.get(urlHistory.size() - 1));
            return true;
        }
        return false;
    }

    /**
     * Receives the page title, load progress, geolocation requests and storage quota requests from
     * the WebView.
     */
    protected class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title from the Intent takes priority over the page's own title.
            if (WebViewActivity.this.title != null) {
                titleView.setText(WebViewActivity.this.title);
            } else {
                titleView.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            // Once loading is done the bar is hidden, and it stays hidden until initViews inflates
            // the layout again.
            if (newProgress >= 100) {
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        /**
         * Asks the user with a dialog that shows only the requesting origin; OK grants location
         * and Cancel denies it, and retain is false, so the choice is not kept.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(WebViewActivity.this)
                    .setMessage(origin)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        /**
         * Every request to grow web database storage is answered with 5 * 1024 * 1024 = 5,242,880
         * bytes, whatever size the page estimates.
         */
        @Override
        public void onExceededDatabaseQuota(String url,
                                            String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(5 * 1024 * 1024);
        }

    }

    /**
     * The share popup gets every result before the result code is checked, so it also sees
     * cancelled results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (sharePopup != null) {
            sharePopup.onActivityResult(requestCode, resultCode, data);
        }
        // Only successful results go further, such as a city chosen after the bridge's selectCity.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_LOCATION:
                BRLocation location = data.getParcelableExtra("location");
                if (location != null) {
                    String city = CommonUtils.urlEncode(location.getCity());
                    String expectUrl = getIntent().getStringExtra(EXTRA_URL);
                    expectUrl+= (expectUrl.indexOf("?") == -1 ? "?" : "&") + "city=" + city + "&orderType=" + orderType;
                    // Loads straight into the WebView, so this page is not added to urlHistory.
                    webView.loadUrl(expectUrl);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Makes a new popup on each call with the current shareInfo, which the bridge's sharefun may
     * have just replaced.
     */
    private void showSharePopup() {
        sharePopup = new ShareForDiacountContentPopwindow(WebViewActivity.this, shareInfo);
        sharePopup.showAtLocation(titleBar, Gravity.CENTER, 0, 0);
    }

    private void loadUrl(WebView webView, String url) {
        // 日志中隐藏 session_id
        String logUrl = url == null ? null : url.replaceAll("session_id=[^&]*", "session_id=***");
        // The session_id value is replaced with *** so the token does not appear in the log.
        Log.e("xxx", "loadUrl url=" + logUrl);
        webView.loadUrl(url);
        // Pay flows keep no history, so back leaves the screen instead of stepping through payment
        // pages.
        if (!fromPay) {
            urlHistory.add(url);
            if (urlHistory.size() > 1) {
                // A second entry means there is a page to return to, so the close icon becomes
                // available to leave at once.
                closeIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Links the page's JavaScript bridge to native actions and sends ordinary link clicks through
     * the activity's loadUrl so they are recorded.
     */
    private class MyWebViewClient extends WVJBWebViewClient {
        public MyWebViewClient(WebView webView) {
            // The default handler answers any bridge message that has no named handler with a
            // fixed reply.
            super(webView, new WVJBHandler() {
                @Override
                public void handle(Object data, WVJBResponseCallback jsCallback) {
                    jsCallback.respond("Response for message from ObjC!");
                }
            });
            setupBridge();
            // Messages named callNativeMethod carry JSON with methodName and param, both strings;
            // the action runs on the UI thread because it changes views or starts screens.
            registerHandler(CALL_NATIVE_METHOD, new WVJBHandler() {
                @Override
                public void handle(final Object data, WVJBResponseCallback jsCallback) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            LogUtils.log("xxx", "data.toString()=" + data.toString());

                            try {
                                // A missing methodName or param key, or invalid JSON, throws
                                // JSONException; it is caught below and nothing happens.
                                JSONObject jsonObject = new JSONObject(data.toString());
                                String methodName = jsonObject.getString("methodName");
                                String param = jsonObject.getString("param");

                                int method_id = -1;
                                // Turns the method name into a number for the switch below; an
                                // unknown name gives -1, which matches no case, so it is ignored.
                                switch (methodName) {
                                    case "initData":
                                        method_id = 0;
                                        break;
                                    case "sharefun":
                                        method_id = 1;
                                        break;
                                    case "selectCity":
                                        method_id = 2;
                                        break;
                                    default:
                                        method_id = -1;
                                        break;
                                }
                                switch (method_id) {
                                    case 0:
                                        // initData：控制右上角分享按钮
                                        if (!TextUtils.isEmpty(param)) {
                                            // param must be a JSON string holding ifshare; "open"
                                            // shows the share button and any other value hides it.
                                            JSONObject jsonObject1 = new JSONObject(param);
                                            String ifshare = jsonObject1.getString("ifshare");
                                            if ("open".equals(ifshare)) {
                                                rightImage.setVisibility(View.VISIBLE);
                                            } else {
                                                rightImage.setVisibility(View.GONE);
                                            }
                                        }
                                        break;
                                    case 1:
                                        // 分享
                                        if (!TextUtils.isEmpty(param)) {
                                            // param is read as ShareInfoData and replaces the
                                            // current share data; an empty param reuses the
                                            // existing data.
                                            JsonHelp<ShareInfoData> helper = new JsonHelp<ShareInfoData>(ShareInfoData.class);
                                            WebViewActivity.this.shareInfo = helper.getItem(param);
                                        }
                                        showSharePopup();
                                        break;
                                    // The chosen city comes back in onActivityResult under
                                    // REQUEST_CODE_LOCATION.
                                    case 2:
                                        // 选择城市
                                        SelectCurrentCityActivity.startForResult(WebViewActivity.this, false, false, REQUEST_CODE_LOCATION);
                                        break;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The reply goes back to JavaScript at once, before the UI-thread work above
                    // has run and whatever its result.
                    jsCallback.respond("Response from testObjcCallback!");
                }
            });
        }

        /**
         * After each page finishes, runs a script that starts the first audio element when it has
         * autoplay="autoplay"; the script uses the page's $ function, so it only works on pages
         * that define it.
         */
        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);
            // 开启音乐播放
            String jsString = "javascript: var isAutoPlay = $('audio').attr('autoplay');if(isAutoPlay=='autoplay'){var v = document.getElementsByTagName('audio'); v[0].play();}";
             this.webView.loadUrl(jsString);
        }
        /**
         * Returns true for app-scheme and ordinary URLs because the activity handles them itself;
         * bridge URLs are passed to WVJBWebViewClient, which gives the return value.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean flag = true;
            String scheme = getResources().getString(R.string.scheme);
            LogUtils.log("xxx", "shouldOverrideUrlLoading url=" + url + "scheme=" + scheme);
            // App-scheme links open in SchemeCenterActivity and this WebView stays on the current
            // page.
            if (url.startsWith(scheme)) {
                SchemeCenterActivity.startWebView(WebViewActivity.this, url, "");
            } else if (url.startsWith(WVJB_SCHEME)) {
                flag = super.shouldOverrideUrlLoading(view, url);
            } else {
                // Query parameters of the clicked link can change the screen: data replaces the
                // share title and show_title fills the title bar only while it is empty.
                Uri parse = null;
                try {
                    parse = Uri.parse(url);
                    String shareData = parse.getQueryParameter("data");
                    if (!TextUtils.isEmpty(shareData) && shareInfo != null) {
                        shareInfo.setShare_title(shareData);
                    }
                    String showTitle = parse.getQueryParameter("show_title");
                    if (!TextUtils.isEmpty(showTitle) && "".equals(titleView.getText().toString())) {
                        titleView.setText(showTitle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Loading through the activity rather than letting the WebView navigate records
                // the URL in urlHistory.
                WebViewActivity.this.loadUrl(view, url);
            }
            return flag;
        }

    }

}
