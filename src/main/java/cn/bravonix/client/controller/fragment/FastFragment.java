/*
 * Abstract base for the app's fragments: onCreate caches the application controller and
 * local-broadcast helper singletons, the broadcast helpers and some getters go through those
 * cached fields, and onResume/onPause report page start and end to Umeng analytics under the
 * subclass's page name.
 */
package cn.bravonix.client.controller.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.PreChargeDisocuntInfo;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.utils.LocalBroadCastUtils;

import com.umeng.analytics.MobclickAgent;

public abstract class FastFragment extends Fragment {
    private LocalBroadCastUtils localBroadcastUtils;
    private ApplicationController applicationController;

    /**
     * Subclasses supply the name that onResume and onPause report as the analytics page.
     */
    abstract public String getPageName();

    public FastFragment() {

    }
    /**
     * Uses the helper cached in onCreate, so this and the other broadcast methods must not be
     * called before onCreate has run.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        localBroadcastUtils.unregisterReceiver(receiver);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Registration is bound to the host activity from getActivity(), which is null while the
        // fragment is detached.
        localBroadcastUtils.registerReceiver(getActivity(), receiver, filter);
    }

    public void sendLocalBroadcast(Intent i) {
        localBroadcastUtils.sendBroadcast(getActivity(), i);
    }

    public PreChargeDisocuntInfo getPreChargeDiscountInfo() {
        return ApplicationController.getInstance().getPreChargeDiscountInfo();
    }

    public User getUser() {
        return ApplicationController.getInstance().getStoredUser();
    }

    public String getToken() {
        return ApplicationController.getInstance().getToken();
    }

    /**
     * Goes through the field set in onCreate, unlike getUser and getToken, which call getInstance
     * directly, so this and getLocation need onCreate to have run.
     */
    public Context getAppContext() {
        return this.getApplicationController().getApplicationContext();
    }

    public BRLocation getLocation() {
        return this.getApplicationController().getStoredLocation();
    }

    public ApplicationController getApplicationController() {
        return applicationController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applicationController = ApplicationController.getInstance();
        localBroadcastUtils = LocalBroadCastUtils.getInstance();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }
}
