/*
 * Robolectric tests of an order's bills, extra charges, payment, tracking, rating and complaints,
 * run against the backend replacement. Each test builds its order through order(), which logs the
 * app in and then moves the order on the replacement by posting to it through api(), as a second
 * client would. Screens are opened with app.launch and waited for with until, shows and next,
 * which all poll app.settle. Results are checked on the screen, in toasts and pop-ups, and on the
 * server, by reading balances, bills and the newest progress entry back through api. The
 * class-wide h3000dp screen is tall enough that most lists fit without scrolling.
 */
package cn.bravonix.client.cost;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.MapView;
import com.belvelia.jpush.MyJPushReciever;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.InRealTimeFollowActivity;
import cn.bravonix.client.storage.StorageBanner;
import cn.bravonix.client.storage.StorageGudie;
import cn.bravonix.client.ui.activity.ComplaintActivity;
import cn.bravonix.client.ui.activity.CostDiscrepancyActivity;
import cn.bravonix.client.ui.activity.CostDiscrepancyResultActivity;
import cn.bravonix.client.ui.activity.EvaluateOrderActivity;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.OrderCoastDetailActivity;
import cn.bravonix.client.ui.activity.OrdersActivity;
import cn.bravonix.client.ui.dialog.DialogExtraCharges;
import cn.bravonix.client.ui.dialog.ExtraDetailDialog;
import cn.bravonix.client.ui.dialog.ExtraExplainDetailDialog;
import cn.bravonix.client.utils.CommonUtils;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45-J48, J53-J55: an order's bills, extra charges and their dispute, paying, tracking, rating and complaints. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CostAndRatingTest {

    private final AppDriver app = new AppDriver();

    /** An order of a logged-in Beijing user, paid from the balance with a driver confirmed, finished if asked. */
    private int order(String phone, boolean finished) throws Exception {
        // The second argument is the starting balance, as later asserts show: the order paid here
        // takes 37.5 of the 500, leaving 462.5 in the J48 test.
        app.login(phone, 500);
        app.city("北京市", "131");
        // 131 is the same city code that app.city was given on the line above.
        int n = Backend.state().addOrder(phone, 131, 1, 8);
        // paymentMode 1 pays from the balance, which gives the 37.5 deduction seen in the balance
        // checks.
        api(phone, "/Orders/affirmPayment", "orderNum", "" + n, "paymentMode", "1");
        api(phone, "/Orders/confirmDriver", "orderNum", "" + n, "auto", "1");
        // Tracking tests pass false, because a finished order would not have a driver moving on
        // the map.
        if (finished) Backend.state().finishOrder(n);
        return n;
    }

    /** Calls the backend replacement as another client would; answers its data. */
    private static JsonObject api(String phone, String path, String... kv) throws Exception {
        // Each call logs the phone in on the replacement to get a session, then appends the pairs
        // unencoded, so values must not contain '&' or '='; an odd number of kv strings throws on
        // kv[i + 1].
        StringBuilder body = new StringBuilder("session_id=" + Backend.state().login(phone));
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(kv[i + 1]);
        // Every call opens a new connection to the replacement's port; setDoOutput makes it a POST
        // of the form body.
        HttpURLConnection c = (HttpURLConnection) new URL("http://test.freight-app.example:" + AppDriver.port() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a failing request fails the test here;
        // only the reply's "data" object is returned.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
    }

    /** The newest progress entry of the order ("operation desc"), where the server notes what it was sent. */
    private static String lastProgress(String phone, int n) throws Exception {
        // Index 0 is the newest entry; the tests compare it against what they sent, or against the
        // finish entry when nothing should have been sent.
        JsonObject p = api(phone, "/Orders/getOrderProgress", "orderNum", "" + n).getAsJsonArray("progress").get(0).getAsJsonObject();
        return p.get("operation").getAsString() + " " + p.get("desc").getAsString();
    }

    private Activity openOrders() {
        // The application, not an activity, is the intent's context, so the screen opens as if
        // started from outside.
        return app.launch(OrdersActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrdersActivity.class));
    }

    private void until(BooleanSupplier condition) {
        // At most 50 rounds of 100 ms of app time, about 5 s; the condition is checked once more
        // after the loop, so a condition that became true on the last settle still passes.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) app.settle(100);
        // On failure the message names the current screen and its visible texts.
        assertTrue("timed out on " + app.current.getClass().getSimpleName() + ": " + app.texts(), condition.getAsBoolean());
    }

    private List<String> shows(String text) {
        // Waits for the text, then returns a fresh snapshot so the caller can check other texts on
        // the same screen.
        until(() -> app.texts().contains(text));
        return app.texts();
    }

    private Activity next(Class<?> expected) {
        // awaitNext may give null, which String.valueOf prints as "null" and isInstance rejects.
        Activity next = app.awaitNext(3000);
        assertTrue(String.valueOf(next), expected.isInstance(next));
        return next;
    }

    private static PopupWindow popup() {
        // The latest pop-up of the whole application, which may be one opened by an earlier step.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks a pay way in the pay-way pop-up; balance asks for confirmation first. */
    private void payWith(int way) {
        popup().getContentView().findViewById(way).performClick();
        // Only the balance way opens a confirmation dialog; WeChat and the other ways go straight
        // on.
        if (way == R.id.balance) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive_btn).performClick();
        app.settle(500);
    }

    /** Taps star n (1-5) of the rating bar. */
    private void stars(int n) {
        View bar = app.current.findViewById(R.id.rb_divider_to_comment);
        // The centre of star n: for a bar 500 px wide and n = 5, x = 100 * 4.5 = 450.
        float x = bar.getWidth() / 5f * (n - 0.5f);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same time and place make a tap, not a drag along the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
        app.settle(100);
    }

    /** J45: the orders row's extra fee opens the bills with the fee explained; the extra charge is paid from the balance. */
    @Test
    public void costDetailShowsBillsAndPaysExtraByBalance() throws Exception {
        String phone = "13912000001";
        int n = order(phone, true);
        // A 30 yuan extra charge on the finished order, which the orders row then shows as
        // "产生额外费用30元".
        Backend.state().extraCharge(n, 30);

        openOrders();
        shows("产生额外费用30元");
        app.click("查看");
        next(OrderCoastDetailActivity.class);
        List<String> texts = shows("确认支付30元费用");
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("起步价", "超里程费", "额外费用", "费用异议 >")));
        assertEquals("30元", ((TextView) app.current.findViewById(R.id.value_total)).getText().toString());

        app.click("待付费用明细");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExtraDetailDialog);
        assertEquals("可使用余额或在线支付", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        app.click("价格明细");
        until(() -> ShadowDialog.getLatestDialog() instanceof ExtraExplainDetailDialog);
        ShadowDialog.getLatestDialog().dismiss();

        app.click("确认支付30元费用");
        payWith(R.id.balance);
        until(() -> !app.texts().contains("确认支付30元费用"));
        // 500 less the order's 37.5 and the extra 30 leaves 432.5.
        assertEquals(432.5, api(phone, "/Users/getUserMoneyInfo").get("accountBalance").getAsDouble(), 0.001);
        // The bill on the server is marked paid, not only the button gone.
        assertEquals(1, api(phone, "/Orders/getBillInfo", "orderNum", "" + n).get("hasPay").getAsInt());
    }

    /** J46: "费用异议" with a reason and a note reaches the server and shows the result page; afterwards the link opens the result. */
    @Test
    public void disputeExtraChargeShowsResultPage() throws Exception {
        String phone = "13912000002";
        int n = order(phone, true);
        Backend.state().extraCharge(n, 30);

        // Opened directly with the order number, skipping the orders list.
        app.launch(OrderCoastDetailActivity.class, new Intent().putExtra("orderNum", n));
        shows("费用异议 >");
        app.click("费用异议 >");
        Activity dispute = next(CostDiscrepancyActivity.class);
        app.click("提交");
        // Submitting before a reason is chosen shows this message and leaves the screen open.
        assertEquals("请选择相应选项，方便客服为您服务。", ShadowToast.getTextOfLatestToast());
        app.click("额外费用有误");
        ((TextView) dispute.findViewById(R.id.et_complaint_detail)).setText("司机没有等待");
        app.click("提交");
        next(CostDiscrepancyResultActivity.class);
        assertTrue(dispute.isFinishing());
        // The server notes the chosen reason and the typed note in the order's progress.
        assertEquals("费用异议已提交 [2] 司机没有等待", lastProgress(phone, n));

        // Reopening the bills after the dispute shows the submitted state, whose link leads to the
        // result page instead of a new dispute.
        app.launch(OrderCoastDetailActivity.class, new Intent().putExtra("orderNum", n));
        shows("费用存在异议,已提交客服处理");
        app.click("费用存在异议");
        next(CostDiscrepancyResultActivity.class);
    }

    /** J47: the extra-charge push stores the order and posts a notification; Home then offers the bill once. */
    @Test
    public void extraChargePushShowsDialogOnHome() throws Exception {
        String phone = "13912000003";
        int n = order(phone, true);
        Backend.state().extraCharge(n, 30);
        // Marks the guide as seen for this version and today's banner as shown, so Home opens
        // without those screens in the way.
        new StorageGudie().putCached(CommonUtils.getAppVersionCode());
        new StorageBanner().saveLastOpenTime(System.currentTimeMillis());

        // The push carries action 500000 and the order number as a JSON string; the receiver is
        // called directly instead of through a broadcast.
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"action\":500000,\"orderNum\":\"" + n + "\"}");
        new MyJPushReciever().onReceive(RuntimeEnvironment.getApplication(), push);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("您有额外费用需要支付", shadowOf(note).getContentTitle().toString());

        // Tapping the notification would start Home with this intent, so the test launches Home
        // with it.
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        app.launch(HomeActivity.class, open);
        until(() -> ShadowDialog.getLatestDialog() instanceof DialogExtraCharges);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的订单产生了额外费用，请补交差价30元", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_positive_btn).performClick();
        assertEquals(n, next(OrderCoastDetailActivity.class).getIntent().getIntExtra("orderNum", 0));
        // Accepting the dialog clears the stored extra-charge order, so Home does not offer the
        // same bill again.
        assertTrue(new cn.bravonix.client.storage.StorageExtraChargeOrder().getOrders().isEmpty());
    }

    /** J47 rule: a pushed extra charge that is already paid shows no dialog. */
    @Test
    public void paidExtraChargeShowsNoDialog() throws Exception {
        String phone = "13912000004";
        int n = order(phone, true);
        Backend.state().extraCharge(n, 30);
        // A second payment settles the extra charge, so the stored order below is already paid.
        api(phone, "/Orders/affirmPayment", "orderNum", "" + n, "paymentMode", "1");
        new StorageGudie().putCached(CommonUtils.getAppVersionCode());
        new StorageBanner().saveLastOpenTime(System.currentTimeMillis());
        // Stores the order as the extra-charge push would have.
        new cn.bravonix.client.storage.StorageExtraChargeOrder().addOrder(new cn.bravonix.client.storage.StorageExtraChargeOrder.ExtraChargeOrder("" + n));

        app.launch(HomeActivity.class, new Intent());
        // Two seconds of app time for Home to check the stored order against the server before
        // asserting no dialog.
        app.settle(2000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogExtraCharges);
    }

    /** J48: "立即支付" on an unpaid order, balance confirmed: paid on the server, the list refreshes without the button. */
    @Test
    public void payUnpaidOrderFromListByBalance() throws Exception {
        String phone = "13912000005";
        app.login(phone, 500);
        int n = Backend.state().addOrder(phone, 131, 1, 8);

        openOrders();
        shows("立即支付");
        app.click("立即支付");
        payWith(R.id.balance);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        until(() -> !app.texts().contains("立即支付"));
        // 500 less the order's 37.5; Flag 2 is the status the server holds after the payment.
        assertEquals(462.5, api(phone, "/Users/getUserMoneyInfo").get("accountBalance").getAsDouble(), 0.001);
        assertEquals(2, api(phone, "/Orders/getDetail", "orderNum", "" + n).getAsJsonObject("order").getAsJsonObject("OrderStatus").get("Flag").getAsInt());
    }

    /** J48 rules: a balance too small and a phone without WeChat show the code's messages; nothing is paid. */
    @Test
    public void shortBalanceAndNoWechatShowMessages() throws Exception {
        String phone = "13912000006";
        app.login(phone, 10);
        Backend.state().addOrder(phone, 131, 1, 8);

        openOrders();
        shows("立即支付");
        app.click("立即支付");
        payWith(R.id.balance);
        // Polled rather than asserted at once, so the balance reply has time to arrive.
        until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        app.click("立即支付");
        payWith(R.id.weixin);
        // The test device has no WeChat installed, so the app refuses before any request.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().contains("立即支付"));
        // The balance is still the 10 given at login: neither attempt took money.
        assertEquals(10.0, api(phone, "/Users/getUserMoneyInfo").get("accountBalance").getAsDouble(), 0.001);
    }

    /** J53: "实时追踪" fetches the order's track: the driver's card, his path on the map up to where he is; the driver can be favourited. */
    @Test
    public void trackingShowsDriverPositionFromServer() throws Exception {
        String phone = "13912000007";
        int n = order(phone, false);
        // The first track gives the driver's position at confirmation, which becomes the start of
        // his path.
        JsonObject confirmed = api(phone, "/Orders/getTrackAndLocation", "orderNum", "" + n);
        // Moves the driver 0.006 east only, so the start and the current position differ in
        // longitude alone.
        Backend.state().driverMoves(n, confirmed.get("lat").getAsDouble(), confirmed.get("lng").getAsDouble() + 0.006);
        JsonObject track = api(phone, "/Orders/getTrackAndLocation", "orderNum", "" + n);

        openOrders();
        shows("实时追踪");
        app.click("实时追踪");
        Activity follow = next(InRealTimeFollowActivity.class);
        List<String> texts = shows("未收藏");
        assertTrue(texts.toString(), texts.contains("实时追踪") && texts.contains(track.getAsJsonObject("driverInfo").get("name").getAsString() + "  小面包车"));
        // The favourite label must appear exactly once on the screen.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "收藏司机"));
        BaiduMap map = ((MapView) follow.findViewById(R.id.mapView)).getMap();
        boolean driverShown = false, pathStart = false, line = false;
        for (Overlay o : map.getOverlays()) {
            // Exact double comparison works because the marker's position is read from the same
            // server numbers.
            driverShown |= o instanceof Marker && ((Marker) o).getPosition().latitude == track.get("lat").getAsDouble()
                    && ((Marker) o).getPosition().longitude == track.get("lng").getAsDouble();
            // Longitude alone tells the path's start from the driver's current marker, since only
            // longitude changed.
            pathStart |= o instanceof Marker && ((Marker) o).getPosition().longitude == confirmed.get("lng").getAsDouble();
            // Any overlay that is not a marker is taken as the drawn path line.
            line |= !(o instanceof Marker);
        }
        assertTrue(driverShown && pathStart && line);

        follow.findViewById(R.id.lLayout_driver_collection).performClick();
        shows("已收藏");
        // The server's favourite list now holds this driver.
        assertEquals(1, api(phone, "/Users/getFavouriteDriverList").getAsJsonArray("driverList").size());
    }

    /** J53 rule: when the server has no track for the order, its message shows and the screen closes. */
    @Test
    public void trackingErrorClosesScreen() throws Exception {
        String phone = "13912000008";
        int n = order(phone, false);
        // The replacement answers the next track request with an error carrying this message.
        Backend.state().failNext("/Orders/getTrackAndLocation", 1, "订单还没有司机");

        Activity follow = app.launch(InRealTimeFollowActivity.class, new Intent().putExtra("orderNum", n));
        until(follow::isFinishing);
        assertEquals("订单还没有司机", ShadowToast.getTextOfLatestToast());
    }

    /** J54: "评价订单" with five stars, a tag and a comment typed in the box below them reaches the server; the list then offers the share-for-discount pop-ups. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void rateOrderThenShareForDiscount() throws Exception {
        // This test's phone-size screen replaces the class's tall one, so the scroll check below
        // needs the scroll view to work.
        String phone = "13912000009";
        int n = order(phone, true);

        Activity orders = openOrders();
        shows("评价订单");
        app.click("评价订单");
        Activity rate = next(EvaluateOrderActivity.class);
        shows("准时到达");
        stars(5);
        app.click("准时到达");
        View tag = app.view("准时到达");
        // The tapped tag is its root layout, whose background turns to the selected drawable.
        assertEquals(R.id.rl_rootView, tag.getId());
        assertEquals(R.drawable.driver_label_selected, shadowOf(tag.getBackground()).getCreatedFromResId());
        EditText comment = rate.findViewById(R.id.et_comment_content);
        // Scrolling to the end must bring both the comment box and the submit button into view.
        rate.findViewById(R.id.scroll).scrollTo(0, 10000);
        assertTrue(comment.getGlobalVisibleRect(new Rect()) && rate.findViewById(R.id.btn_submit).getGlobalVisibleRect(new Rect()));
        comment.setText("搬运很小心");
        app.click("提交");
        until(rate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The server records stars, tag and comment together in one progress entry.
        assertEquals("已评价 5星 准时到达 搬运很小心", lastProgress(phone, n));

        app.current = orders;
        // The rating screen's result is handed back by hand, which makes the orders list show the
        // share pop-up.
        shadowOf(orders).receiveResult(rate.getIntent(), shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
        PopupWindow share = popup();
        assertTrue(share instanceof cn.bravonix.client.ui.view.ShareForDiacountPopwindow && share.isShowing());
        // Tapping share in the first pop-up replaces it with the share-content pop-up.
        share.getContentView().findViewById(R.id.share_for_discount_share).performClick();
        assertTrue(popup() instanceof cn.bravonix.client.ui.view.ShareForDiacountContentPopwindow && popup().isShowing());
    }

    /** J54 rules: no star, then three stars without a comment, show the code's messages and send nothing. */
    @Test
    public void lowRatingNeedsAComment() throws Exception {
        String phone = "13912000010";
        int n = order(phone, true);

        app.launch(EvaluateOrderActivity.class, new Intent().putExtra("orderNum", n));
        shows("准时到达");
        app.click("提交");
        assertEquals("请您选择星星，为司机打分", ShadowToast.getTextOfLatestToast());
        stars(3);
        // Three stars show the label "一般" and make a comment required.
        assertTrue(app.texts().contains("一般"));
        app.click("提交");
        assertEquals("请填写备注信息", ShadowToast.getTextOfLatestToast());
        // The newest entry is still the finish entry, so no rating was sent.
        assertEquals("订单已完成 司机已完成服务", lastProgress(phone, n));
    }

    /** J55: "投诉" from the rating screen: a reason and a note reach the server, "投诉成功，客服已受理". */
    @Test
    public void complainFromRatingScreen() throws Exception {
        String phone = "13912000011";
        int n = order(phone, true);

        app.launch(EvaluateOrderActivity.class, new Intent().putExtra("orderNum", n));
        shows("投诉");
        app.click("投诉");
        Activity complaint = next(ComplaintActivity.class);
        app.click("司机迟到");
        app.click("车型与订单不符");
        ((TextView) complaint.findViewById(R.id.et_complaint_detail)).setText("晚到一小时");
        app.click("提交");
        until(complaint::isFinishing);
        assertEquals("投诉成功，客服已受理", ShadowToast.getTextOfLatestToast());
        // Both tapped reasons reach the server, joined by a comma in the order tapped.
        assertEquals("投诉已受理 司机迟到,车型与订单不符", lastProgress(phone, n));
    }

    /** J55 rules: no reason shows the code's message and sends nothing; "呼叫客服" dials the service number. */
    @Test
    public void complaintNeedsAReason() throws Exception {
        String phone = "13912000012";
        int n = order(phone, true);

        Activity complaint = app.launch(ComplaintActivity.class, new Intent().putExtra("orderNum", n));
        app.click("提交");
        assertEquals("请至少选一个原因", ShadowToast.getTextOfLatestToast());
        assertFalse(complaint.isFinishing());
        // No complaint reached the server: the newest entry is still the finish entry.
        assertEquals("订单已完成 司机已完成服务", lastProgress(phone, n));

        app.click("呼叫客服");
        // The dial intent is recorded rather than run, so its action and number can be checked.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());
    }
}
