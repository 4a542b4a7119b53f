package cn.bravonix.client.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.DepositePaidDebtFragment;
import cn.bravonix.client.controller.fragment.PaidDebtFragment;
import cn.bravonix.client.ui.activity.BalanceActivity;
import cn.bravonix.client.ui.activity.OweFeeActivity;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.PayUtil;

import java.util.Locale;

/**
 * 充值中心: balance and debt (DepositePaidDebtFragment, the first page) and paying the debt
 * (PaidDebtFragment), opened from UserCenterActivity. A top-up opens the recharge screen
 * BalanceActivity, the arrears list OweFeeActivity.
 */
public class DepositeCenterActivity extends FastActivity {

    /** The balance-and-debt page. */
    public static final String TAB_DEPOSITE = "to_deposite";
    /** The pay-the-debt page. */
    public static final String TAB_PAY = "to_pay";
    /** Action of the local broadcast that makes the balance page redraw the balance. */
    public static final String ACTION_UPDATE_BALANCE = "UPDATA_BALANCE_INTENT";

    private String mDebtNum;
    private String mDebtTradeNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal);
        if (savedInstanceState == null) {
            showPage(TAB_DEPOSITE);
        }
    }

    private void showPage(String tabTag) {
        Fragment page = TAB_PAY.equals(tabTag) ? new PaidDebtFragment() : new DepositePaidDebtFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, page, tabTag)
                .commitAllowingStateLoss();
    }

    public String getDebtNum() {
        return mDebtNum;
    }

    public String getDebtTradeNum() {
        return mDebtTradeNum;
    }

    public void setDebtTradeNum(String debtTradeNum) {
        mDebtTradeNum = debtTradeNum;
    }

    public void jumpToPaidDebtFragment(String debtNum) {
        mDebtNum = debtNum;
        showPage(TAB_PAY);
    }

    public void JumpToDepositePaidDebtFragment() {
        showPage(TAB_DEPOSITE);
    }

    public void jumpToDepositeFragment() {
        BalanceActivity.start(this);
    }

    public void jumpToDebtListFragment() {
        startActivity(new Intent(this, OweFeeActivity.class));
    }

    /**
     * Pays the trade tradeNum (the debt the server reported) with Alipay. When it is paid, the
     * balance page is told to redraw and the page tabTag is shown.
     *
     * @param subject the payment's subject; PayUtil names it after the kind, callers pass null
     */
    public void topUp(final String tabTag, String tradeNum, String subject, float money) {
        PayUtil.payAlipay(this, "pay", tradeNum, String.format(Locale.US, "%.2f", money),
                new IPayMethodCallBack() {
                    @Override
                    public void callback(int code, String msg) {
                        CommonUtils.showToast(msg);
                        if (code == IPayMethodCallBack.PAY_SUCCESS) {
                            sendBroadcast(new Intent(ACTION_UPDATE_BALANCE));
                            showPage(tabTag);
                        }
                    }
                });
    }
}
