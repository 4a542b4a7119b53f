/*
 * Tests the settings screen opened from the person centre's "常用设置", logging out from it, and the
 * notice-options page whose switches are saved on the server. Each test logs in its own user and
 * reaches the screen through the PersonCenterTest helpers, which also set the city to 北京市 with
 * code 131. Items are clicked by their labels.
 */
package cn.bravonix.client.person;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.SetActivity;
import cn.bravonix.client.storage.StorageBanner;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.MsgSetActivity;
import cn.bravonix.client.ui.activity.WebViewActivity;
import com.umeng.update.UmengUpdateAgent;

import static cn.bravonix.client.person.PersonCenterTest.open;
import static cn.bravonix.client.person.PersonCenterTest.personCenter;
import static cn.bravonix.client.person.PersonCenterTest.toast;
import static cn.bravonix.client.person.PersonCenterTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36 the settings hub (and its J04 version check) and J35 notice options, from the person centre's "常用设置". */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** J36: the hub shows its items and the city; the tariff page is the city's; the version is checked (a newer published one shows the update service's dialog); back closes it. */
    @Test
    public void settingsHubOpensItsItems() {
        AppDriver app = new AppDriver();
        app.login("13980020001", 0);
        Activity set = open(app, personCenter(app), "常用设置");
        assertTrue(String.valueOf(set), set instanceof SetActivity);
        // "北京市" comes from the city that personCenter set; the rest are the screen's own labels.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("常用设置", "北京市", "当前城市", "推送设置", "用户协议", "版本更新", "退出登录")));

        Activity tariff = open(app, set, "资费说明");
        assertTrue(tariff instanceof WebViewActivity);
        // The tariff page carries the city code 131 that personCenter set.
        assertTrue(tariff.getIntent().getStringExtra("Url"), tariff.getIntent().getStringExtra("Url").endsWith("/wap/getPriceInfo?cityCode=131"));
        app.current = set;
        app.click("版本更新");
        // With nothing published, the version check only shows a toast.
        toast(app, "当前已是最新版.");
        // Once version 56 ("3.5.0") is published, the update dialog's message is the version line
        // and the notes, joined by a newline.
        UmengUpdateAgent.publish(56, "3.5.0", "新增搬家预约");
        try {
            app.click("版本更新");
            app.settle(300);
            assertEquals("最新版本：3.5.0\n新增搬家预约", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            // Publishing nothing again in finally keeps the published version from reaching later
            // tests, even when the assertion fails.
            UmengUpdateAgent.publish(0, null, null);
        }
        app.click("返回");
        // The screen's back item finishes it.
        assertTrue(set.isFinishing());
    }

    /** J36: logging out clears the token and starts Home afresh. */
    @Test
    public void logoutClearsTheLoginAndRestartsHome() {
        AppDriver app = new AppDriver();
        app.login("13980020002", 0);
        new StorageBanner().saveLastOpenTime(System.currentTimeMillis());
        Activity set = open(app, personCenter(app), "常用设置");
        Activity home = open(app, set, "退出登录");
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        // CLEAR_TASK means Home starts on an emptied task instead of on top of the settings
        // screens.
        assertTrue((home.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logging out leaves no stored token.
        assertTrue(TextUtils.isEmpty(new StorageUserLoginInfo().currentToken()));
    }

    /** J35: the options come from the server; a switch turned off is kept by the server when the page closes. */
    @Test
    public void noticeOptionsAreKeptByTheServer() {
        AppDriver app = new AppDriver();
        app.login("13980020003", 0);
        Activity set = open(app, personCenter(app), "常用设置");
        app.current = set;
        app.click("推送设置");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The page is built from the started intent by hand, so the test can drive its lifecycle
        // down to destroy.
        ActivityController<MsgSetActivity> page = Robolectric.buildActivity(MsgSetActivity.class, intent).setup();
        app.current = page.get();
        waitFor(app, "App推送");
        // The server's options start with SMS notices on.
        assertTrue(page.get().findViewById(R.id.msg_set_sms).isSelected());
        app.click("短信推送");
        assertFalse(page.get().findViewById(R.id.msg_set_sms).isSelected());
        app.click("返回");
        page.pause().stop().destroy();
        // The page is destroyed and the app settles for 500 ms, so the change can be saved to the
        // server when the page closes.
        app.settle(500);

        MsgSetActivity again = app.launch(MsgSetActivity.class, intent);
        // The page waits up to 3 s while its loading view shows, which means the server's answer
        // has not come yet.
        for (int i = 0; i < 30 && again.findViewById(R.id.llLoading).getVisibility() == View.VISIBLE; i++) {
            app.settle(100);
        }
        // After the reload, SMS is still off and app notices are still on, so the server kept the
        // change.
        assertFalse(again.findViewById(R.id.msg_set_sms).isSelected());
        assertTrue(again.findViewById(R.id.msg_set_app).isSelected());
    }
}
