/*
 * Ties each TabHost tab to a Fragment shown in one container view. The constructor registers the
 * manager as the host's tab-change listener. addTab records a TabInfo per tag and gives the tab an
 * empty placeholder view, and onTabChanged swaps fragments in a single transaction. mLastTab, the
 * tab whose fragment is currently shown, is the state the two share. A fragment is created the
 * first time its tab is selected, unless the FragmentManager already holds one under that tag
 * after the activity was recreated.
 */
package cn.bravonix.client.ui.fragmentmanager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;

/**
 * 把TabHost的各个Tab与Fragment对应起来：切换Tab时在containerId里显示对应的Fragment。
 * The caller calls tabHost.setup() first. A tab added with keepFragment true is hidden when left
 * (its views stay); others are detached.
 */
public class FragmentTabManager implements TabHost.OnTabChangeListener {

    private final FragmentActivity mActivity;
    private final TabHost mTabHost;
    private final int mContainerId;
    private final IActivityTabChanged mTabChangedListener;
    /**
     * Keyed by tab tag; adding a second tab with the same tag replaces the earlier entry.
     */
    private final HashMap<String, TabInfo> mTabs = new HashMap<String, TabInfo>();
    /**
     * Null until the first tab is shown; compared by identity so re-selecting the shown tab does
     * nothing.
     */
    private TabInfo mLastTab;

    public FragmentTabManager(FragmentActivity activity, TabHost tabHost, int containerId) {
        this(activity, tabHost, containerId, null);
    }

    public FragmentTabManager(FragmentActivity activity, TabHost tabHost, int containerId,
                              IActivityTabChanged listener) {
        mActivity = activity;
        mTabHost = tabHost;
        mContainerId = containerId;
        mTabChangedListener = listener;
        mTabHost.setOnTabChangedListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args, boolean keepFragment) {
        // TabHost needs content for every spec, but the real content lives in the container, so
        // each tab gets a zero-size blank view from DummyTabFactory.
        tabSpec.setContent(new DummyTabFactory(mActivity));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args, keepFragment);

        // 若Activity被重建，已有的Fragment先隐藏/分离，保证初始状态下不显示
        FragmentManager fm = mActivity.getSupportFragmentManager();
        // A fragment that survived recreation is reused rather than instantiated again, so it
        // keeps its saved state.
        info.fragment = fm.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction ft = fm.beginTransaction();
            if (keepFragment) {
                ft.hide(info.fragment);
            } else {
                ft.detach(info.fragment);
            }
            ft.commitAllowingStateLoss();
        }
        mTabs.put(tag, info);
        // The first tab added becomes the current tab; TabHost reports that through onTabChanged,
        // but a host that selects it without telling the listener gets it shown here.
        mTabHost.addTab(tabSpec);
        if (mLastTab == null && tag.equals(mTabHost.getCurrentTabTag())) {
            onTabChanged(tag);
        }
    }

    /**
     * Returns null for an unknown tag, or for a tab not yet selected whose fragment was not found
     * when it was added.
     */
    public Fragment getFragment(String tag) {
        TabInfo info = mTabs.get(tag);
        return info == null ? null : info.fragment;
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = mTabs.get(tabId);
        // Selecting the tab already shown, or a tag never added, changes no fragments, but the
        // listener below is still called.
        if (newTab != null && mLastTab != newTab) {
            FragmentManager fm = mActivity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (mLastTab != null && mLastTab.fragment != null) {
                if (mLastTab.keepFragment) {
                    ft.hide(mLastTab.fragment);
                } else {
                    ft.detach(mLastTab.fragment);
                }
            }
            // First visit: the fragment is built from the class name and args and added under the
            // tab's tag, which is the tag findFragmentByTag in addTab looks for after recreation.
            if (newTab.fragment == null) {
                newTab.fragment = Fragment.instantiate(mActivity, newTab.clss.getName(), newTab.args);
                ft.add(mContainerId, newTab.fragment, newTab.tag);
            } else if (newTab.keepFragment) {
                ft.show(newTab.fragment);
            } else {
                ft.attach(newTab.fragment);
            }
            mLastTab = newTab;
            // commitAllowingStateLoss lets the switch happen even after the activity has saved its
            // state, though that change may then not be restored.
            ft.commitAllowingStateLoss();
            // Runs the transaction now, so the new fragment is already added or attached when the
            // listener hears about the change.
            fm.executePendingTransactions();
        }
        if (mTabChangedListener != null) {
            mTabChangedListener.onTabChanged(tabId);
        }
    }

    public interface IActivityTabChanged {
        void onTabChanged(String tabId);
    }

    private static final class TabInfo {
        private final String tag;
        private final Class<?> clss;
        private final Bundle args;
        private final boolean keepFragment;
        private Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args, boolean keepFragment) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
            this.keepFragment = keepFragment;
        }
    }

    private static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }
}
