/*
 * Startup screen that shows the welcome layout, then starts the app's init service and calls the
 * analytics agent. The service is found by action and started only after being turned into an
 * explicit intent by resolveService. The back key is consumed and passed to exitOnDoubleBack.
 */
package cn.bravonix.client.controller.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.bravonix.client.R;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WelcomeActivity extends FastActivity {

	/**
	 * Starts the init service through an explicit intent.
	 */
	private void startInitService() {
		Intent intent = new Intent();
		// The service is found by this action, not by class, so resolveService must map it to a
		// component first.
		intent.setAction("cn.bravonix.client.INIT");

		// 启动服务
		Intent explicitIntent = resolveService(this, intent);
		// When resolution fails, no service starts and nothing is reported.
		if (explicitIntent != null) {
			startService(explicitIntent);
		}
	}

	private void disableAnalyticsReporting() {
		MobclickAgent.d(false);
	}

	/**
	 * Returns an explicit copy of the intent if exactly one service matches it, otherwise null.
	 */
	public Intent resolveService(Context context, Intent implicitIntent) {
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
		// Zero matches or several matches both give null, so the service starts only when exactly
		// one component declares the action.
		if (resolveInfo == null || resolveInfo.size() != 1) {
			return null;
		}
		ResolveInfo serviceInfo = resolveInfo.get(0);
		String packageName = serviceInfo.serviceInfo.packageName;
		String className = serviceInfo.serviceInfo.name;
		ComponentName component = new ComponentName(packageName, className);
		// Copies the implicit intent so its action and extras carry over; only the component is
		// added.
		Intent explicitIntent = new Intent(implicitIntent);
		explicitIntent.setComponent(component);
		return explicitIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_welcome);

		startInitService();
		disableAnalyticsReporting();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			exitOnDoubleBack();
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
