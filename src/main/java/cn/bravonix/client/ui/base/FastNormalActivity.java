/*
 * Base plain Activity that binds ButterKnife on setContentView(int), reports resume and pause to
 * MobclickAgent, and unbinds before super.onDestroy runs.
 */
package cn.bravonix.client.ui.base;

import android.app.Activity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

/**
 * 自定义FastNormalActivity
 */
public class FastNormalActivity extends Activity {

	private Unbinder unbinder;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		unbinder = ButterKnife.bind(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Null when setContentView(int) was never called.
		if (null != unbinder) {
			unbinder.unbind();
		}
		super.onDestroy();
	}
}
