/*
 * Drives the in-app web page screen under Robolectric as a user and the page would. `open` brings
 * the app to Home for a phone number and starts WebViewActivity on `PAGE`. `call` plays the page's
 * side of the JavaScript bridge: it looks up the object the activity registered as "WVJBInterface"
 * and hands it a callNativeMethod message. Each test then checks what the native side did: the
 * share icon's visibility, toasts, the share popup, the city picker and its reload, app-scheme
 * links, the reload after a login, and the bridge being ignored on an outside page.
 */
package cn.bravonix.client.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.NeedRefreshWebview;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.activity.SchemeCenterActivity;
import cn.bravonix.client.ui.activity.SelectCurrentCityActivity;
import cn.bravonix.client.ui.activity.WebViewActivity;
import cn.bravonix.client.utils.WVJBWebViewClient;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J58: in-app web pages; the page's JS bridge calls are made here as the page makes them, through window.WVJBInterface.notice. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    /**
     * Base URL of the page under test; the activity adds query parameters to it, which the tests
     * check: fr=android_c_… on first load, city and orderType after a pick, session_id after a
     * login.
     */
    static final String PAGE = "http://test.freight-app.example/wap/huodong";

    /** Opens the page from Home as the app's callers do. */
    static WebViewActivity open(AppDriver app, String phone) {
        // Logs in with the given phone and reaches Home, so app.current is the Home activity that
        // starts the web page; awaitNext then returns the WebViewActivity it opened, or the cast
        // fails.
        ShareTest.home(app, phone);
        WebViewActivity.startWebViewWithTitle(app.current, PAGE, "活动中心");
        return (WebViewActivity) app.awaitNext(1000);
    }

    /** The page calls the native method through the bridge, as WebViewJavascriptBridge.callHandler does. */
    static void call(AppDriver app, WebView page, String method, String param) {
        // The cast assumes the activity registered a WVJBWebViewClient.BridgeInterface under this
        // name; anything else throws ClassCastException here. The param is spliced into the JSON
        // unquoted, so callers pass JSON text: "\"\"" for an empty string, or an object literal.
        Object bridge = shadowOf(page).getJavascriptInterface("WVJBInterface");
        ((WVJBWebViewClient.BridgeInterface) bridge).notice("{\"handlerName\":\"callNativeMethod\",\"callbackId\":\"cb_1\","
                + "\"data\":{\"methodName\":\"" + method + "\",\"param\":" + param + "}}");
        // Gives the work the bridge posted time to run before the caller asserts on views or
        // toasts.
        app.settle(300);
    }

    @Test
    public void pageTogglesShareIconAndShares() {
        AppDriver app = new AppDriver();
        WebViewActivity web = open(app, "13910000301");
        WebView page = ShareTest.webView(web);
        // The first load is the page with fr=android_c_ added as its first query parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(PAGE + "?fr=android_c_"));
        View shareIcon = web.findViewById(R.id.common_right_iv);
        // The share icon starts hidden and is shown only when the page asks for it through
        // initData.
        assertEquals(View.GONE, shareIcon.getVisibility());
        // sharefun with no share data gives the toast instead of a popup.
        call(app, page, "sharefun", "\"\"");
        assertEquals("nothing to share yet", "分享内容缺失", ShadowToast.getTextOfLatestToast());

        // ifshare "open" is the value that makes the icon visible.
        call(app, page, "initData", "{\"ifshare\":\"open\"}");
        assertEquals(View.VISIBLE, shareIcon.getVisibility());
        call(app, page, "sharefun", "{\"share_title\":\"送你优惠券\",\"share_url\":\"" + PAGE + "\",\"share_content\":\"首单立减\"}");
        // The share sheet is the popup most recently shown in the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Under Robolectric the QQ share ends with the cancel toast, which is what the next
        // assertion relies on.
        popup.getContentView().findViewById(R.id.qq_share_friend).performClick();
        app.settle(300);
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());

        // the bridge answers the page once it has loaded
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // The evaluated script must call the page's _handleMessageFromJava and carry cb_1, the
        // callbackId of a call made before the page finished loading.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("WebViewJavascriptBridge._handleMessageFromJava"));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("cb_1"));
    }

    /** selectCity opens the city picker; the chosen city reloads the page with city and orderType. */
    @Test
    public void selectCityReloadsThePage() {
        AppDriver app = new AppDriver();
        WebViewActivity web = open(app, "13910000302");
        call(app, ShareTest.webView(web), "selectCity", "\"\"");
        // peek, not get, leaves the intent in the started-activities queue so awaitNext can still
        // open the picker; the intent is kept to deliver the result later.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity picker = app.awaitNext(1000);
        assertTrue(picker instanceof SelectCurrentCityActivity);
        app.settle(1000);
        // Picking 北京 makes the picker set its result.
        app.click("北京");

        // Robolectric does not route the picker's result back on its own, so its result code and
        // intent are handed to the web activity by hand.
        shadowOf(web).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The reload drops the fr parameter and carries only the URL-encoded city and orderType=1.
        assertEquals(PAGE + "?city=%E5%8C%97%E4%BA%AC&orderType=1", shadowOf(ShareTest.webView(web)).getLastLoadedUrl());
    }

    /**
     * Links with the app's scheme go to SchemeCenterActivity; a login elsewhere reloads the page with the new session. A
     * link to another site opens in the same view, and that page's bridge calls are not served.
     */
    @Test
    public void appLinksAndLoginReload() {
        AppDriver app = new AppDriver();
        WebViewActivity web = open(app, "13910000303");
        WebView page = ShareTest.webView(web);
        // true means the WebView does not load the app-scheme link; the activity starts
        // SchemeCenterActivity with the full link as EXTRA_ACTION.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "bravonixclient://favoriteDriver"));
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SchemeCenterActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("bravonixclient://favoriteDriver", link.getStringExtra(SchemeCenterActivity.EXTRA_ACTION));

        // The token is read after this second login, so the reload below must carry the new
        // session.
        app.login("13910000304", 0);
        String token = new StorageUserLoginInfo().currentToken();
        // The event that triggers the reload is posted here by hand on the default EventBus.
        EventBus.getDefault().post(new NeedRefreshWebview());
        app.settle(300);
        // session_id is appended last, after the parameters already in the URL.
        assertTrue(shadowOf(ShareTest.webView(web)).getLastLoadedUrl().endsWith("&session_id=" + token));

        // The view is looked up again so the next calls reach the one the activity now holds.
        page = ShareTest.webView(web);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // The return value is not checked; the outside link loads in the same view.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://outside.example/page.html");
        assertEquals("http://outside.example/page.html", shadowOf(page).getLastLoadedUrl());
        call(app, page, "initData", "{\"ifshare\":\"open\"}");
        // initData from the outside page is ignored: the icon stays hidden even with ifshare
        // "open".
        assertEquals(View.GONE, web.findViewById(R.id.common_right_iv).getVisibility());
    }
}
