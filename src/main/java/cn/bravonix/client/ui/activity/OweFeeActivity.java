/*
 * Shows OweFeeFragment as the only tab of a TabHost, under an action bar whose title is set to the
 * owefee string and whose back button only closes the screen. onCreate must set the layout and
 * inject views before setupTabs, because setupTabs uses the injected mTabHost.
 */
package cn.bravonix.client.ui.activity;

import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.fragment.OweFeeFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;

public class OweFeeActivity extends FastActivity {

	public static final String TAB_TAG = "OweFee";

	@InjectView(android.R.id.tabhost)
    TabHost mTabHost;
	
	@InjectView(R.id.actionbar_title)
	TextView mTitle;

    private FragmentTabManager tabManager;

	/**
	 * A single entry, so the host has one tab; its tag is TAB_TAG and its fragment class is what
	 * the manager creates.
	 */
	private FragmentTabInfo[] tabs = new FragmentTabInfo[] {
        new FragmentTabInfo(TAB_TAG, 0, 0, OweFeeFragment.class,
                true),
    };

	@OnClick(R.id.actionbar_backbtn)
	void jumpToMainActivity()
	{
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
		setupTabs();
		
		mTitle.setText(R.string.owefee_title);
	}
    /**
     * setup() must run before tabs are added when the TabHost is not inside a TabActivity. Each
     * tab gets an empty-string indicator, so no label shows, and every tab shares the same empty
     * arguments Bundle; fragments go into R.id.id_content.
     */
    private void setupTabs() {
        mTabHost.setup();

        tabManager = new FragmentTabManager(this, mTabHost, R.id.id_content);
        Bundle arguments = new Bundle();
        for (FragmentTabInfo info: tabs) {
            tabManager.addTab(mTabHost.newTabSpec(info.tag).setIndicator(""),
                    info.fragmentClass, arguments, false);
        }
    }
    
}
