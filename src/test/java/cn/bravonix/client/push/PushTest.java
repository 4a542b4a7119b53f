/*
 * Exercises the app's push handling under Robolectric by handing JSON payloads to
 * JPushInterface.deliver, either as a received custom message or as an opened notification, and
 * checking what follows. Each test builds an AppDriver, seeds Backend.state(), delivers one or
 * more pushes, then drains the main looper and inspects screens, notifications, dialogs or media
 * players. The message and opened helpers build the extras Bundle for those two delivery actions.
 * waitFor polls the screen text without advancing the clock, and post calls the local server
 * directly with a form body. Seeding, delivering and idling must happen in the order each test
 * uses, since later checks read state the earlier steps left.
 */
package cn.bravonix.client.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import client.bravonix.cn.lib_storage.JsonHelp;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.mode.OrderInfoForResult;
import cn.bravonix.client.ui.activity.BalanceActivity;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.SchemeCenterActivity;
import cn.bravonix.client.ui.activity.SelectDriverActivity;
import cn.bravonix.client.ui.dialog.DialogExtraCharges;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J60: pushes handed to the JPush stand-in, as the push service delivers them to the running app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Robolectric application context, used as the target of every deliver call and for looking up
     * the notification service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** An order push (400000) names the driver who took the order: the driver-choice screen asks the server for him at once. */
    @Test
    public void assignedDriverPushReachesDriverChoice() throws Exception {
        AppDriver driver = new AppDriver();
        // The session token returned here is what the raw post below sends as session_id.
        String token = Backend.state().login(driver.login("13913000001", 500).phone);
        // The returned order number is reused in the payment post, the screen's OrderInfo extra
        // and the push payload, so all three refer to one order.
        int order = Backend.state().addOrder("13913000001", 131, 0, 5);
        // Payment is confirmed on the server before the screen opens; post fails the test unless
        // the reply starts with code 0.
        post("/Orders/affirmPayment", "session_id=" + token + "&orderNum=" + order + "&paymentMode=1");
        Intent intent = new Intent(app, SelectDriverActivity.class);
        // OrderNum is written as a JSON string holding the same number the backend returned.
        intent.putExtra("OrderInfo", new JsonHelp<OrderInfoForResult>(OrderInfoForResult.class).getItem(
                "{\"OrderNum\":\"" + order + "\",\"orderCity\":\"北京\",\"paymentMode\":1,\"needPay\":0}"));
        driver.launch(SelectDriverActivity.class, intent);
        // Waiting for the zero count first makes sure the screen has finished its first load, so
        // the later change is tied to the push.
        waitFor(driver, "已有0位司机响应");

        // Sent as a received message rather than an opened notification; did names the driver and
        // orderNum the order.
        message("{\"action\":400000,\"did\":\"13101\",\"orderNum\":\"" + order + "\"}");
        // waitFor never moves the clock forward, so this count must appear without the screen's
        // scheduled poll running.
        waitFor(driver, "已有3位司机响应");
    }

    /** Runs what is due on the main thread, without moving the clock to the next poll, until the screen shows the text. */
    private static void waitFor(AppDriver driver, String text) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds of real time; the sleep gives work off
        // the main thread time to post its results before the next idle.
        for (int i = 0; i < 100 && !driver.texts().contains(text); i++) {
            // idle() runs only tasks already due, which keeps delayed polls from firing.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The failure message is the list of texts on screen, so a failed wait shows what was
        // shown instead.
        assertTrue(driver.texts().toString(), driver.texts().contains(text));
    }

    /** Opening a notification whose extras carry an action opens that screen through the scheme centre; without an action nothing opens. */
    @Test
    public void openedNotificationOpensItsScreen() {
        AppDriver driver = new AppDriver();
        driver.login("13913000002", 0);
        // Extras without an action key: awaitNext returning null within 300 ms shows no screen was
        // started.
        opened("{\"share\":\"\"}");
        assertNull(driver.awaitNext(300));

        // The action is an app link, which is routed through SchemeCenterActivity before reaching
        // its target.
        opened("{\"action\":\"bravonixclient://account?balance\"}");
        assertTrue(driver.awaitNext(500) instanceof SchemeCenterActivity);
        // The second started activity is the one SchemeCenterActivity forwards to; String.valueOf
        // keeps a null readable in the failure message.
        Activity next = driver.awaitNext(500);
        assertTrue(String.valueOf(next), next instanceof BalanceActivity);
    }

    /** 500000 keeps the order with an extra charge and shows a lasting notice; 600000 plays its sound only while the push is fresh. */
    @Test
    public void extraChargeAndSoundPushes() {
        // The driver instance is not kept, since no screen is driven here; only its construction
        // is needed.
        new AppDriver();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every data source gets an empty MediaInfo, so ShadowMediaPlayer accepts whatever sound
        // the app sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Records each MediaPlayer the app creates, so the test can count them and read their
        // state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        message("{\"action\":500000,\"orderNum\":\"100200\"}");
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0 and its title from the extras key android.title.
        assertEquals("您有额外费用需要支付", shadowOf(manager).getNotification(0).extras.getString("android.title"));

        // Push times are in whole seconds since the epoch.
        long now = System.currentTimeMillis() / 1000;
        // Example: time now-120 with expire 60 is 120 s old, past its 60 s lifetime, so no player
        // may be created.
        message("{\"action\":600000,\"time\":" + (now - 120) + ",\"expire\":60}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, players.size());
        // A push stamped now is inside its 60 s lifetime; players.get(0) being this one also
        // proves the stale push created none.
        message("{\"action\":600000,\"time\":" + now + ",\"expire\":60}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    /** 500000 orders are checked one per Home resume: one without an extra charge leaves the queue, so the next one's charge is offered. */
    @Test
    public void extraChargeOrdersAreCheckedInTurn() {
        AppDriver driver = new AppDriver();
        driver.login("13913000002", 0);
        driver.city("北京", "131");
        // Only the second order gets an extra charge (30); the first stays without one.
        int plain = Backend.state().addOrder("13913000002", 131, 0, 5);
        int charged = Backend.state().addOrder("13913000002", 131, 0, 5);
        Backend.state().extraCharge(charged, 30);
        // The plain order is pushed first so it is the first one checked.
        message("{\"action\":500000,\"orderNum\":\"" + plain + "\"}");
        message("{\"action\":500000,\"orderNum\":\"" + charged + "\"}");
        // Runs the push handling before Home is built, so both orders are queued when Home first
        // resumes.
        shadowOf(Looper.getMainLooper()).idle();

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The first resume checks only the plain order; with no charge it shows nothing and leaves
        // the queue.
        driver.settle(1000);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DialogExtraCharges));
        // Pausing and resuming gives Home its second resume, which checks the charged order.
        home.pause().resume();
        driver.settle(1000);
        // isShowing is required because getShownDialogs also lists dialogs already dismissed.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DialogExtraCharges && d.isShowing()));
    }

    /**
     * Puts the JSON under EXTRA_MESSAGE and delivers it as ACTION_MESSAGE_RECEIVED, the
     * custom-message path.
     */
    private void message(String json) {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_MESSAGE, json);
        JPushInterface.deliver(app, JPushInterface.ACTION_MESSAGE_RECEIVED, extras);
    }

    /**
     * Uses a fixed title and passes the JSON as EXTRA_EXTRA, delivered as
     * ACTION_NOTIFICATION_OPENED.
     */
    private void opened(String extraJson) {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "通知");
        extras.putString(JPushInterface.EXTRA_EXTRA, extraJson);
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
    }

    static void post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppDriver.port() + path).openConnection();
        // setDoOutput switches HttpURLConnection to POST; no content type is set, so the body goes
        // as raw bytes.
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // Reading the input stream throws on an HTTP error status, and the body must start with
        // {"code":0, so any refusal fails the calling test.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).startsWith("{\"code\":0"));
    }
}
