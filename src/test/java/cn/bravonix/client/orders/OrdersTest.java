package cn.bravonix.client.orders;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import backend.Backend;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.storage.StorageBanner;
import cn.bravonix.client.storage.StorageGudie;
import cn.bravonix.client.ui.activity.CancelOrderActivity;
import cn.bravonix.client.ui.activity.HistoryOrderActivity;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.OrderDetailActivity;
import cn.bravonix.client.ui.activity.OrderStatusActivity;
import cn.bravonix.client.ui.activity.OrdersActivity;
import cn.bravonix.client.ui.activity.PersonCenterActivity;
import cn.bravonix.client.ui.activity.ScannerImageActivity;
import cn.bravonix.client.ui.activity.WelcomeActivity;
import cn.bravonix.client.utils.CommonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40-J43, J49-J52: my orders, from PersonCenter "我的订单", against orders the backend replacement holds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class OrdersTest {

    private final AppDriver app = new AppDriver();

    /** Welcome -> Home -> PersonCenter -> "我的订单", as a logged-in user in Beijing. */
    static Activity openOrders(AppDriver app) {
        app.city("北京市", "131");
        new StorageGudie().putCached(CommonUtils.getAppVersionCode());
        new StorageBanner().saveLastOpenTime(System.currentTimeMillis());
        app.launch(WelcomeActivity.class, null);
        awaitHome(app).findViewById(R.id.user_center).performClick();
        assertTrue(app.awaitNext(1000) instanceof PersonCenterActivity);
        app.click("我的订单");
        Activity orders = app.awaitNext(1000);
        app.settle(500);
        return orders;
    }

    /** Waits for the next screen to be Home with its freight tab shown. */
    static Activity awaitHome(AppDriver app) {
        Activity home = app.awaitNext(5000);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        for (int i = 0; i < 30 && home.findViewById(R.id.address_items) == null; i++) app.settle(100);
        return home;
    }

    /** Runs the app until the condition holds (requests answer on background threads). */
    static void until(AppDriver app, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) app.settle(100);
        assertTrue("timed out on " + app.current.getClass().getSimpleName() + ": " + app.texts(), condition.getAsBoolean());
    }

    static List<String> shows(AppDriver app, String text) {
        until(app, () -> app.texts().contains(text));
        return app.texts();
    }

    /** From the order list, opens order n's detail and then its "订单状态" row. */
    static Activity openStatus(AppDriver app, int n) {
        openOrders(app);
        shows(app, "订单号: " + n);
        app.click("订单号: " + n);
        app.awaitNext(1000);
        app.click("订单状态");
        return app.awaitNext(1000);
    }

    /** Calls the backend replacement as another client would (the driver's side, or an earlier booking). */
    static JsonObject api(String phone, String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder("session_id=" + Backend.state().login(phone));
        for (int i = 0; i < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://test.freight-app.example:" + AppDriver.port() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply.get("data").getAsJsonObject();
    }

    /** An order paid from the balance with a driver confirmed (in service). */
    static int confirmedOrder(String phone) throws Exception {
        int n = Backend.state().addOrder(phone, 131, 1, 8);
        api(phone, "/Orders/affirmPayment", "orderNum", "" + n, "paymentMode", "1");
        api(phone, "/Orders/confirmDriver", "orderNum", "" + n, "auto", "1");
        return n;
    }

    static int completedOrder(String phone) throws Exception {
        int n = confirmedOrder(phone);
        Backend.state().finishOrder(n);
        return n;
    }

    /** An order booked as Home sends it (two Beijing stops, car 1), with the extra fields given. */
    static int bookedOrder(String phone, String... extra) throws Exception {
        String[] kv = {"orderCity", "北京", "CarType", "1", "poiList",
                "[{\"deliverAddress\":\"天安门\",\"deliverLat\":\"39.9087\",\"deliverLng\":\"116.3975\",\"deliverCity\":\"北京\"},"
                        + "{\"deliverAddress\":\"西单\",\"deliverLat\":\"39.9135\",\"deliverLng\":\"116.3740\",\"deliverCity\":\"北京\"}]"};
        String[] all = java.util.Arrays.copyOf(kv, kv.length + extra.length);
        System.arraycopy(extra, 0, all, kv.length, extra.length);
        return api(phone, "/OrderApi/updateOrder_v2", all).get("OrderNum").getAsInt();
    }

    static android.app.Dialog dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** J40: the orders are listed by tab: all, in progress, to evaluate ("已完成"). */
    @Test
    public void myOrdersAreListedByTab() throws Exception {
        String phone = "13911000001";
        app.login(phone, 500);
        int unpaid = Backend.state().addOrder(phone, 131, 1, 12);
        int done = completedOrder(phone);

        assertTrue(openOrders(app) instanceof OrdersActivity);
        List<String> all = shows(app, "订单号: " + done);
        assertTrue(all.toString(), all.contains("订单号: " + unpaid) && all.contains("订单号: " + done));
        assertTrue(all.toString(), all.contains("立即支付") && all.contains("评价订单"));
        assertEquals(all.toString(), 1, java.util.Collections.frequency(all, "全部"));

        app.click("进行中");
        assertFalse(shows(app, "订单号: " + unpaid).contains("订单号: " + done));

        app.click("已完成");
        assertFalse(shows(app, "订单号: " + done).contains("订单号: " + unpaid));

        app.view("进行中").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        app.view("已完成").performClick();
        assertFalse(shows(app, "订单号: " + done).contains("订单号: " + unpaid));
    }

    /** J40: pulling the list down from its top and releasing it asks the server again; a short pull does not. */
    @Test
    public void pullDownRefreshesTheList() throws Exception {
        String phone = "13911000012";
        app.login(phone, 500);
        int first = Backend.state().addOrder(phone, 131, 1, 5);
        Activity orders = openOrders(app);
        shows(app, "订单号: " + first);
        int added = Backend.state().addOrder(phone, 131, 1, 6);
        android.view.View list = orders.findViewById(R.id.fragment_zrclist);

        pull(list, 20);
        app.settle(1000);
        assertFalse(app.texts().contains("订单号: " + added));
        pull(list, 300);
        shows(app, "订单号: " + added);
    }

    private static void pull(android.view.View list, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50 * i, actions[i], 200, 100 + dy * i / 2, 0));
        }
    }

    /** J41: the footer of an empty current list opens the history; a cancelled order there opens no detail. */
    @Test
    public void historyListsCancelledOrderWithoutDetail() throws Exception {
        String phone = "13911000002";
        app.login(phone, 500);
        int n = Backend.state().addOrder(phone, 131, 1, 5);
        api(phone, "/Orders/cancel", "orderNum", "" + n, "reason", "其他原因|");

        openOrders(app);
        app.click("查看历史订单");
        assertTrue(app.awaitNext(1000) instanceof HistoryOrderActivity);
        shows(app, "订单号: " + n);
        app.click("订单号: " + n);
        assertNull(app.awaitNext(500));
    }

    /** J42: a row opens the detail; the driver can be favourited and unfavourited. */
    @Test
    public void detailShowsOrderAndFavouritesDriver() throws Exception {
        String phone = "13911000003";
        app.login(phone, 500);
        int n = completedOrder(phone);

        openOrders(app);
        shows(app, "订单号: " + n);
        app.tap(app.view("订单号: " + n));
        assertTrue(app.awaitNext(1000) instanceof OrderDetailActivity);
        List<String> texts = shows(app, "小面包车(8公里)");
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("" + n, "订单已完成", "评价订单")));

        app.click("收藏司机");
        shows(app, "已收藏");
        assertEquals(1, api(phone, "/Users/getFavouriteDriverList").get("driverList").getAsJsonArray().size());
        app.click("已收藏");
        shows(app, "收藏司机");
        assertEquals(0, api(phone, "/Users/getFavouriteDriverList").get("driverList").getAsJsonArray().size());
    }

    /** J43: the detail's status row opens the progress timeline, newest first. */
    @Test
    public void statusRowShowsProgressTimeline() throws Exception {
        String phone = "13911000004";
        app.login(phone, 500);
        int n = confirmedOrder(phone);

        assertTrue(openStatus(app, n) instanceof OrderStatusActivity);
        List<String> texts = shows(app, "订单已提交");
        assertTrue(texts.toString(), texts.indexOf("司机已接单") >= 0 && texts.indexOf("司机已接单") < texts.indexOf("订单已提交"));
    }

    /** J43: a just-booked order has one progress row, with no connector line below it. */
    @Test
    public void singleProgressRowHasNoConnectorBelow() throws Exception {
        String phone = "13911000013";
        app.login(phone, 500);
        int n = Backend.state().addOrder(phone, 131, 1, 5);

        Activity status = openStatus(app, n);
        shows(app, "订单已提交");
        assertEquals(android.view.View.INVISIBLE, status.findViewById(R.id.line_bottom).getVisibility());
    }

    /** J49 and the re-order dialog: cancel with a reason, the order leaves the list, "再下一单" opens Home with its stops. */
    @Test
    public void cancelWithReasonThenOrderAgain() throws Exception {
        String phone = "13911000005";
        app.login(phone, 500);
        int n = bookedOrder(phone);

        Activity orders = openOrders(app);
        shows(app, "取消订单");
        app.tap(app.view("取消订单"));
        dialog().findViewById(R.id.dialog_cancel_order_btn).performClick();
        Activity cancel = app.awaitNext(1000);
        assertTrue(cancel instanceof CancelOrderActivity);
        assertEquals(1, Collections.frequency(shows(app, "订单尚未支付,可直接取消"), "返回"));
        app.click("临时有事");
        app.click("确定");
        until(app, cancel::isFinishing);
        JsonObject history = api(phone, "/Orders/getHistoryList").get("orderList").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(n, history.get("OrderNum").getAsInt());
        assertEquals("临时有事, 不需要用车了|", history.get("cancelDesc").getAsString());

        app.current = orders;
        shadowOf(orders).receiveResult(cancel.getIntent(), shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
        until(app, () -> !app.texts().contains("订单号: " + n));
        dialog().findViewById(R.id.tv_dialog_positive_btn).performClick();
        awaitHome(app);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("天安门", "西单")));
    }

    /** J49 rules: no reason chosen shows the code's message and sends nothing; the text stops at 120 characters. */
    @Test
    public void cancelNeedsAReasonAndCapsTheText() throws Exception {
        String phone = "13911000006";
        app.login(phone, 500);
        int n = Backend.state().addOrder(phone, 131, 1, 5);

        openOrders(app);
        shows(app, "取消订单");
        app.click("取消订单");
        dialog().findViewById(R.id.dialog_cancel_order_btn).performClick();
        Activity cancel = app.awaitNext(1000);
        app.click("确定");
        assertEquals("取消原因必须选择一个", ShadowToast.getTextOfLatestToast());
        assertFalse(cancel.isFinishing());
        assertEquals(1, api(phone, "/Orders/getDetail", "orderNum", "" + n).getAsJsonObject("order")
                .getAsJsonObject("OrderStatus").get("Flag").getAsInt());

        android.widget.EditText text = (android.widget.EditText) cancel.findViewById(R.id.et_complaint_detail);
        text.setText(new String(new char[125]).replace('\0', '字'));
        assertEquals(120, text.length());
        assertTrue(app.texts().contains("还剩0字"));
    }

    /** J50: "再下一单" on an order of another city asks to switch city, then Home opens there with the same stops. */
    @Test
    public void orderAgainSwitchesCityAndKeepsStops() throws Exception {
        String phone = "13911000007";
        app.login(phone, 500);
        int n = Backend.state().addOrder(phone, 289, 1, 6);
        api(phone, "/Orders/affirmPayment", "orderNum", "" + n, "paymentMode", "1");
        Backend.state().finishOrder(n);

        openOrders(app);
        shows(app, "再下一单");
        app.click("再下一单");
        assertEquals("是否切换到上海?", ((android.widget.TextView) dialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog().findViewById(R.id.tv_dialog_positive_btn).performClick();
        assertEquals("289", new cn.bravonix.client.storage.StorageBRLocation().getCached().getCityCode());
        awaitHome(app);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("上海起点", "上海终点")));
    }

    /** J51: "联系司机" on an order in service opens the dialer with the driver's phone. */
    @Test
    public void contactDriverOpensDialer() throws Exception {
        String phone = "13911000008";
        app.login(phone, 500);
        int n = confirmedOrder(phone);
        String driverPhone = api(phone, "/Orders/getDetail", "orderNum", "" + n).getAsJsonObject("order")
                .getAsJsonObject("driverInfo").get("phone").getAsString();

        openOrders(app);
        shows(app, "联系司机");
        app.click("联系司机");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + driverPhone, dial.getDataString());
    }

    /** J51 rule: on the detail of an order with no driver yet, calling says the driver is still being read. */
    @Test
    public void callWithoutDriverSaysStillReading() throws Exception {
        String phone = "13911000009";
        app.login(phone, 500);
        int n = Backend.state().addOrder(phone, 131, 1, 5);

        openOrders(app);
        shows(app, "订单号: " + n);
        app.click("订单号: " + n);
        app.awaitNext(1000);
        shows(app, "订单已提交");
        app.click("联系司机");
        assertEquals("正在读取司机师傅信息", ShadowToast.getTextOfLatestToast());
    }

    /** J52: "确认回单" on a completed order needing a receipt confirms it on the server; the list refreshes without it. */
    @Test
    public void confirmReceiptRefreshesList() throws Exception {
        String phone = "13911000010";
        app.login(phone, 500);
        int n = bookedOrder(phone, "receiptType", "1");
        api(phone, "/Orders/affirmPayment", "orderNum", "" + n, "paymentMode", "1");
        Backend.state().finishOrder(n);

        openOrders(app);
        shows(app, "确认回单");
        app.click("确认回单");
        until(app, () -> !app.texts().contains("确认回单"));
        assertEquals("0", api(phone, "/Orders/getDetail", "orderNum", "" + n).getAsJsonObject("order")
                .getAsJsonObject("OrderStatus").get("isNeedReceipt").getAsString());
        assertTrue(app.texts().contains("评价订单"));
    }

    /** J44: the carrying photo of the detail opens full screen; the download icon saves it to DCIM. */
    @Test
    public void photoOpensAndSavesToDcim() throws Exception {
        String phone = "13911000011";
        app.login(phone, 500);
        int n = bookedOrder(phone, "carringType", "1",
                "goodsImgUrl", "http://test.freight-app.example:" + AppDriver.port() + "/img/goods.png");

        openOrders(app);
        shows(app, "订单号: " + n);
        app.click("订单号: " + n);
        app.awaitNext(1000);
        shows(app, "订单已提交");
        app.current.findViewById(R.id.iv_move_content).performClick();
        Activity photos = app.awaitNext(1000);
        assertTrue(photos instanceof ScannerImageActivity);
        app.settle(1000);
        photos.findViewById(R.id.common_right_iv).performClick();
        until(app, () -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("已成功下载到"));
        java.io.File saved = new java.io.File(toast.substring("已成功下载到".length()));
        assertTrue(saved.length() > 0);
        assertEquals(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), saved.getParentFile());
    }

    /** J44: the receipt photo the driver handed in shows on the finished order's detail and saves; a photo the server lacks fails to save. */
    @Test
    public void receiptPhotoSavesAndAMissingPhotoDoesNot() throws Exception {
        String phone = "13911000012";
        String server = "http://test.freight-app.example:" + AppDriver.port();
        app.login(phone, 500);
        int n = bookedOrder(phone, "receiptType", "2", "carringType", "1", "goodsImgUrl", server + "/files/missing.jpg");
        api(phone, "/Orders/affirmPayment", "orderNum", "" + n, "paymentMode", "1");
        Backend.state().finishOrder(n);
        try (java.io.InputStream photo = new URL(server + "/img/receipt.png").openStream()) {
            Backend.state().handInReceipt(n, photo.readAllBytes());
        }

        openOrders(app);
        shows(app, "订单号: " + n);
        app.click("订单号: " + n);
        Activity detail = app.awaitNext(1000);
        shows(app, "电子回单");
        assertTrue(savePhoto(detail, R.id.iv_receipt_content).startsWith("已成功下载到"));
        assertEquals("下载失败", savePhoto(detail, R.id.iv_move_content));
    }

    /** Opens a photo of the detail full screen, taps its download icon and answers the toast. */
    private String savePhoto(Activity detail, int photo) {
        assertEquals(android.view.View.VISIBLE, detail.findViewById(photo).getVisibility());
        ShadowToast.reset();
        detail.findViewById(photo).performClick();
        Activity screen = app.awaitNext(1000);
        assertTrue(String.valueOf(screen), screen instanceof ScannerImageActivity);
        app.settle(1000);
        screen.findViewById(R.id.common_right_iv).performClick();
        until(app, () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
