/*
 * Base activity for most screens here. It hides the soft keyboard when a touch starts outside the
 * focused text field, reports pause and resume to the analytics agent, and routes sendBroadcast
 * through LocalBroadCastUtils. exitOnDoubleBack lets a subclass quit the whole process on a second
 * back press within two seconds.
 */
package cn.bravonix.client.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LocalBroadCastUtils;
import com.bravonix.library.utils.WeakHandler;

import com.umeng.analytics.MobclickAgent;

public  class FastActivity extends FragmentActivity {

    public static final int TAG_EIGHTEEN = 18;
    public static final int TAG_TWENTY = 20;
    public final int valueSixteen = 16;
    public final int valueSeventeen = 17;
    public final int valueNineteen = 19;
    public final int valueOne = 1;
    public final int valueTwo = 2;
    public final int valueThree = 3;
    /**
     * Elapsed-realtime stamp of the last back press that showed the hint; starts at 0.
     */
    private long lastBackPressTime;

    /**
     * 点击输入框以外区域收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the down event checks the keyboard and then takes the normal path. Other events go
        // straight to the window and fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (CommonUtils.isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public ApplicationController getAppController() {
        return ApplicationController.getInstance();
    }

    /**
     * 2s之内再次按后退键退出应用
     */
    protected void exitOnDoubleBack() {

        long currentTime = SystemClock.elapsedRealtime();
        // Example: a press at 10000 ms shows the hint and stores 10000. A second press at 11500 ms
        // is 1500 apart, not over 2000, so it exits; a press exactly 2000 ms later also exits.
        if ((currentTime - lastBackPressTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            finish();
            // Analytics is told before the process is killed, since nothing after killProcess
            // runs.
            MobclickAgent.onKillProcess(this);  // 登出友盟统计
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void sendBroadcast(Intent intent) {
        // Does not call super, so intents sent this way are handed to LocalBroadCastUtils rather
        // than the platform broadcast.
        LocalBroadCastUtils.getInstance().sendBroadcast(getBaseContext(), intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume report so each visible session is counted.
        MobclickAgent.onPause(this);  // 友盟统计
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 友盟统计
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 弱引用Handler
     */
    static class H extends WeakHandler<FastActivity> {

        public H(FastActivity activity) {
            super(activity);
        }

    }
}
