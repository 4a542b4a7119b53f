/*
 * Hosts four settings-related fragments as tabs of a TabHost managed by FragmentTabManager, and
 * opens on the settings tab. buildTabBar must run after setContentView, so that the tab host and
 * content container exist, and before jumpFragmentByTag, which selects a tab by its string id.
 * onClick handles the back button: from the address or contacts tab it steps back to settings, and
 * from any other tab it finishes the activity.
 */
package cn.bravonix.client.controller.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TabHost;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.AddressRecordFragment;
import cn.bravonix.client.controller.fragment.CollectDriverFragment;
import cn.bravonix.client.controller.fragment.ContactsRecordFragment;
import cn.bravonix.client.controller.fragment.SettingsFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;

public class SettingsActivity extends FragmentActivity implements View.OnClickListener {

	public static final String FRAGMENT_ID_SETTINGS = "settings";
	public static final String FRAGMENT_ID_COMMONCONTACTS = "common_contacts";
	public static final String FRAGMENT_ID_COMMONADDRESS = "common_address";
	public static final String FRAGMENT_ID_COLLECT_DRIVER = "collect_driver";

	private TabHost mTabHost;
	
	private FragmentTabManager mTabManager;
	
	/**
	 * Tab order and ids come from this array. Each tag here is what jumpFragmentByTag and the back
	 * handler match against, so renaming a constant changes which tab those calls reach.
	 */
	private FragmentTabInfo[] mFragmentTab = {
			new FragmentTabInfo(FRAGMENT_ID_SETTINGS, 0, 0, SettingsFragment.class, true), 
			new FragmentTabInfo(FRAGMENT_ID_COMMONADDRESS, 0, 0, AddressRecordFragment.class, true),
			new FragmentTabInfo(FRAGMENT_ID_COMMONCONTACTS, 0, 0, ContactsRecordFragment.class, true),
			new FragmentTabInfo(FRAGMENT_ID_COLLECT_DRIVER, 0, 0, CollectDriverFragment.class, true)};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		buildTabBar();
		
		jumpFragmentByTag(FRAGMENT_ID_SETTINGS);
	}
	
	private void buildTabBar(){
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        
        mTabManager = new FragmentTabManager(this, mTabHost, R.id.realtabcontent);
		
		for(FragmentTabInfo ti : mFragmentTab){
			// Every indicator is an empty string, so the tabs carry no visible label text.
			mTabManager.addTab(mTabHost.newTabSpec(ti.tabid).setIndicator(""), ti.fragmentClass, null, false);
		}
	}
	
	public void jumpFragmentByTag(String tag){
		mTabHost.setCurrentTabByTag(tag);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_barbutton:
			// For example, on the address tab back goes to settings, while on the settings or
			// collect-driver tab it finishes the activity.
			if (FRAGMENT_ID_COMMONADDRESS.equals(mTabHost.getCurrentTabTag())) {
				// 当前为更改常用地址页面,返回到设置页面
				mTabHost.setCurrentTabByTag(FRAGMENT_ID_SETTINGS);
			} else if(FRAGMENT_ID_COMMONCONTACTS.equals(mTabHost.getCurrentTabTag())){
				// 当前为常用联系人页面,返回到设置页面
				mTabHost.setCurrentTabByTag(FRAGMENT_ID_SETTINGS);
			}else{
				finish();
			}
			break;

		default:
			break;
		}
	}

}
