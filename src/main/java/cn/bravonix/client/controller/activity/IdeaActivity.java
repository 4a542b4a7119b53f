/*
 * Shows one IdeaFragment inside a tab host on the shared driver-info layout, titled with
 * mine_idea; the back button finishes. onCreate must inject views before initializeTab, which
 * needs the tab host.
 */
package cn.bravonix.client.controller.activity;

import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.fragment.IdeaFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;

public class IdeaActivity extends FastActivity {
    public static final String TAG = "Idea";
    private FragmentTabManager tabManager;

    private FragmentTabInfo[] tabInfos = new FragmentTabInfo[]{

            new FragmentTabInfo(TAG, 0, 0, IdeaFragment.class, true),

    };

    @InjectView(android.R.id.tabhost)
    TabHost mTabHost;

    @InjectView(R.id.title_text)
    TextView mTitle;

    private void initializeTab() {
        // setup is required before tabs are added; the single tab has an empty indicator and an
        // empty Bundle.
        mTabHost.setup();
        tabManager = new FragmentTabManager(this, mTabHost, R.id.realtabcontent);
        Bundle tabArgs = new Bundle();
        for (FragmentTabInfo info : tabInfos) {
            tabManager.addTab(mTabHost.newTabSpec(info.tag).setIndicator(""), info.fragmentClass, tabArgs, false);
        }
    }

    @OnClick(R.id.title_activity_backbtn)
    void jumpToMainActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout as the driver screens is reused, since it holds the tab host and title
        // bar this screen needs.
        setContentView(R.layout.activity_driverinfo);
        ButterKnife.inject(this);
        initializeTab();
        mTitle.setText(R.string.mine_idea);
    }
}
