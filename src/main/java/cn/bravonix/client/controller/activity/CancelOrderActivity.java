/*
 * Hosts one fragment inside a single tab under a fixed title. onCreate reads a message string and
 * an order number from the launching intent, and the fragment reads them back through the getters.
 * The back button reports RESULT_CANCELED before finishing.
 */
package cn.bravonix.client.controller.activity;

import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.CancelOrderFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;

/**
 * 取消订单
 */
public class CancelOrderActivity extends FastActivity{

	public static final String TAB_CANCEL_ORDER = "CancelOrder";
	
	@InjectView(android.R.id.tabhost) TabHost mTabHost;
    @InjectView(R.id.tv_title) TextView mTitle;
	
    private FragmentTabInfo[] tabInfos = {
            new FragmentTabInfo(TAB_CANCEL_ORDER, 0, 0, CancelOrderFragment.class, true),
    };
	
    private FragmentTabManager tabManager;
    
    private String cancelOrderMsg;
    private int orderNumber;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        ButterKnife.inject(this);

        setupTabs();
        mTitle.setText(R.string.cancel_order_title);
        
        cancelOrderMsg = getIntent().getStringExtra("cancelOrderMsg");
        // A missing orderNumber extra yields 0, and a missing cancelOrderMsg leaves the message
        // null.
        orderNumber = getIntent().getIntExtra("orderNumber", 0);
	}

	private void setupTabs() {
        mTabHost.setup();
        tabManager = new FragmentTabManager(this, mTabHost, R.id.content);

        Bundle args = new Bundle();
        for (FragmentTabInfo tabInfo : tabInfos) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabInfo.tag);
            tabSpec.setIndicator("");
            tabManager.addTab(tabSpec, tabInfo.fragmentClass, args, false);
        }
    }
	
	public String getCancelOrderMsg() {
		return cancelOrderMsg;
	}
	
	public int getOrderNumber() {
		return orderNumber;
	}
	
	@OnClick(R.id.iv_back) void jumpToMainActivity() {
		// The result is set before finish, so the caller receives RESULT_CANCELED when the user
		// backs out here.
		setResult(RESULT_CANCELED);
		this.finish();
    }
}
