/*
 * Shows the owed-fee screen as one tab hosting OweFeeFragment under the owe-fee title. onCreate
 * loads the shared tab layout, binds views, builds the tab and then sets the title; the title-bar
 * back view finishes the activity.
 */
package cn.bravonix.client.controller.activity;

import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.fragment.OweFeeFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;

public class OweFeeActivity extends FastActivity {

	public static final String TAB_TAG = "OweFee";
	@InjectView(android.R.id.tabhost)
	TabHost mTabHost;
	@InjectView(R.id.title)
	TextView mTitle;

	private FragmentTabManager tabManager;
	private FragmentTabInfo[] tabInfos = new FragmentTabInfo[] { new FragmentTabInfo(TAB_TAG, 0, 0, OweFeeFragment.class, true) };

	private void initTabs() {
		// setup() must run before any tab is added, since it locates the tab widget and content
		// container.
		mTabHost.setup();
		tabManager = new FragmentTabManager(this, mTabHost, R.id.realtabcontent);
		final Bundle args = new Bundle();
		for (FragmentTabInfo i : tabInfos) {
			tabManager.addTab(mTabHost.newTabSpec(i.tag).setIndicator(""), i.fragmentClass, args, false);
		}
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
		// Set after injection, since mTitle is null until ButterKnife.inject binds it.
		mTitle.setText(R.string.owe_fee_title);
	}
}
