/*
 * Shows one fee-explanation fragment inside a tab host. onCreate sets the layout, binds the tab
 * host, title and back button through ButterKnife, then builds the single tab and sets the title
 * text. The binding has to come first, because initializeTab and the title both use the bound
 * views.
 */
package cn.bravonix.client.controller.activity;

import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.CarTypeMoneyExplainFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;

/**
 * 资费标准: single-tab container for CarTypeMoneyExplainFragment, opened from the older order
 * page's fee button; it reuses the driver-info layout as IdeaActivity does.
 */
public class CarTypeMoneyExplainActivity extends FastActivity {
    public static final String TAG = "CarTypeMoneyExplain";
    private FragmentTabManager tabManager;

    /**
     * Holds one entry, so the tab host gets a single tab and no tab switching is offered.
     */
    private FragmentTabInfo[] tabInfos = new FragmentTabInfo[]{

            new FragmentTabInfo(TAG, 0, 0, CarTypeMoneyExplainFragment.class, true),

    };

    @InjectView(android.R.id.tabhost)
    TabHost mTabHost;

    @InjectView(R.id.title_text)
    TextView mTitle;

    private void initializeTab() {
        // A TabHost taken from the layout needs setup() before any tab is added to it.
        mTabHost.setup();
        tabManager = new FragmentTabManager(this, mTabHost, R.id.realtabcontent);
        // Every tab receives this same empty Bundle as its arguments.
        Bundle tabArgs = new Bundle();
        for (FragmentTabInfo info : tabInfos) {
            // The empty indicator means the title and icon ids of the entry are never read here.
            tabManager.addTab(mTabHost.newTabSpec(info.tag).setIndicator(""), info.fragmentClass, tabArgs, false);
        }
    }

    /**
     * Back only closes this page, so the order page shows again.
     */
    @OnClick(R.id.title_activity_backbtn)
    void jumpToMainActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driverinfo);
        // If this moves below initializeTab, mTabHost is still null and the tab setup throws.
        ButterKnife.inject(this);
        initializeTab();
        mTitle.setText(R.string.car_type_money_explain);
    }
}
