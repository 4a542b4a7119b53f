/*
 * Tests the driver-choosing screen on orders that PayFlow.paid has already paid by balance.
 * choose() starts SelectDriverActivity and waits until the header "已有3位司机响应" shows, so the driver
 * list is there before anything is tapped. The tests cover confirming a driver (checked again
 * through the order detail from the server), the city's confirm countdown running out, and back
 * and cancel. Screens started from these pages are read as intents from the application shadow
 * instead of being run.
 */
package cn.bravonix.client.pay;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import client.bravonix.cn.lib_storage.JsonHelp;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.InRealTimeFollowActivity;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.mode.OrderInfoForResult;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.OrdersActivity;
import cn.bravonix.client.ui.activity.SelectDriverActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: choosing one of the drivers who answered. */
@RunWith(RobolectricTestRunner.class)
public class SelectDriverTest {

    private Activity choose(PayFlow flow, OrderInfoForResult order) {
        SelectDriverActivity.start(flow.host(), order);
        Activity select = flow.app.awaitNext(1000);
        // This waits for the server's driver list; the extra 200 ms lets the list rows finish
        // drawing.
        flow.until(() -> flow.app.texts().contains("已有3位司机响应"));
        flow.app.settle(200);
        return select;
    }

    /** J18: the answering drivers are listed, unrated ones with 0; choosing the first confirms it on the server and opens live tracking. */
    @Test
    public void choosingADriverOpensTracking() {
        PayFlow flow = new PayFlow();
        OrderInfoForResult order = flow.paid("13960000201");
        // The backend answers this order with drivers that have no rating, so the list must show
        // "评分:0.0".
        Backend.state().unratedDrivers(Integer.parseInt(order.OrderNum));
        Activity select = choose(flow, order);
        assertTrue(flow.app.texts().toString(), flow.app.texts().contains("已有3位司机响应"));
        assertTrue(flow.app.texts().toString(), flow.app.texts().contains("评分:0.0"));
        // The text right after the header is the first driver's name, which is later looked for in
        // the order detail.
        String name = flow.app.texts().get(flow.app.texts().indexOf("已有3位司机响应") + 1);

        flow.app.click("选择司机");
        // The screen finishes only after the server has confirmed the choice, so this waits on
        // that.
        flow.until(select::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InRealTimeFollowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Integer.parseInt(order.OrderNum), next.getIntExtra("orderNum", 0));
        assertEquals("北京", next.getStringExtra("city"));
        assertTrue(select.isFinishing());
        // The order detail from the server must carry the chosen driver's name, which shows the
        // choice was stored.
        String detail = flow.call((c, h, r, p) -> c.requestOrderDetail(h, r, p, "test"), "orderNum", order.OrderNum);
        assertTrue(detail, detail.contains("\"name\":\"" + name + "\""));
    }

    /** When the city's confirm countdown (30 s here, not the default 120) ends the order list opens and says the system assigns a driver. */
    @Test
    public void countdownEndOpensOrdersWithAutoAssignNotice() {
        PayFlow flow = new PayFlow();
        // The city data is saved before the screen starts, because the screen reads its countdown
        // length when it opens.
        new StorageCityData().saveCityData(new JsonHelp<CityData>(CityData.class).getItem(
                "{\"city\":[{\"name\":\"北京\",\"time\":{\"waitTimeOfConfirm\":30}}]}"));
        SelectDriverActivity.start(flow.host(), flow.paid("13960000202"));
        flow.app.awaitNext(1000);
        // After the one-second wait, the 30 s countdown reads 29.
        assertTrue(flow.app.texts().toString(), flow.app.texts().contains("29秒后自动为您指派司机"));
        // 31 s covers the remaining 29 s, with room for the orders screen to open.
        Activity orders = flow.app.awaitNext(31000);
        assertTrue(String.valueOf(orders), orders instanceof OrdersActivity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(orders.getString(R.string.fix_order_dialog_content),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fix_message_dialog_tv)).getText().toString());
    }

    /** Back is ignored; cancelling (after confirming) goes home with the cancel message. */
    @Test
    public void backStaysAndCancelGoesHome() {
        PayFlow flow = new PayFlow();
        Activity select = choose(flow, flow.paid("13960000203"));
        // Back does nothing here; the screen must stay.
        select.onBackPressed();
        assertFalse(select.isFinishing());

        flow.tap(R.id.common_right_button);
        flow.tapInDialog(R.id.dialog_cancel_order_btn);
        assertEquals("订单已成功取消!", flow.toast("订单已成功取消!"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The balance is back at the 500 it started with, so whatever paid() took by balance was
        // returned on cancel.
        assertEquals(500, flow.user.balance, 0.001);
    }
}
