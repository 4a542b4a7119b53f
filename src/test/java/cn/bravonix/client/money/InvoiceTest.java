package cn.bravonix.client.money;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.State;
import cn.bravonix.client.AppDriver;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.InvoiceManagerActivity;

import static cn.bravonix.client.money.MoneyApp.open;
import static cn.bravonix.client.money.MoneyApp.personCenter;
import static cn.bravonix.client.money.MoneyApp.tap;
import static cn.bravonix.client.money.MoneyApp.tapDialog;
import static cn.bravonix.client.money.MoneyApp.tapPopup;
import static cn.bravonix.client.money.MoneyApp.waitText;
import static cn.bravonix.client.money.MoneyApp.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J38 applying for an invoice (postage under 500), J39 the invoice record: from the person centre's "发票". */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    private final AppDriver app = new AppDriver();

    /** A user with this quota and balance on the invoice screen, its quota shown. */
    private Activity invoices(String phone, double quota, double balance) {
        State.User user = app.login(phone, balance);
        user.invoiceQuota = quota;
        personCenter(app);
        Activity invoices = open(app, "发票");
        assertTrue(String.valueOf(invoices), invoices instanceof InvoiceManagerActivity);
        waitText(app, "运输费");
        return invoices;
    }

    /** Fills in the form as a user does, then taps "确认申请". */
    private void apply(Activity invoices, String money, String title) {
        set(invoices, R.id.invoice_num, money);
        set(invoices, R.id.invoice_title, title);
        set(invoices, R.id.receiver_name, "张三");
        set(invoices, R.id.receiver_phone, "13800138000");
        set(invoices, R.id.receiver_address, "北京市东城区1号");
        tap(app, "确认申请");
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** J38: a company invoice of 500 or more, its content picked from the server's list, needs no postage: "申请成功", the quota shrinks. */
    @Test
    public void companyInvoiceWithinQuotaIsApplied() {
        Activity invoices = invoices("13909000201", 800, 0);
        waitText(app, "￥800");
        tap(app, "单位");
        waitText(app, "公司抬头");
        set(invoices, R.id.et_company_id, "91110000ABCDEF1234");
        tap(app, "发票内容");
        tapDialog(app, "搬家费");
        assertEquals("搬家费", ((TextView) invoices.findViewById(R.id.invoice_content)).getText().toString());
        apply(invoices, "600", "某某物流有限公司");
        waitToast(app, "申请成功");
        waitText(app, "￥200");
    }

    /** J38 postage: under 500 the postage dialog asks for 10; paid from the balance, the server debits it. */
    @Test
    public void postageUnder500IsPaidFromTheBalance() {
        Activity invoices = invoices("13909000202", 300, 50);
        apply(invoices, "100", "张三");
        tapDialog(app, "确认支付");
        tapPopup(app, "余额支付");
        waitToast(app, "申请成功");
        assertEquals(40, Backend.state().addUser("13909000202", null, 40).balance, 0);
    }

    /** J38 mistakes: an amount over the quota, a bad tax id, a wrong phone; postage by Alipay stays unpaid. */
    @Test
    public void formMistakesShowTheCodesMessages() {
        Activity invoices = invoices("13909000203", 300, 0);
        waitText(app, "￥300");
        apply(invoices, "900", "张三");
        waitToast(app, "可开发票不足900");
        set(invoices, R.id.receiver_phone, "1234");
        tap(app, "确认申请");
        waitToast(app, "请填写正确的手机号");
        apply(invoices, "100", "张三");
        tapDialog(app, "确认支付");
        tapPopup(app, "支付宝支付");
        waitToast(app, "支付已取消");

        tap(app, "单位");
        set(invoices, R.id.et_company_id, "12345");
        apply(invoices, "100", "某某公司");
        waitToast(app, "请正确填写纳税人识别号，填写规则：15、18、20位数字或大写字母");
    }

    /** J39: the record tab lists the invoice just applied for. */
    @Test
    public void recordTabListsTheAppliedInvoice() {
        Activity invoices = invoices("13909000204", 500, 0);
        apply(invoices, "500", "某某商贸");
        waitToast(app, "申请成功");
        ((TabHost) invoices.findViewById(android.R.id.tabhost)).setCurrentTabByTag(InvoiceManagerActivity.TAG_INVOICE_RECORD);
        waitText(app, "发票抬头：某某商贸");
        assertTrue(app.texts().toString(), app.texts().contains("发票金额：500元"));
        assertTrue(app.texts().contains("已提交"));
    }
}
