/*
 * Drives the order pay screen end to end against the test backend. Each test books a fresh order
 * for its own user through PayFlow, starts PayOrderActivity from a throwaway host screen, taps its
 * controls and waits for the next screen or toast. The tests check where a paid order leads
 * (dispatch for a freight order, the success page for a move order), the screen's own input
 * checks, and that the user's backend balance drops only when a balance payment goes through.
 */
package cn.bravonix.client.pay;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import client.bravonix.cn.lib_pay.pay_weixin.WeiXinPay;
import client.bravonix.cn.lib_pay.pay_weixin.WeiXinPayConfig;
import cn.bravonix.client.R;
import cn.bravonix.client.mode.OrderInfoForResult;
import cn.bravonix.client.ui.activity.DispatchDriverActivity;
import cn.bravonix.client.ui.activity.OrderDetailActivity;
import cn.bravonix.client.ui.activity.PayOrderActivity;
import cn.bravonix.client.ui.activity.PayOrderSuccessActivity;
import cn.bravonix.client.ui.activity.WebViewActivity;
import cn.bravonix.client.ui.fragment.HomeFreightFragment;
import cn.bravonix.client.ui.fragment.HomeMoveHouseFragment;
import cn.bravonix.client.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J16: paying a new order by balance, WeChat, Alipay, with a tip. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    /**
     * Returns the pay screen the app opens within one second. In these tests the freight
     * fragment's tag goes with orderType "1" and the move fragment's tag with orderType "5".
     */
    private Activity open(PayFlow flow, String tag, OrderInfoForResult order) {
        PayOrderActivity.start(flow.host(), tag, order);
        return flow.app.awaitNext(1000);
    }

    /** J16: a freight order with a 10 yuan tip, paid fully by balance, goes on to dispatch. */
    @Test
    public void balancePaysFareAndTipThenDispatchStarts() {
        PayFlow flow = new PayFlow();
        OrderInfoForResult order = flow.book("13960000001", 200, "1");
        Activity pay = open(flow, HomeFreightFragment.TAG, order);
        // The message is the whole list of screen texts, so a failure shows what the screen showed
        // instead.
        assertTrue(flow.app.texts().toString(), flow.app.texts().containsAll(Arrays.asList("余额支付 (200元)", "加调度费")));

        flow.tap(R.id.btn_addTip);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_tip)).setText("10");
        flow.tapInDialog(R.id.positive_btn_tv);
        assertTrue(flow.app.texts().contains("增加10元小费"));

        flow.tap(R.id.btn_confirm);
        // next() waits up to 10 s of real time, because the payment goes to the server before the
        // screen changes.
        Activity next = flow.next();

        assertTrue(String.valueOf(next), next instanceof DispatchDriverActivity);
        // The pay screen finishes itself once it hands the order on.
        assertTrue(pay.isFinishing());
        // The balance must drop by the fare plus the tip; with needPay 50 it would be 200 - 50 -
        // 10 = 140. The 0.001 delta absorbs double rounding.
        assertEquals(200 - order.needPay - 10, flow.user.balance, 0.001);
    }

    /** A move order paid by balance shows the success page, whose button opens the order detail. */
    @Test
    public void paidMoveOrderShowsSuccessThenDetail() {
        PayFlow flow = new PayFlow();
        OrderInfoForResult order = flow.book("13960000002", 500, "5");
        Activity pay = open(flow, HomeMoveHouseFragment.TAG, order);
        flow.tap(R.id.btn_confirm);
        Activity success = flow.next();
        assertTrue(String.valueOf(success), success instanceof PayOrderSuccessActivity);
        assertTrue(flow.app.texts().contains("下单成功"));

        // The success page has its own button with the id btn_confirm.
        flow.tap(R.id.btn_confirm);
        Activity detail = flow.next();
        assertTrue(String.valueOf(detail), detail instanceof OrderDetailActivity);
        // The detail screen gets the order number as an int extra; the default 0 would fail the
        // check.
        assertEquals(Integer.parseInt(order.OrderNum), detail.getIntent().getIntExtra("orderNum", 0));
    }

    /** The screen's own checks: a short balance, no method chosen, a tip over 500; leaving asks first. */
    @Test
    public void mistakesShowTheCodesMessages() {
        PayFlow flow = new PayFlow();
        Activity pay = open(flow, HomeFreightFragment.TAG, flow.book("13960000003", 10, "1"));
        // A balance of 10 cannot cover the fare, and balance starts out chosen, so the first
        // confirm hits the balance check.
        flow.tap(R.id.btn_confirm);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        // Tapping the balance row again unchooses it, leaving no method for the next confirm.
        flow.tap(R.id.rl_balancePay);
        flow.tap(R.id.btn_confirm);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        flow.tap(R.id.btn_addTip);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_tip)).setText("600");
        flow.tapInDialog(R.id.positive_btn_tv);
        assertEquals("小费金额不能超过500", ShadowToast.getTextOfLatestToast());
        // A tip over 500 is refused but the dialog stays open so it can be corrected; the negative
        // button then closes it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        flow.tapInDialog(R.id.negative_btn_tv);

        flow.tap(R.id.back_barbutton);
        // Back does not leave at once; it asks first, and only the dialog's positive button
        // finishes the screen.
        assertFalse(pay.isFinishing());
        flow.tapInDialog(R.id.tv_dialog_positive_btn);
        assertTrue(pay.isFinishing());
        // Nothing was paid, so the balance is still 10.
        assertEquals(10, flow.user.balance, 0.001);
    }

    /** WeChat (not installed here) and Alipay (the user cancels) leave the order unpaid and say so, Yeepay opens its pay page; WeChat's own answer (cancelled) is shown by its entry screen. */
    @Test
    public void weChatAndAlipayComeBackUnpaid() {
        PayFlow flow = new PayFlow();
        // A zero balance keeps balance payment out of the way of the other methods.
        Activity pay = open(flow, HomeFreightFragment.TAG, flow.book("13960000004", 0, "1"));
        flow.app.click("微信支付");
        flow.tap(R.id.btn_confirm);
        // flow.toast waits for this text and returns the latest toast, so a mismatch shows the
        // last toast seen.
        assertEquals("请先安装微信客户端", flow.toast("请先安装微信客户端"));
        assertTrue(pay.findViewById(R.id.btn_confirm).isEnabled());

        flow.app.click("支付宝");
        flow.tap(R.id.btn_confirm);
        assertEquals("支付已取消", flow.toast("支付已取消"));
        assertTrue(pay.findViewById(R.id.btn_confirm).isEnabled());
        assertFalse(pay.isFinishing());
        // null means the failed payment opened no screen.
        assertEquals(null, flow.app.next());

        ListView methods = (ListView) pay.findViewById(R.id.lv_payType);
        // The third entry of the method list opens a WebViewActivity on the /yipay/payorders page
        // with a tradeNum.
        methods.performItemClick(null, 2, 0);
        flow.tap(R.id.btn_confirm);
        Activity yeepay = flow.next();
        assertTrue(String.valueOf(yeepay), yeepay instanceof WebViewActivity);
        assertTrue(yeepay.getIntent().getStringExtra("Url").contains("/yipay/payorders?fromApp=android&tradeNum="));
        assertTrue(pay.findViewById(R.id.btn_confirm).isEnabled());
        // Opening that page pays nothing, so the balance stays 0.
        assertEquals(0, flow.user.balance, 0.001);

        // Calling WeiXinPay directly with an empty config brings up WXPayEntryActivity, which
        // shows the cancel toast and finishes itself.
        WeiXinPay.getInstance().pay(pay, new WeiXinPayConfig());
        Activity answer = flow.app.awaitNext(1000);
        assertTrue(String.valueOf(answer), answer instanceof WXPayEntryActivity);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isFinishing());
    }
}
