/*
 * Shows one order's details in a one-tab screen hosting OrderConcreteFragment and offers a button
 * to book the same order again. onCreate reads the OrderInfo parcelable and an origin flag from
 * the launching intent; getOrderInfo and isFromDispatchDriver expose them. overBooking compares
 * the order's city with the stored location's city, then saves the order as a memento in the
 * application controller and starts HomeActivity in restore mode before finishing.
 */
package cn.bravonix.client.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.OrderConcreteFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.memento.OrderInfoMemento;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;

import com.umeng.analytics.MobclickAgent;

public class OrderDetailActivity extends FastActivity {

	public static final String TAB_TAG = "OrderConcretr";
	@InjectView(android.R.id.tabhost)
	TabHost mTabHost;
	@InjectView(R.id.title)
	TextView mTitle;
	@InjectView(R.id.overbooking)
	Button mOverBooking;

	private FragmentTabManager tabManager;
	private FragmentTabInfo[] tabInfos = new FragmentTabInfo[] { new FragmentTabInfo(TAB_TAG, 0, 0, OrderConcreteFragment.class, true) };

	private void initTabs() {
		mTabHost.setup();
		tabManager = new FragmentTabManager(this, mTabHost, R.id.realtabcontent);
		final Bundle args = new Bundle();
		for (FragmentTabInfo i : tabInfos) {
			tabManager.addTab(mTabHost.newTabSpec(i.tag).setIndicator(""), i.fragmentClass, args, false);
		}

	}

	private OrderInfo orderInfo;
	private boolean fromDispatchDriver;

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public boolean isFromDispatchDriver() {
		return fromDispatchDriver;
	}

	@OnClick(R.id.title_left_layout_btn)
	void jumpToMainActivity() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmenttablayout);
		ButterKnife.inject(this);
		initTabs();
		Intent intent = getIntent();
		// The order arrives as a parcelable under the key OrderInfo; overBooking reads it later,
		// so it must be set before the button can be tapped.
		orderInfo = intent.getExtras().getParcelable("OrderInfo");
		String stringExtra = getIntent().getStringExtra("formDispatchDriverActivity");
		// True only when the extra's value equals its own key; a missing extra (null) gives false.
		fromDispatchDriver = stringExtra == null ? false : stringExtra.equals("formDispatchDriverActivity");
		mTitle.setText(R.string.orderinfo_number);
		// The button is made visible and relabelled here; its taps go to overBooking.
		mOverBooking.setVisibility(View.VISIBLE);
		mOverBooking.setText(R.string.order_info_over_booking);

	}

	@OnClick(R.id.overbooking)
	void overBooking() {

		// Both codes are compared as ints: the stored location's city code string is parsed, and
		// the order's city value is mapped to a code by CityDataUtils.
		int storeCityCode = Integer.valueOf(ApplicationController.getInstance().getStoredLocation().getCityCode());
		int cityCode = CityDataUtils.getCityCode(orderInfo.getOrderCity());

		// An order can only be placed again in the currently selected city
		if (storeCityCode != cityCode) {
			CommonUtils.showToast("\u8ba2\u5355\u6240\u5728\u57ce\u5e02\u4e0e\u5f53\u524d\u9009\u4e2d\u57ce\u5e02\u4e0d\u7b26\u4e0d\u80fd\u4e0b\u5355");
			return;
		}

		// The memento is stored under 1, the same value put as the MainPageMemento extra below,
		// alongside isRestore true.
		getAppController().setOrderMemento(new OrderInfoMemento(orderInfo), 1);
		Intent intent = new Intent(getBaseContext(), HomeActivity.class);
		intent.putExtra("isRestore", true);
		intent.putExtra("MainPageMemento", 1);
		startActivity(intent);
		// The analytics event is logged after the start request; finish then removes this detail
		// screen from the back stack.
		MobclickAgent.onEvent(getApplicationContext(), "orderdetails_comeagain");
		finish();
	}

}
