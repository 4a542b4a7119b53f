package cn.bravonix.client.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.State;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.network.BRURL;
import cn.bravonix.client.storage.StorageBanner;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.PersonCenterActivity;
import cn.bravonix.client.ui.activity.SchemeCenterActivity;
import cn.bravonix.client.ui.activity.ShareActivity;
import cn.bravonix.client.ui.activity.WebViewActivity;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.wxapi.WXEntryActivity;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30 the invite page, J31 sharing the invite link (WeChat and QQ are stand-ins that answer cancelled). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** A logged-in user in Shanghai who has seen today's banner; Home is open with the city data loaded. */
    static State.User home(AppDriver app, String phone) {
        State.User user = app.login(phone, 0);
        app.city("上海", "289");
        new StorageBanner().saveLastOpenTime(System.currentTimeMillis());
        app.launch(HomeActivity.class, null);
        app.settle(1000);
        return user;
    }

    static WebView webView(Activity web) {
        return (WebView) ((ViewGroup) web.findViewById(R.id.frame)).getChildAt(0);
    }

    /** J30: person centre "邀请有奖" opens the invite page with the app's query params. */
    @Test
    public void inviteFriendsOpensTheInvitePage() {
        AppDriver app = new AppDriver();
        State.User user = home(app, "13910000201");
        app.current.findViewById(R.id.user_center).performClick();
        assertTrue(app.awaitNext(1000) instanceof PersonCenterActivity);
        app.settle(1000);
        app.click("邀请有奖");

        Activity web = app.awaitNext(1000);
        assertTrue(web instanceof WebViewActivity);
        assertTrue(app.texts().contains("我的分享"));
        assertEquals("http://wap.int.service.example/Invite/app_invite?fr=android_c_" + CommonUtils.getVersionCode()
                        + "&deviceid=" + CommonUtils.getDeviceId() + "&uid=" + user.id + "&cityCode=289&city=上海&orderType=1"
                        + "&session_id=" + new StorageUserLoginInfo().currentToken(),
                shadowOf(webView(web)).getLastLoadedUrl());
    }

    /** J31: the app link "share" opens the share screen with the user's invite page; QQ answers cancelled, WeChat is not installed. */
    @Test
    public void shareLinkSharesTheInvite() {
        AppDriver app = new AppDriver();
        State.User user = app.login("13910000202", 0);
        app.city("上海", "289");
        new StorageBanner().saveLastOpenTime(System.currentTimeMillis());
        app.launch(SchemeCenterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("bravonixclient://share")));
        assertTrue(app.awaitNext(1000) instanceof HomeActivity);
        assertTrue(app.awaitNext(3000) instanceof SchemeCenterActivity);
        Activity share = app.awaitNext(1000);
        assertTrue(share instanceof ShareActivity);
        app.settle(1000);

        assertTrue(app.texts().contains("分享有礼"));
        assertEquals(BRURL.inviteUserUrl + user.id, shadowOf((WebView) share.findViewById(R.id.webview)).getLastLoadedUrl());
        app.click("分享到 QQ");
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        app.click("分享到微信");
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** Without share info from the server, a tap says so and asks again; the next tap shares. */
    @Test
    public void shareInfoErrorThenRetry() {
        AppDriver app = new AppDriver();
        app.login("13910000203", 0);
        Backend.state().failNext("/Infos/getUserShareInfo", 1, "分享活动已结束");
        app.launch(ShareActivity.class, null);
        assertEquals("分享活动已结束", ShadowToast.getTextOfLatestToast());

        app.click("分享到 QQ");
        assertEquals("分享信息获取失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        app.settle(500);
        app.click("分享到 QQ");
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat's answer to a share comes to WXEntryActivity, which says so and closes. */
    @Test
    public void weChatShareResult() {
        AppDriver app = new AppDriver();
        app.login("13910000204", 0);
        Activity share = app.launch(ShareActivity.class, null);
        WXAPIFactory.createWXAPI(share, "YOUR_WECHAT_APP_ID", true).sendReq(new SendMessageToWX.Req());
        Activity entry = app.awaitNext(1000);
        assertTrue(entry instanceof WXEntryActivity);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
