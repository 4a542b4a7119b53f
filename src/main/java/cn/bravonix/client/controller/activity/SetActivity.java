/*
 * Shows a single SetFragment tab, rendered into content_layout, under a title set from
 * R.string.set, with a back icon that finishes the activity. start launches it from another
 * activity. onCreate must inject the views before setupTabs and setText, because both use the
 * injected fields.
 */
package cn.bravonix.client.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.fragment.SetFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;

public class SetActivity extends FastActivity {
    public static final String SET_TAB_TAG = "Set";
    private FragmentTabManager tabManager;
    @InjectView( android.R.id.tabhost ) TabHost mTabHost;
    @InjectView( R.id.tv_set_title_content ) TextView mTitle;

    private FragmentTabInfo[] tabInfos = new FragmentTabInfo[]{
            new FragmentTabInfo(SET_TAB_TAG, 0, 0, SetFragment.class, true),
    };

    /**
     * Starts with no extras or flags, so the calling activity stays beneath it.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_main);
        ButterKnife.inject(this);
        setupTabs();
        mTitle.setText(R.string.set);
    }

    private void setupTabs(){
        // setup() must precede addTab, even for a single tab.
        mTabHost.setup();
        tabManager = new FragmentTabManager(this, mTabHost, R.id.content_layout);
        Bundle args = new Bundle();
        for (FragmentTabInfo info : tabInfos) {
            tabManager.addTab(mTabHost.newTabSpec(info.tag).setIndicator(""), info.fragmentClass,args, false);
        }
    }

    @OnClick( R.id.iv_set_back )
    void jumpToMainActivity(){
        // Only finishes this activity; nothing else is started.
        finish();
    }
}
