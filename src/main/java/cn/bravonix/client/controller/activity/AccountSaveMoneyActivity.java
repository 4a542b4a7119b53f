/*
 * Shows one fragment under a title bar whose title opens a period picker. onCreate injects the
 * views, adds the single tab, sets the default period title and builds the popup. Picking a period
 * rewrites the title and passes its position to the OnChangeAccountDetail listener, which the
 * fragment can set.
 */
package cn.bravonix.client.controller.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.AccountSaveMoneyFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.view.AccountSaveMoneyPopwindow;
import cn.bravonix.client.view.AccountSaveMoneyPopwindow$OnSelectTimeClick;

/**
 * 账户界面省钱榜
 */
public class AccountSaveMoneyActivity extends FastActivity{

    public static final String TAB_ACCOUNT_SAVE_MONEY = "AccountSaveMoney";

	@InjectView(android.R.id.tabhost) TabHost mTabHost;
    @InjectView(R.id.tv_title) TextView mTitle;
    @InjectView(2131361882) RelativeLayout mTitleRL;

    /**
     * There is only one tab: the TabHost just hosts the fragment, so the tab gets an empty
     * indicator.
     */
    private FragmentTabInfo[] tabInfos = {
            new FragmentTabInfo(TAB_ACCOUNT_SAVE_MONEY, 0, 0, AccountSaveMoneyFragment.class, true),
    };
	
    private FragmentTabManager tabManager;
	
    private AccountSaveMoneyPopwindow saveMoneyPopwindow ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_save_money);
        ButterKnife.inject(this);

        setupTabs();
        // Uses the same default period label resource that AccountActivity uses.
        mTitle.setText(R.string.default_save_money);
        saveMoneyPopwindow = new AccountSaveMoneyPopwindow(getApplicationContext() , new AccountSaveMoneyPopwindow$OnSelectTimeClick() {
            @Override
            public void onTimeSelected(String time , int position) {
                mTitle.setText(time);
                if (onChangeAccountDetail != null) {
                	onChangeAccountDetail.onSaveMoneySelected(position);
                }
            }
        });
    }
    
    private void setupTabs() {
        mTabHost.setup();
        tabManager = new FragmentTabManager(this, mTabHost, R.id.content);

        // Every tab added in the loop shares this one empty Bundle as its arguments.
        Bundle args = new Bundle();
        for (FragmentTabInfo tabInfo : tabInfos) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabInfo.tag);
            tabSpec.setIndicator("");
            tabManager.addTab(tabSpec, tabInfo.fragmentClass, args, false);
        }
	    }
    
    @OnClick(R.id.iv_back) void jumpToMainActivity() {
        this.finish();
    }

    /**
     * Unlike AccountActivity there is no tab check here, so each tap toggles the popup below the
     * title bar.
     */
    @OnClick(R.id.tv_title) void openSaveMoneyDown() {
        if (saveMoneyPopwindow.isShowing()) {
            saveMoneyPopwindow.dismiss();
        }else {
            saveMoneyPopwindow.showAsDropDown(mTitleRL);
        }
    }
    
    /**
     * Holds at most one listener; a new call replaces the old one, and the popup callback skips it
     * while it is null.
     */
    OnChangeAccountDetail onChangeAccountDetail;
    public void setOnChangeAccountDetail(
			OnChangeAccountDetail onChangeAccountDetail) {
		this.onChangeAccountDetail = onChangeAccountDetail;
	}
    
    public static interface OnChangeAccountDetail {
    	public void onSaveMoneySelected(int position);
    }
}
