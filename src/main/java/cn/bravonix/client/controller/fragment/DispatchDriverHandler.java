/*
 * Routes the fragment's timed work through one message queue, with a separate what code for resend
 * polls, the per-second counter, nearby-driver redraws and wait ticks. MSG_COUNT_SECONDS reposts
 * itself after each tick, so the counter keeps running until cancelAllMessages removes it.
 * Liveness is rechecked on every message because the fragment may be gone by the time a delayed
 * message fires.
 */
package cn.bravonix.client.controller.fragment;

import android.os.Message;

import cn.bravonix.client.controller.activity.DispatchDriverActivity;
import cn.bravonix.client.mode.DispatchDriverMode;
import cn.bravonix.client.utils.CommonUtils;
import com.bravonix.library.utils.WeakHandler;

import java.util.List;

/**
 * Drives polling, the seconds counter and the nearby-driver display for the fragment. Each action
 * runs only if isFragmentAlive holds for getReferent().
 */
class DispatchDriverHandler extends WeakHandler<DispatchDriverFragment> {

    /**
     * Distinct what codes, each removed by cancelAllMessages; any other code falls through to the
     * base handler.
     */
    static final int MSG_RESEND_REQUEST = 0x000003E9;
    static final int MSG_WAIT_TICK = 0x000003EA;
    static final int MSG_SHOW_AMBIENT_DRIVERS = 0x000003EB;
    static final int MSG_IGNORED = 0x000003EC;
    static final int MSG_COUNT_SECONDS = 0x000003ED;

    private DispatchDriverActivity activity;

    public DispatchDriverHandler(DispatchDriverFragment objectReference, DispatchDriverActivity activity) {
        super(objectReference);
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_RESEND_REQUEST:
                resendRequest();
                break;
            case MSG_WAIT_TICK:
                // arg1 carries the time passed on to onWaitTick.
                dispatchWaitTick(msg.arg1);
                break;
            case MSG_SHOW_AMBIENT_DRIVERS:
                // obj is the driver list that handleDispatchMode attached; the cast is unchecked.
                dispatchAmbientDrivers((List<DispatchDriverMode.AmbientDriver>) msg.obj);
                break;
            case MSG_IGNORED:
                break;
            case MSG_COUNT_SECONDS:
                // The next tick is posted 1000 ms later whether or not the fragment is alive; obj
                // holds the current count, or 0 once the fragment is gone.
                tickWaitTime();
                Message message = Message.obtain();
                message.obj = currentWaitTime();
                message.what = MSG_COUNT_SECONDS;
                sendMessageDelayed(message, 1000);
                break;
            default:
                super.handleMessage(msg);
        }
    }

    /**
     * 停止Handler的发送message消息
     */
    public void cancelAllMessages() {
        // Removes pending messages of all five codes. It is called when a driver accepts and when
        // the view is destroyed, and it breaks the self-reposting counter chain.
        removeMessages(MSG_RESEND_REQUEST);
        removeMessages(MSG_WAIT_TICK);
        removeMessages(MSG_SHOW_AMBIENT_DRIVERS);
        removeMessages(MSG_IGNORED);
        removeMessages(MSG_COUNT_SECONDS);
    }

    private void dispatchWaitTick(int time) {
        DispatchDriverFragment ref = getReferent();
        if (CommonUtils.isFragmentAlive(ref)) {
            ref.onWaitTick(time);
        }
    }

    private void dispatchAmbientDrivers(List<DispatchDriverMode.AmbientDriver> drivers) {
        DispatchDriverFragment ref = getReferent();
        if (CommonUtils.isFragmentAlive(ref)) {
            ref.showAmbientDrivers(drivers);
        }
    }

    private void tickWaitTime() {
        DispatchDriverFragment ref = getReferent();
        if (CommonUtils.isFragmentAlive(ref))
            ref.tickWaitTime();
    }

    private int currentWaitTime() {
        DispatchDriverFragment ref = getReferent();
        // Returns 0 rather than a stale count once the fragment is gone.
        return CommonUtils.isFragmentAlive(ref) ? ref.getWaitSeconds() : 0;
    }

    private void resendRequest() {
        DispatchDriverFragment ref = getReferent();
        if (CommonUtils.isFragmentAlive(ref)) {
            ref.resendRequest();
        }
    }
}
