/*
 * Turns fragment requests into work on the handler's thread. A delayed refresh message starts a
 * poll, a drivers message swaps the list into the adapter, and a countdown message updates the
 * wait text. The handler holds the fragment through WeakHandler.
 */
package cn.bravonix.client.controller.fragment;

import android.os.Message;

import cn.bravonix.client.mode.DispatchDriverMode;
import com.bravonix.library.utils.WeakHandler;

import java.util.List;

class WaitServiceDriverHandler extends WeakHandler<WaitServiceDriverFragment> {

	static final int MSG_REFRESH_DRIVERS = 10001;
	/**
	 * 显示司机列表
	 */
	static final int MSG_SHOW_DRIVERS = 10002;
	static final int MSG_SHOW_COUNTDOWN = 10003;

	public WaitServiceDriverHandler(WaitServiceDriverFragment fragment) {
		super(fragment);
	}

	@Override public void handleMessage(Message msg) {
		WaitServiceDriverFragment fragment = getReferent();
		// Once getReferent yields null, no fragment is left to update, so the message is ignored.
		if (fragment == null) {
			return;
		}
		switch (msg.what) {
			case MSG_REFRESH_DRIVERS:
				fragment.sendDispatchRequest();
				break;
			case MSG_SHOW_DRIVERS:
				@SuppressWarnings("unchecked")
				List<DispatchDriverMode.AccountDriver> driverList = (List<DispatchDriverMode.AccountDriver>) msg.obj;
				forwardDrivers(driverList);
				break;
			case MSG_SHOW_COUNTDOWN:
				int waitTime = (Integer) msg.obj;
				fragment.showWaitTime(String.valueOf(waitTime));
				break;
		}

	}

	private void forwardDrivers(List<DispatchDriverMode.AccountDriver> driverList) {
		WaitServiceDriverFragment fragment = getReferent();
		if (fragment != null) {
			fragment.updateAdapter(driverList);
		}
	}

	/**
	 * Removes all three message kinds, including a delayed poll that is not yet due.
	 */
	public void clearPendingMessages() {
		removeMessages(MSG_REFRESH_DRIVERS);
		removeMessages(MSG_SHOW_DRIVERS);
		removeMessages(MSG_SHOW_COUNTDOWN);
	}
}
