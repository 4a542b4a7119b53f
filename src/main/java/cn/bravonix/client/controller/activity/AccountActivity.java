/*
 * Hosts a two-tab account screen, a balance tab and an itemized tab, each backed by a fragment
 * that FragmentTabManager swaps into the content container. onCreate injects the views, builds the
 * tabs, sets the balance title and creates the time-period popup. After that, the tab-change
 * callback drives updateTitle, which decides whether the title shows a down arrow. Tapping the
 * title toggles the popup only on the itemized tab. A chosen period is written to the title and
 * kept in selectedTime, so returning to the itemized tab shows it again. Fragments register an
 * OnChangeAccountDetail to hear when the itemized tab is shown and when a period is chosen.
 */
package cn.bravonix.client.controller.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.AccountFragment;
import cn.bravonix.client.controller.fragment.ItemizedAccountFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.view.AccountSaveMoneyPopwindow;
import cn.bravonix.client.view.AccountSaveMoneyPopwindow$OnSelectTimeClick;

import com.umeng.analytics.MobclickAgent;

/**
 * 账户模块
 */
public class AccountActivity extends FastActivity {

    public static final String TAB_ACCOUNT = "Account";
    public static final String TAB_ITEMIZED_ACCOUNT = "ItemizedAccount";

	@InjectView(android.R.id.tabhost) TabHost mTabHost; 
    @InjectView(R.id.tv_title) TextView mTitle;
    @InjectView(R.id.rl_title) RelativeLayout mTitleRL;
    private FragmentTabManager tabManager;
    Context context;

    /**
     * Holds the last period label picked in the popup. It starts as the default label from
     * resources and is reused as the itemized tab's title.
     */
    String selectedTime;

    /**
     * Tags here must match the tags compared in the tab-change callback and in updateTitle. A tab
     * with any other tag would leave the title as it was.
     */
    private FragmentTabInfo[] tabInfos = {
	    	new FragmentTabInfo(TAB_ACCOUNT, R.string.tb_account, R.drawable.ic_account_balance, AccountFragment.class, false),
	        new FragmentTabInfo(TAB_ITEMIZED_ACCOUNT, R.string.tb_itemized_account, R.drawable.ic_itemized_account, ItemizedAccountFragment.class, false),
    };

    private AccountSaveMoneyPopwindow saveMoneyPopwindow ;

    /**
     * Inflates the tab button layout with no parent, then fills its label and icon from the tab
     * info's resource ids.
     */
    private View createTabIndicator(FragmentTabInfo tabInfo) {
        View indicator = getLayoutInflater().inflate(R.layout.tab_indicator, null);

        TextView label = (TextView) indicator.findViewById(R.id.tabTitle);
        label.setText(tabInfo.titleResId);

        ImageView icon = (ImageView) indicator.findViewById(R.id.tabIcon);
        icon.setBackgroundResource(tabInfo.iconResId);

        return indicator;
    }

    /**
     * setup() has to run before any tab spec is added to the TabHost. The listener maps each tab
     * tag to the title that tab shows.
     */
    private void setupTabs() {
        mTabHost.setup();
        tabManager = new FragmentTabManager(this, mTabHost, R.id.content, new FragmentTabManager.IActivityTabChanged() {
			@Override
			public void onTabChanged(String tabId) {
				if (tabId.equals(AccountActivity.TAB_ACCOUNT)) {
					updateTitle(TAB_ACCOUNT, getResources().getString(R.string.account_title));
				} else if (tabId.equals(AccountActivity.TAB_ITEMIZED_ACCOUNT)) {
					// On the itemized tab the title shows selectedTime, so the chosen period
					// survives switching away and back.
					updateTitle(TAB_ITEMIZED_ACCOUNT, selectedTime);
					MobclickAgent.b(context, "myaccount_capitalsubsidiary");
				}
			}
		});

        for (FragmentTabInfo tabInfo : tabInfos) {
        	
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabInfo.tag);
            tabSpec.setIndicator(createTabIndicator(tabInfo));
            tabManager.addTab(tabSpec, tabInfo.fragmentClass, null, tabInfo.tabFlag);
        }
    }

    /**
     * Adds or removes the arrow that marks the title as a dropdown. setBounds is needed because
     * setCompoundDrawables draws nothing without bounds. Showing the itemized tab also notifies
     * the registered listener, if there is one.
     */
    final void updateTitle(String tabTag, String title) {
    	if (tabTag.equals(TAB_ACCOUNT)) {
    		mTitle.setCompoundDrawables(null, null, null, null);
    	} else if (tabTag.equals(TAB_ITEMIZED_ACCOUNT)) {
			Drawable arrowDrawable = getResources().getDrawable(R.drawable.ic_arrow_down);
			arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
			mTitle.setCompoundDrawables(null, null, arrowDrawable, null);
			if (onChangeAccountDetail != null) {
				onChangeAccountDetail.onItemizedAccountShown();
			}
    	}
    	mTitle.setText(title);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.inject(this);

        // Kept in a field so the tab-change listener, an inner class, can pass this activity as
        // the first argument of MobclickAgent.b.
        context = this;

        setupTabs();
        updateTitle(TAB_ACCOUNT, getResources().getString(R.string.account_title));
        
        selectedTime = getResources().getString(R.string.default_save_money);

        // The popup is built once and reused. Picking a period updates the title text, remembers
        // the label, and forwards its position to the listener.
        saveMoneyPopwindow = new AccountSaveMoneyPopwindow(getApplicationContext() ,new AccountSaveMoneyPopwindow$OnSelectTimeClick() {
            @Override
            public void onTimeSelected(String time , int position) {
                mTitle.setText(time);
                selectedTime = time;
                if (onChangeAccountDetail != null) {
                    onChangeAccountDetail.onSaveMoneySelected(position);
                }
            }
        });
    }
    
    @OnClick(R.id.iv_back) void jumpToMainActivity() {
        finish();
    }

    /**
     * Does nothing on the balance tab, so the arrow-less title there ignores taps. On the itemized
     * tab, each tap opens the popup below the title bar or closes it.
     */
    @OnClick(R.id.tv_title) void openSaveMoneyDown() {
    	if (mTabHost.getCurrentTabTag().equals(TAB_ITEMIZED_ACCOUNT)) {
	        if (saveMoneyPopwindow.isShowing()) {
	            saveMoneyPopwindow.dismiss();
	        } else {
	            saveMoneyPopwindow.showAsDropDown(mTitleRL);
	        }
    	}
    }

    /**
     * Dismisses an open popup first and then lets the default back handling run, so one press both
     * closes the popup and leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (saveMoneyPopwindow != null && saveMoneyPopwindow.isShowing()) {
            saveMoneyPopwindow.dismiss();
        }
        super.onBackPressed();
    }

    /**
     * Holds at most one listener; a later call to setOnChangeAccountDetail replaces the earlier
     * one. Null is allowed, since every call site checks for it.
     */
    OnChangeAccountDetail onChangeAccountDetail;
    public void setOnChangeAccountDetail(
			OnChangeAccountDetail onChangeAccountDetail) {
		this.onChangeAccountDetail = onChangeAccountDetail;
	}
    
    /**
     * Callbacks for a fragment on the itemized tab. onItemizedAccountShown is fired from
     * updateTitle, and onSaveMoneySelected carries the popup's position index.
     */
    public static interface OnChangeAccountDetail {
    	public void onItemizedAccountShown();
    	public void onSaveMoneySelected(int position);
    }
}
