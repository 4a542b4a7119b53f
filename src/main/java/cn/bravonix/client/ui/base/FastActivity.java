/*
 * Base activity on BaseSlidingActivity. It binds ButterKnife views whenever setContentView(int) is
 * called, reports resume and pause to MobclickAgent, and records in a flag that destruction has
 * begun. On each press it hides the soft keyboard if the touch lands outside the focused input.
 */
package cn.bravonix.client.ui.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.ui.activity.BaseSlidingActivity;
import cn.bravonix.client.utils.CommonUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * 自定义FastActivity
 */
public class FastActivity extends BaseSlidingActivity {

	public static final int REQUEST_CODE = 18;

	private Unbinder unbinder;

	/**
	 * Set before super.onDestroy, so anything checking isActivityDestroyed during teardown already
	 * sees true.
	 */
	private boolean destroyed = false;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Only this overload binds; a layout set through setContentView(View) is not bound.
		unbinder = ButterKnife.bind(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		final View decorView = getWindow().peekDecorView();
		// Posting defers the invalidate until the queued layout pass has run, so the decor view
		// redraws after it is laid out.
		decorView.post(new Runnable() {
			@Override
			public void run() {
				// after view laid out, invalidate it
				decorView.postInvalidate();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
		// Null when setContentView(int) was never called.
		if (null != unbinder) {
			unbinder.unbind();
		}
	}

	public boolean isActivityDestroyed() {
		return destroyed;
	}

	public ApplicationController getAppController() {
		return ApplicationController.getInstance();
	}

	// 按下时若触点在当前焦点输入框之外，则隐藏软键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean res;
		// Only the press checks the keyboard, so moves and releases never hide it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (CommonUtils.isTouchOutsideEditText(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			res = super.dispatchTouchEvent(ev);
		} else {
			// Non-press events take the default Activity path: the window gets the event first,
			// and onTouchEvent runs only if the window does not consume it.
			if (getWindow().superDispatchTouchEvent(ev)) {
				res = true;
			} else {
				res = onTouchEvent(ev);
			}
		}
		return res;
	}

}
