package cn.bravonix.client.legacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

import backend.Backend;
import client.bravonix.cn.lib_storage.JsonHelp;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.base.TerminalActivity;
import cn.bravonix.client.controller.activity.InRealTimeFollowActivity;
import cn.bravonix.client.mode.DriverOnWayInfoFromOrders;
import cn.bravonix.client.ui.activity.AccountSaveMoneyActivity;
import cn.bravonix.client.ui.activity.DriverInfoActivity;
import cn.bravonix.client.ui.activity.EvaluationDriverActivity;
import cn.bravonix.client.ui.activity.IdeaActivity;
import cn.bravonix.client.ui.activity.OrdersActivity;
import cn.bravonix.client.ui.activity.OweFeeActivity;
import cn.bravonix.client.ui.activity.PriceDescriptionActivity;
import cn.bravonix.client.ui.activity.SelectCurrentCityActivity;
import cn.bravonix.client.ui.fragment.PriceDescriptionFragment;
import cn.bravonix.client.utils.Clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J62-J66 and the savings screen: the older screens nothing in the app starts, run from their intents against the server. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** J62: five hearts, "favourite" and a typed comment on a finished order; the server keeps the driver as a favourite and the caller gets 19. */
    @Test
    public void ratesDriver() throws Exception {
        AppDriver app = new AppDriver();
        String token = Backend.state().login(app.login("13913001001", 500).phone);
        int order = Backend.state().addOrder("13913001001", 131, 0, 5);
        post("/Orders/affirmPayment", "session_id=" + token + "&orderNum=" + order + "&paymentMode=1");
        post("/Orders/confirmDriver", "session_id=" + token + "&orderNum=" + order + "&auto=1");
        Backend.state().driverMoves(order, 39.915119, 116.403963);
        Backend.state().finishOrder(order);
        // J53 → J62: the tracking screen's rating entry (shown when the server has a recorded path) hands its driver on
        Activity follow = app.launch(InRealTimeFollowActivity.class, new Intent().putExtra("orderNum", order));
        app.settle(1000);
        View entry = follow.findViewById(R.id.lLayout_driver_evaluation);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        Activity screen = app.awaitNext(3000);
        assertTrue(String.valueOf(screen), screen instanceof EvaluationDriverActivity);
        // the hearts show side by side before any tap; a tap on the third fills three
        int[] hearts = {R.id.iv_driver_heart_1, R.id.iv_driver_heart_2, R.id.iv_driver_heart_3, R.id.iv_driver_heart_4, R.id.iv_driver_heart_5};
        View first = screen.findViewById(hearts[0]), last = screen.findViewById(hearts[4]);
        assertTrue(last.getLeft() > first.getLeft() && last.getTop() == first.getTop());
        for (int tapped : new int[]{0, 3}) {
            if (tapped > 0) screen.findViewById(hearts[tapped - 1]).performClick();
            for (int i = 0; i < 5; i++) {
                assertEquals(i < tapped ? R.drawable.heart_sel : R.drawable.heart_nor,
                        shadowOf(screen.findViewById(hearts[i]).getBackground()).getCreatedFromResId());
            }
        }
        screen.findViewById(R.id.iv_driver_heart_5).performClick();
        screen.findViewById(R.id.share).performClick();
        ((EditText) screen.findViewById(R.id.content)).setText("很准时");
        app.click("下一步");
        app.settle(1000);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(19, shadowOf(screen).getResultCode());
        assertTrue(post("/Users/getFavouriteDriverList", "session_id=" + Backend.state().login("13913001001")).contains("\"total\":\"1\""));
        assertTrue(post("/Orders/getOrderProgress", "session_id=" + Backend.state().login("13913001001") + "&orderNum=" + order).contains("5星 很准时"));
    }

    /** J63: with a driver on the way his car is drawn next to the pickup pin; once he has arrived the screen says so and opens the orders. */
    @Test
    public void watchesDriverApproach() throws Exception {
        AppDriver app = new AppDriver();
        String token = Backend.state().login(app.login("13913001002", 500).phone);
        int order = Backend.state().addOrder("13913001002", 131, 0, 5);
        post("/Orders/affirmPayment", "session_id=" + token + "&orderNum=" + order + "&paymentMode=1");
        post("/Orders/confirmDriver", "session_id=" + token + "&orderNum=" + order + "&auto=1");
        Activity screen = app.launch(DriverInfoActivity.class, driverInfoIntent(order));
        app.settle(3500);
        assertEquals(2, ((MapView) screen.findViewById(R.id.map)).getMap().getOverlays().size());

        Backend.state().finishOrder(order);
        app.launch(DriverInfoActivity.class, driverInfoIntent(order));
        assertTrue(app.awaitNext(1000) instanceof OrdersActivity);
        assertEquals("司机已经到达发货地", ShadowToast.getTextOfLatestToast());
    }

    /** J64: the amount owed and the orders that owe it; paying asks the server for one trade over the whole debt and runs Alipay (cancelled here). */
    @Test
    public void paysOutstandingFees() {
        AppDriver app = new AppDriver();
        app.login("13913001003", 0);
        int order = Backend.state().addOrder("13913001003", 131, 0, 5);
        int other = Backend.state().addOrder("13913001003", 131, 0, 5);
        for (int owing : new int[]{order, other}) {
            Backend.state().finishOrder(owing);
            Backend.state().extraCharge(owing, 20);
        }
        Activity screen = app.launch(OweFeeActivity.class, null);
        app.settle(1500);
        layout(screen);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("￥100", "订单号: " + order, "订单号: " + other, "(欠50.0元)")));
        assertFalse(app.texts().toString(), app.texts().contains("下一步"));
        // The seeded orders are booked for tomorrow at noon in Beijing; rows show that time as the app formats it.
        Calendar noon = Calendar.getInstance(TimeZone.getTimeZone(Clock.ZONE_ID));
        noon.add(Calendar.DAY_OF_MONTH, 1);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        String booked = Clock.formatTime(noon.getTimeInMillis() / 1000).substring(0, 14);
        boolean shown = false;
        for (String text : app.texts()) {
            assertFalse(text, text.matches("\\d{10}"));
            shown |= text.startsWith(booked);
        }
        assertTrue(booked + " in " + app.texts(), shown);

        app.click("补缴欠费");
        app.settle(1500);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
    }

    /** J64 rule: with nothing owed the pay button is not offered. */
    @Test
    public void noDebtOffersNoPayment() {
        AppDriver app = new AppDriver();
        app.login("13913001004", 0);
        Activity screen = app.launch(OweFeeActivity.class, null);
        app.settle(1500);
        assertTrue(app.texts().contains("￥0"));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.bTn_pay_owe_fee).getVisibility());
    }

    /** J65: feedback of a chosen kind is sent and the screen closes. */
    @Test
    public void sendsFeedback() {
        AppDriver app = new AppDriver();
        app.login("13913001005", 0);
        Activity screen = app.launch(IdeaActivity.class, null);
        assertFalse(app.texts().toString(), app.texts().contains("下一步") || app.texts().contains("资费意见"));
        screen.findViewById(R.id.idea_select_image_container).performClick();
        app.click("资费意见");
        ((EditText) screen.findViewById(R.id.idea_content)).setText("夜间加价太高");
        app.click("发送");
        app.settle(1500);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** J65 rules: empty feedback is refused before sending; a refusal by the server is shown and the screen stays. */
    @Test
    public void feedbackMistakes() {
        AppDriver app = new AppDriver();
        app.login("13913001006", 0);
        Activity screen = app.launch(IdeaActivity.class, null);
        app.click("发送");
        assertEquals("请输入您对产品的建议，以便于我们能为您提供更优质的服务", ShadowToast.getTextOfLatestToast());

        Backend.state().failNext("/infos/feedback", 1, "反馈太频繁,请稍后再试");
        ((EditText) screen.findViewById(R.id.idea_content)).setText("建议");
        app.click("发送");
        app.settle(1500);
        assertEquals("反馈太频繁,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(screen.findViewById(R.id.idea_btn_send).isEnabled());
    }

    /** J66: the move-house tariff table of the stored city, rows laid out; another city picked in the city list loads its table. */
    @Test
    public void pricingTableByCity() {
        AppDriver app = new AppDriver();
        app.city("北京", "131");
        PriceDescriptionActivity.start(Robolectric.setupActivity(Activity.class), 5);
        Activity screen = app.next();
        app.settle(1500);
        layout(screen);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("北京", "小面搬家", "金杯搬家", "厢货搬家", "楼层费")));
        // each cell shows its price and unit, with the range under it
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("180元", "10公里内", "8元/公里", "超出10公里后", "20元/层", "无电梯时")));

        app.click("选择用车城市");
        Intent pick = shadowOf(screen).getNextStartedActivity();
        Activity picker = app.launch(SelectCurrentCityActivity.class, pick);
        app.settle(1000);
        app.click("上海");
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        app.current = screen;
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("上海", "金杯搬家")));
    }

    /** J66: the tariff page as a fragment in the joined TerminalActivity, rows laid out. */
    @Test
    public void pricingFragmentInTerminal() {
        AppDriver app = new AppDriver();
        app.city("广州", "257");
        app.launch(TerminalActivity.class, TerminalActivity.createIntent(context, PriceDescriptionFragment.class, new Bundle()).getIntent());
        app.settle(1500);
        layout(app.current);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("收费标准", "广州", "小面包车", "中货车", "起步价")));
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("25元", "5公里内", "20%", "22:00-06:00")));
    }

    /** J66: a city the server has no tariff for shows the failure panel, on the screen and in the fragment. */
    @Test
    public void pricingTableFailureShowsThePanel() {
        AppDriver app = new AppDriver();
        app.city("拉萨", "999");
        PriceDescriptionActivity.start(Robolectric.setupActivity(Activity.class), 5);
        Activity screen = app.next();
        app.settle(1500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.data_fail_ll).getVisibility());
        app.launch(TerminalActivity.class, TerminalActivity.createIntent(context, PriceDescriptionFragment.class, new Bundle()).getIntent());
        app.settle(1500);
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.data_fail_ll).getVisibility());
    }

    /** The savings screen: picking a period in the title's drop-down shows it as the title. */
    @Test
    public void savingsPeriodFilter() {
        AppDriver app = new AppDriver();
        Activity screen = app.launch(AccountSaveMoneyActivity.class, null);
        app.click("全部时间");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.pbr_pop_peroid_week).performClick();
        assertEquals(screen.getString(R.string.fragment_account_three_month), app.texts().get(0));
        assertFalse(popup.isShowing());
    }

    /** The older address picker finds its views by the older version's ids; its back button closes it. */
    @Test
    public void olderAddressPickerGoesBack() {
        AppDriver app = new AppDriver();
        Activity picker = app.launch(cn.bravonix.client.controller.activity.SelectAddressActivity.class, null);
        app.click("返回");
        assertTrue(picker.isFinishing());
    }

    private Intent driverInfoIntent(int order) {
        return new Intent(context, DriverInfoActivity.class).putExtra("orderNumber", "" + order)
                .putExtra("DriverOnWayInfoFromOrders", new JsonHelp<DriverOnWayInfoFromOrders>(DriverOnWayInfoFromOrders.class)
                        .getItem("{\"name\":\"司机\",\"carNum\":\"京A1\",\"deliverLat\":39.915,\"deliverLng\":116.404}"));
    }

    /** Lays the screen out at a phone's size, so list rows exist. */
    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 3000);
    }

    private static String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppDriver.port() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
