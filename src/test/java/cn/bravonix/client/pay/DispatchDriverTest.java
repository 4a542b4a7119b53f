/*
 * Drives the screen that waits for drivers after an order is paid, using PayFlow to book and pay
 * orders, advance the app and tap through dialogs. Each test opens the screen through waitFor, or
 * through the pay screen in the cash case, and then acts on it by waiting for the poll,
 * cancelling, pressing back, delivering a push or adding a tip. Balances are compared on flow.user
 * against 500, the value the refund check returns to, and server state is read back through
 * flow.call.
 */
package cn.bravonix.client.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.OrderInfoForResult;
import cn.bravonix.client.mode.PayMethod;
import cn.bravonix.client.ui.activity.DispatchDriverActivity;
import cn.bravonix.client.ui.activity.OrderDetailActivity;
import cn.bravonix.client.ui.activity.PayOrderActivity;
import cn.bravonix.client.ui.activity.SelectDriverActivity;
import cn.bravonix.client.ui.fragment.HomeFreightFragment;

import com.belvelia.jpush.MyJPushReciever;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J17: waiting for drivers after paying; cancel, leave, push, tip. */
@RunWith(RobolectricTestRunner.class)
public class DispatchDriverTest {

    /**
     * Opens the screen with its static start from the host screen and returns whichever activity
     * comes next within one second.
     */
    private Activity waitFor(PayFlow flow, OrderInfoForResult order) {
        DispatchDriverActivity.start(flow.host(), order);
        return flow.app.awaitNext(1000);
    }

    /** J17: the wait shows the server's hint and a timer; drivers answer on the second poll and the choice opens. */
    @Test
    public void driversAnswerAndTheChoiceOpens() {
        PayFlow flow = new PayFlow();
        Activity dispatch = waitFor(flow, flow.paid("13960000101"));
        flow.until(() -> flow.app.texts().contains("已通知附近6位司机"));
        flow.app.settle(1000);
        assertTrue(flow.app.texts().toString(), flow.app.texts().contains("正在为您寻找司机"));
        // After one further second of settling, the timer must read between one and nine seconds,
        // which shows it is running but has not yet reached ten.
        assertTrue(((TextView) dispatch.findViewById(R.id.tv_waitTime)).getText().toString().matches("00:0[1-9]"));
        // A balance-paid order shows neither the tip row nor the back button, whereas the cash
        // test below expects the tip row to be visible.
        assertEquals(View.GONE, dispatch.findViewById(R.id.rl_addTip).getVisibility());
        assertEquals(View.GONE, dispatch.findViewById(R.id.common_back_button).getVisibility());

        Activity next = flow.next();
        assertTrue(String.valueOf(next), next instanceof SelectDriverActivity);
        assertTrue(dispatch.isFinishing());
    }

    /** Cancelling (after confirming) refunds the balance; leaving (after confirming) lets the system assign the nearest driver. */
    @Test
    public void cancelRefundsAndLeavingAssignsAutomatically() {
        PayFlow flow = new PayFlow();
        OrderInfoForResult order = flow.paid("13960000102");
        Activity dispatch = waitFor(flow, order);
        // Paying takes needPay off the balance, and the refund check below expects the balance to
        // return to 500.
        assertEquals(500 - order.needPay, flow.user.balance, 0.001);
        flow.app.click("取消订单");
        flow.tapInDialog(R.id.dialog_cancel_order_btn);
        assertEquals("订单已成功取消!", flow.toast("订单已成功取消!"));
        assertTrue(dispatch.isFinishing());
        assertEquals(500, flow.user.balance, 0.001);

        order = flow.paid("13960000103");
        dispatch = waitFor(flow, order);
        // The back press raises a confirm dialog, and its positive button leaves the wait and
        // opens the order's detail.
        dispatch.onBackPressed();
        flow.app.settle(300);
        flow.tapInDialog(R.id.tv_dialog_positive_btn);
        Activity detail = flow.next();
        assertTrue(String.valueOf(detail), detail instanceof OrderDetailActivity);
        assertEquals(Integer.parseInt(order.OrderNum), detail.getIntent().getIntExtra("orderNum", 0));
    }

    /** A push that a driver was assigned to this order opens the choice at once, without waiting for the poll. */
    @Test
    public void pushOfAnAssignedDriverOpensTheChoice() {
        PayFlow flow = new PayFlow();
        OrderInfoForResult order = flow.paid("13960000104");
        waitFor(flow, order);
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"action\":400000,\"did\":\"13102\",\"orderNum\":\"" + order.OrderNum + "\"}");
        new MyJPushReciever().onReceive(flow.host(), push);
        // Waiting only 300 ms checks that the push alone opens the choice.
        Activity next = flow.app.awaitNext(300);
        assertTrue(String.valueOf(next), next instanceof SelectDriverActivity);
    }

    /** Paid in cash (mode 31), the new order goes to dispatch, which offers a tip in steps of 5; the tip's total reaches the server. */
    @Test
    public void tipIsAddedInStepsOfFive() {
        PayFlow flow = new PayFlow();
        OrderInfoForResult order = flow.book("13960000105", 500, "1");
        PayOrderActivity.start(flow.host(), HomeFreightFragment.TAG, order);
        ListView methods = flow.app.awaitNext(1000).findViewById(R.id.lv_payType);
        // Position 3 of the payment list is the cash option, which is checked by name before it is
        // clicked.
        assertEquals("发货人付现金", ((PayMethod) methods.getItemAtPosition(3)).getName());
        methods.performItemClick(null, 3, 0);
        flow.tap(R.id.btn_confirm);
        Activity dispatch = flow.next();
        assertTrue(String.valueOf(dispatch), dispatch instanceof DispatchDriverActivity);
        // Paying in cash leaves the balance untouched.
        assertEquals(500, flow.user.balance, 0.001);
        assertEquals(View.VISIBLE, dispatch.findViewById(R.id.rl_addTip).getVisibility());

        // Each of the two rounds adds one step of 5, so the tip reads 5 and then 10, since 2 × 5 =
        // 10.
        for (int i = 0; i < 2; i++) {
            flow.tap(R.id.rl_addTip);
            flow.tapInDialog(R.id.btn_confirm);
            assertEquals("修改成功，正在重新推送订单", flow.toast("修改成功，正在重新推送订单"));
        }
        TextView tip = dispatch.findViewById(R.id.tv_tip);
        flow.until(() -> "10元".equals(tip.getText().toString()));
        assertEquals("10元", tip.getText().toString());
        // The order's cost is requested from the server, and its bill lines must include the tip
        // of 10 under bill code 6.
        assertTrue(flow.call((c, h, r, p) -> c.requestOrderCoast(h, r, p, "test"), "orderNum", order.OrderNum)
                .contains("{\"billCode\":\"6\",\"billType\":\"小费\",\"billMount\":\"10\"}"));
    }
}
