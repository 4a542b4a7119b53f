/*
 * Drives the balance, statement and points screens the way a user reaches them, through the person
 * centre, against a backend whose state each test seeds first. Each test logs in its own phone
 * number, sets the starting balance or records in `Backend.state()`, and then waits on visible
 * text or toasts through the `MoneyApp` helpers. Balances are also read back from the backend to
 * check that a cancelled payment moved no money.
 */
package cn.bravonix.client.money;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.activity.BalanceActivity;
import cn.bravonix.client.ui.activity.FundsDetailsActivity;
import cn.bravonix.client.ui.activity.WebViewActivity;

import static cn.bravonix.client.money.MoneyApp.open;
import static cn.bravonix.client.money.MoneyApp.personCenter;
import static cn.bravonix.client.money.MoneyApp.tap;
import static cn.bravonix.client.money.MoneyApp.tapPopup;
import static cn.bravonix.client.money.MoneyApp.waitText;
import static cn.bravonix.client.money.MoneyApp.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25 balance and recharge, J26 balance statement, J29 points mall: from the person centre. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    /**
     * JUnit builds a new test instance for each test method, so each test drives its own
     * `AppDriver`.
     */
    private final AppDriver app = new AppDriver();

    /** J25: the balance and the server's presets show; a preset or a typed amount gets its bonus; Alipay answers unpaid, the balance stays. */
    @Test
    public void rechargeByPresetOrTypedAmountGoesToThePayWay() {
        // The second argument is the starting balance, which is why the screen is expected to show
        // "￥50".
        app.login("13909000001", 50);
        personCenter(app);
        Activity balance = open(app, "余额");
        assertTrue(balance instanceof BalanceActivity);
        waitText(app, "￥50");
        waitText(app, "充值金额可用于支付运费,赠送金额随充值到账");
        waitText(app, "100元");
        // Before anything is picked or typed, no preset shows its check mark.
        assertEquals(0, marks(balance.getWindow().getDecorView()));

        ((EditText) balance.findViewById(R.id.edtMoney)).setText("300");
        waitText(app, "充300送40");
        tap(app, "100元");
        waitText(app, "充100送10");
        // Tapping the 100 preset after typing 300 leaves exactly one preset marked, with the bonus
        // text now 10.
        assertEquals(1, marks(balance.getWindow().getDecorView()));
        tap(app, "充值");
        tapPopup(app, "支付宝支付");

        waitToast(app, "支付已取消");
        // Reads the user's balance back from the backend state; it is still 50 because the Alipay
        // payment was cancelled.
        assertEquals(50, Backend.state().addUser("13909000001", null, 50).balance, 0);
        waitText(app, "￥50");
    }

    /** How many recharge presets under this view show their check mark. */
    private static int marks(View view) {
        // A hidden view returns 0 without visiting its children, so marks inside a hidden subtree
        // are not counted.
        if (view.getVisibility() != View.VISIBLE) return 0;
        int n = view.getId() == R.id.remark_item_state_icon ? 1 : 0;
        // The `instanceof` check in the loop condition guards the cast, so a leaf view contributes
        // only its own 0 or 1; a tree with two presets and one visible icon gives 1.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) n += marks(((ViewGroup) view).getChildAt(i));
        return n;
    }

    /** J25 rules: no amount, an amount under 0.1, WeChat missing; the arrears text pays the owed sum (Yeepay opens its page). */
    @Test
    public void rechargeMistakesAndArrears() {
        String phone = "13909000002";
        app.login(phone, 0);
        // Creates and finishes an order for this user, which the test later expects to show as
        // arrears ("欠费") on the balance screen.
        Backend.state().finishOrder(Backend.state().addOrder(phone, 131, 1, 10));
        personCenter(app);
        open(app, "余额");

        tap(app, "充值");
        waitToast(app, "请选择或填写金额");
        EditText money = (EditText) app.current.findViewById(R.id.edtMoney);
        // 0.05 is below the 0.1 minimum, so the app answers "too little" rather than "no amount".
        money.setText("0.05");
        tap(app, "充值");
        waitToast(app, "充值金额过少");
        // A lone "." is no number, so it counts as no amount at all.
        money.setText(".");
        app.settle(300);
        tap(app, "充值");
        waitToast(app, "请选择或填写金额");
        money.setText("20");
        tap(app, "充值");
        tapPopup(app, "微信支付");
        // WeChat is not installed in the test environment, so choosing it gives the install toast
        // and no payment.
        waitToast(app, "请先安装微信客户端");

        waitText(app, "欠费");
        app.click("欠费");
        tapPopup(app, "银行卡支付");
        Activity page = app.awaitNext(2000);
        assertTrue(String.valueOf(page), page instanceof WebViewActivity);
        // The URL is the failure message, so a mismatch prints what was opened; it must carry the
        // Yeepay top-up path and a trade number starting with T.
        assertTrue(page.getIntent().getStringExtra("Url"), page.getIntent().getStringExtra("Url").contains("/Yipay/topUpMoney?fromApp=android&tradeNum=T"));
    }

    /** J26: "余额明细" lists the balance movements, 20 a page, the next page when the list reaches its end. */
    @Test
    public void statementListsMovementsPageByPage() {
        String phone = "13909000003";
        app.login(phone, 0);
        // 21 top-ups make one more movement than the first page of 20 holds.
        for (int i = 0; i < 21; i++) Backend.state().topUpPaid(phone, 1);
        personCenter(app);
        open(app, "余额");
        app.click("余额明细");
        Activity details = app.awaitNext(2000);
        assertTrue(String.valueOf(details), details instanceof FundsDetailsActivity);
        waitText(app, "+1");
        assertTrue(app.texts().contains("充值"));

        ListView list = (ListView) details.findViewById(R.id.fragment_zrclist);
        // Header and footer views are in the adapter's count, so they are taken off to count
        // movement rows only.
        assertEquals(20, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Selecting row 19, the last of the first page, reaches the end of the list and should
        // load the second page's single row.
        list.setSelection(19);
        app.settle(1000);
        assertEquals(21, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** J29: "积分" opens the shop page of the developer-mode host, with the login. */
    @Test
    public void pointsOpenTheShopPage() {
        app.login("13909000004", 0);
        personCenter(app);
        Activity page = open(app, "积分");
        assertTrue(String.valueOf(page), page instanceof WebViewActivity);
        // The page's `WebView` is the first child of the `frame` container; Robolectric's shadow
        // records the last URL it was asked to load.
        String url = shadowOf((WebView) ((android.view.ViewGroup) page.findViewById(R.id.frame)).getChildAt(0)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://test.service.example:8865/Shop/index"));
        // The stored login token must travel in the URL as `session_id`.
        assertTrue(url, url.contains("session_id=" + new StorageUserLoginInfo().currentToken()));
    }
}
