package cn.bravonix.client.controller.activity;

import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.InRealTimeFollowFragment;
import cn.bravonix.client.controller.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.controller.fragmentmanager.FragmentTabManager;

/**
 * Single-tab container for InRealTimeFollowFragment whose title comes from the caller.
 */
public class InRealTimeFollowActivity extends FastActivity {
    public static final String TAG = "inRealTimeFollow";
    private FragmentTabManager tabManager;

    private FragmentTabInfo[] tabInfos = new FragmentTabInfo[]{

            new FragmentTabInfo(TAG, 0, 0, InRealTimeFollowFragment.class, true),

    };

    @InjectView(android.R.id.tabhost)
    TabHost mTabHost;

    @InjectView(R.id.title_text)
    TextView mTitle;

    private void initializeTab() {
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
        // Same driver-info layout as the other single-tab pages, so its ids must match all of
        // them.
        setContentView(R.layout.activity_driverinfo);
        ButterKnife.inject(this);
        initializeTab();
        // Null when the "title" extra is missing, and the TextView then shows empty text.
        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);
    }
}
