/*
 * Wraps JPush setup and alias binding behind one lazily created instance. Construction turns off
 * debug mode and initializes JPush with the application controller. Both alias methods go through
 * applyAlias, which attaches a callback that retries on timeout.
 */
package cn.bravonix.client.application;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

public class JPushUitls {
	private static final int TIMEOUT_CODE = 6002;

	/**
	 * @return the singleTon of {@link JPushUitls}.
	 */
	public static JPushUitls getInstance() {
		return JPushUitls$JPushUitlsHolder.instance;
	}

	JPushUitls() {
		JPushInterface.setDebugMode(false);
		JPushInterface.init(ApplicationController.getInstance());
	}

	private void applyAlias(String alias) {
		ApplicationController controller = ApplicationController.getInstance();
		JPushInterface.setAlias(controller, alias, new JPushUitls$1(this, controller, alias));
	}
	
	public void setAlias(String alias) {
	    if(!TextUtils.isEmpty(alias)) {
	        applyAlias(alias);
	    }
	}

	public void clearAlias() {
		applyAlias("");
	}

}
