package cn.bravonix.client.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;
import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.controller.fragment.PersonCenterFragment;
import cn.bravonix.client.controller.fragment.RechargeFragment;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.PayUtil;

import java.util.Locale;

/**
 * 个人中心 (older version): the profile tab (PersonCenterFragment, the first page) and the top-up
 * tab (RechargeFragment), opened by MainActivity/HomeActivity once the user is logged in. A top-up
 * is paid with Alipay here; the tabs learn of its end through the listeners they set.
 */
public class PersonCenterActivity extends FastActivity {

    private static final String TAG = PersonCenterActivity.class.getSimpleName();

    /** The profile page. */
    public static final String TAB_PERSON_CENTER = "PersonCenter";
    /** The top-up page. */
    public static final String TAB_DEPOSITE = "to_deposite";

    private FragmentTabInfo[] tabInfos = {
            new FragmentTabInfo(TAB_PERSON_CENTER, R.string.user_center, R.drawable.head_default, PersonCenterFragment.class, true),
            new FragmentTabInfo(TAB_DEPOSITE, R.string.tb_recharge, R.drawable.ic_account_balance, RechargeFragment.class, true),
    };

    private TabHost mTabHost;
    private TextView mTitle;
    private FragmentTabManager tabManager;

    private OnRechargeFinish rechargeFinishListener;
    private OnCurrentTab currentTabListener;
    private OnRechargesSuccess rechargesSuccessListener;
    private OnAlipaySuccess alipaySuccessListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupTabs();
        switchTab(TAB_PERSON_CENTER);
    }

    private View createTabIndicator(FragmentTabInfo tabInfo) {
        View indicator = getLayoutInflater().inflate(R.layout.tab_indicator, null);
        ((TextView) indicator.findViewById(R.id.tabTitle)).setText(tabInfo.titleResId);
        ((ImageView) indicator.findViewById(R.id.tabIcon)).setBackgroundResource(tabInfo.iconResId);
        return indicator;
    }

    private void setupTabs() {
        mTabHost.setup();
        // Each switch sets the title from the tab and tells the tab listener (RechargeFragment
        // reloads the balance when its tab shows).
        tabManager = new FragmentTabManager(this, mTabHost, R.id.content, new FragmentTabManager.IActivityTabChanged() {
            @Override
            public void onTabChanged(String tabId) {
                mTitle.setText(TAB_DEPOSITE.equals(tabId) ? R.string.tb_recharge : R.string.user_center);
                if (currentTabListener != null) {
                    currentTabListener.onTabChanged(tabId);
                }
            }
        });
        for (FragmentTabInfo tabInfo : tabInfos) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabInfo.tag).setIndicator(createTabIndicator(tabInfo));
            tabManager.addTab(tabSpec, tabInfo.fragmentClass, null, tabInfo.tabFlag);
        }
    }

    public void switchTab(String tabTag) {
        mTabHost.setCurrentTabByTag(tabTag);
    }

    /**
     * Pays the top-up tradeNum (the trade the server opened for money yuan) with Alipay. When it is
     * paid: the Alipay listener confirms it with the server, the amount is cleared, and once the
     * user (with the new balance) is reloaded the recharge listener redraws. Otherwise the reason
     * is shown and the amount stays for another try.
     *
     * @param subject the payment's subject; PayUtil names it after the kind, callers pass null
     */
    public void startAlipayPayment(String tradeNum, String subject, float money) {
        PayUtil.payAlipay(this, "recharge", tradeNum, String.format(Locale.US, "%.2f", money),
                new IPayMethodCallBack() {
                    @Override
                    public void callback(int code, String msg) {
                        CommonUtils.showToast(msg);
                        if (code != IPayMethodCallBack.PAY_SUCCESS) {
                            return;
                        }
                        if (alipaySuccessListener != null) {
                            alipaySuccessListener.onPaySuccess();
                        }
                        if (rechargeFinishListener != null) {
                            rechargeFinishListener.onRechargeFinished();
                        }
                        reloadUser();
                    }
                });
    }

    /**
     * Asks the server for the user (balance, counts) and stores it, then tells the recharge
     * listener; a failed request leaves the stored user and still tells it.
     */
    private void reloadUser() {
        RequestController.getInstance().requestCurrentUserInfo(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                User user = new JsonHelp<>(User.class).getItem(response);
                if (user != null) {
                    ApplicationController.getInstance().setUser(user);
                }
                notifyRechargesSuccess();
            }

            @Override
            public void onErrorResponse(int errorCode, String errorMsg) {
                notifyRechargesSuccess();
            }
        }, new RequestParams(), TAG);
    }

    private void notifyRechargesSuccess() {
        if (!isFinishing() && rechargesSuccessListener != null) {
            rechargesSuccessListener.onRechargeSuccess();
        }
    }

    public void setRechargeFinishListener(OnRechargeFinish rechargeFinishListener) {
        this.rechargeFinishListener = rechargeFinishListener;
    }

    public void setCurrentTabListener(OnCurrentTab currentTabListener) {
        this.currentTabListener = currentTabListener;
    }

    /**
     * One listener at a time: the tab that set it last (the profile tab on each start, the top-up
     * tab when its view is made) is the one told.
     */
    public void setRechargesSuccessListener(OnRechargesSuccess rechargesSuccessListener) {
        this.rechargesSuccessListener = rechargesSuccessListener;
    }

    public void setAlipaySuccessListener(OnAlipaySuccess alipaySuccessListener) {
        this.alipaySuccessListener = alipaySuccessListener;
    }

    /** The top-up is paid: the amount can be cleared. */
    public interface OnRechargeFinish {
        void onRechargeFinished();
    }

    /** The tab tabTag is now shown. */
    public interface OnCurrentTab {
        void onTabChanged(String tabTag);
    }

    /** The top-up is paid and the stored user reloaded. */
    public interface OnRechargesSuccess {
        void onRechargeSuccess();
    }

    /** Alipay reported the top-up paid. */
    public interface OnAlipaySuccess {
        void onPaySuccess();
    }
}
