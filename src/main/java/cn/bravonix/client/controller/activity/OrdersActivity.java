/*
 * Lists the user's orders in a tab host holding two fragments, the orders list and the no-orders
 * view, and opens on the orders tab. onCreate reads an order type, a waiting-service book value
 * and a timeout marker from the intent; when the marker is 0 an auto-distribute dialog is shown,
 * and onDestroy dismisses it. The back key and the title-bar back view both finish the activity.
 */
package cn.bravonix.client.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.NoOrdersFragment;
import cn.bravonix.client.ui.fragment.OrdersFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.dialog.DialogAutoDistributeDriver;
import cn.bravonix.client.mode.OrderInfo;

public class OrdersActivity extends FastActivity {

	/**
	 * Values for orderType; the intent default is ORDER_TYPE_0, and getOrderType exposes the value
	 * read.
	 */
	public final static int ORDER_TYPE_0 = 0;
	public final static int ORDER_TYPE_1 = 1;
	public final static int ORDER_TYPE_2 = 2;
	public final static int ORDER_TYPE_3 = 3;
	public final static int ORDER_TYPE_4 = 4;
	public final static int ORDER_TYPE_5 = 5;
	public final static int ORDER_TYPE_6 = 6;
	public static final String TAB_ORDERS = "Orders";

	public static final String TAB_NO_ORDERS = "NoOrders";
	@InjectView(android.R.id.tabhost)
	TabHost mTabHost;
	@InjectView(R.id.title)
	TextView mTitle;

	private FragmentTabManager tabManager;
	/**
	 * Tabs are added in array order, and selectTab switches between them by tag.
	 */
	private FragmentTabInfo[] tabInfos = new FragmentTabInfo[] {

	new FragmentTabInfo(TAB_ORDERS, 0, 0, OrdersFragment.class, true),

	new FragmentTabInfo(TAB_NO_ORDERS, 0, 0, NoOrdersFragment.class, true), };

	private void initTabs() {
		mTabHost.setup();
		tabManager = new FragmentTabManager(this, mTabHost, R.id.realtabcontent);
		final Bundle args = new Bundle();
		for (FragmentTabInfo i : tabInfos) {
			tabManager.addTab(mTabHost.newTabSpec(i.tag).setIndicator(""), i.fragmentClass, args, false);
		}
	}

	private OrderInfo orderInfo;

	private int orderType;

	public int getOrderType() {
		return orderType;
	}

	/**
	 * Only the orders tab sets the title; switching to TAB_NO_ORDERS keeps the title already
	 * shown.
	 */
	public void selectTab(String tabId) {
		if (TAB_ORDERS.equals(tabId)) {
			mTitle.setText(R.string.myorder_list_order_number);
		}
		mTabHost.setCurrentTabByTag(tabId);
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	private DialogAutoDistributeDriver autoDistributeDialog;

	/**
	 * Read from the formWaitServiceDriverActivityBook extra, 0 when absent.
	 */
	private int waitServiceBook;

	public int getWaitServiceBook() {
		return waitServiceBook;
	}

	@OnClick(R.id.title_left_layout_btn)
	void jumpToMainActivity() {
		finish();
	}

	@Override
	public void onBackPressed() {
		jumpToMainActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmenttablayout);
		ButterKnife.inject(this);
		initTabs();
		Intent intent = getIntent();
		// Defaults to -1 when absent, so only an explicit 0 shows the dialog; a caller without the
		// extra gets -1 and no dialog.
		int waitServiceTimeOver = intent.getIntExtra("WaitServiceTimeOver", -1);
		orderType = intent.getIntExtra("orderType", OrdersActivity.ORDER_TYPE_0);
		waitServiceBook = intent.getIntExtra("formWaitServiceDriverActivityBook", 0);
		if (waitServiceTimeOver == 0) {
			autoDistributeDialog = new DialogAutoDistributeDriver(this);
			autoDistributeDialog.show();
		}
		// Runs after initTabs so the tag exists; it also sets the orders title.
		selectTab(TAB_ORDERS);
	}

	@Override
	protected void onDestroy() {
		// The auto-distribute dialog shown in onCreate would otherwise leak its window.
		if (autoDistributeDialog != null) {
			autoDistributeDialog.dismiss();
		}
		super.onDestroy();
	}
}
