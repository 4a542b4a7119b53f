package cn.bravonix.client.share;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.bravonix.client.AppDriver;
import cn.bravonix.client.controller.activity.InvoiceManagerActivity;
import cn.bravonix.client.ui.activity.BalanceActivity;
import cn.bravonix.client.ui.activity.CollectDriverActivity;
import cn.bravonix.client.ui.activity.DiscountVoucherActivity;
import cn.bravonix.client.ui.activity.LoginByVerificationCodeActivity;
import cn.bravonix.client.ui.activity.OrdersActivity;
import cn.bravonix.client.ui.activity.PersonCenterActivity;
import cn.bravonix.client.ui.activity.SchemeCenterActivity;
import cn.bravonix.client.ui.activity.ShareActivity;
import cn.bravonix.client.ui.activity.WebViewActivity;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J59: app links (scheme bravonixclient) from a tapped notification, a web page or another app. */
@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {

    /** The intent SchemeCenterActivity starts for this link, as a tapped notification hands it over. */
    static Intent follow(AppDriver app, String link) {
        // The empty third argument is passed as given; the intent restartApp starts is recorded on
        // the shadow application rather than run.
        SchemeCenterActivity.restartApp(RuntimeEnvironment.getApplication(), "bravonixclient://" + link, "");
        // getNextStartedActivity removes the recorded intent, so each follow call sees only its
        // own link's intents.
        app.launch(SchemeCenterActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The intent SchemeCenterActivity started; null when it started none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** J59: a tapped notification whose extra names the favourite drivers opens that list. */
    @Test
    public void notificationOpensItsScreen() {
        AppDriver app = new AppDriver();
        app.login("13910000501", 0);
        // Only EXTRA_EXTRA is set; no title is needed for routing.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"action\":\"bravonixclient://favoriteDriver\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        // Lets the broadcast receiver run before waiting for the started screens.
        app.settle(100);
        assertTrue(app.awaitNext(1000) instanceof SchemeCenterActivity);
        Activity list = app.awaitNext(1000);
        assertTrue(list instanceof CollectDriverActivity);
        assertTrue(app.texts().contains("收藏的司机"));
    }

    /** Each host the code handles opens its screen; the login-gated ones ask for login first. */
    @Test
    public void eachHostOpensItsScreen() {
        Map<String, Class<?>> gated = new LinkedHashMap<>();
        gated.put("account?balance", BalanceActivity.class);
        gated.put("account?invoice", InvoiceManagerActivity.class);
        gated.put("account?coupon", DiscountVoucherActivity.class);
        gated.put("orderDetail?pendingService", OrdersActivity.class);
        gated.put("share", ShareActivity.class);
        gated.put("favoriteDriver", CollectDriverActivity.class);
        gated.put("userInfo", PersonCenterActivity.class);
        AppDriver app = new AppDriver();
        for (String link : gated.keySet()) {
            // The link is the failure message, so a wrong route names the host that broke.
            assertEquals(link, LoginByVerificationCodeActivity.class.getName(), follow(app, link).getComponent().getClassName());
        }
        assertEquals(LoginByVerificationCodeActivity.class.getName(), follow(app, "login").getComponent().getClassName());
        // The action parameter is URL-encoded; the next check expects it decoded in the Url extra.
        Intent web = follow(app, "webview?action=http%3A%2F%2Ftest.freight-app.example%2Fwap%2Fhuodong");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://test.freight-app.example/wap/huodong", web.getStringExtra("Url"));
        assertEquals("活动", web.getStringExtra("Title"));
        // The main host starts nothing further.
        assertNull(follow(app, "main"));

        // Logging in switches the gated hosts from the login screen to their own screens.
        app.login("13910000502", 0);
        for (Map.Entry<String, Class<?>> e : gated.entrySet()) {
            assertEquals(e.getKey(), e.getValue().getName(), follow(app, e.getKey()).getComponent().getClassName());
        }
        // Paired by index: pendingService 3, services 6, toBeEvaluated 4, toBePaid 5; the default
        // of 0 makes a missing extra fail.
        int[] orderTypes = {3, 6, 4, 5};
        String[] queries = {"pendingService", "services", "toBeEvaluated", "toBePaid"};
        for (int i = 0; i < queries.length; i++) {
            assertEquals(queries[i], orderTypes[i], follow(app, "orderDetail?" + queries[i]).getIntExtra("orderType", 0));
        }
    }
}
