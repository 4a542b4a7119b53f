package cn.bravonix.client.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.map.bean.BRLocation;

import com.umeng.analytics.MobclickAgent;

/**
 * 自定义FastFragment
 */
public abstract class FastFragment extends Fragment {

	private ApplicationController appController;

	private Unbinder unbinder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getAppController and getAppContext return null, or throw, until onCreate has run.
		appController = ApplicationController.getInstance();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page start and end events are paired in onResume and onPause under the same
		// getPageName, so the name must not change while the page is shown.
		MobclickAgent.onPageStart(getPageName());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Binds against the fragment's view; the unbinder stays null when there is no view. A view
		// recreated after a detach first releases the binding of the old view. The binding itself
		// lives until onDestroy, because subclasses use bound views after onDestroyView (pending
		// request callbacks, the map destroyed in onDestroy).
		if (null != unbinder) {
			unbinder.unbind();
		}
		unbinder = ButterKnife.bind(this, view);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (null != unbinder) {
			unbinder.unbind();
		}
	}

	public String getLoginInfo() {
		String loginInfo;
		StorageUserLoginInfo userLoginInfo = new StorageUserLoginInfo();
		loginInfo = userLoginInfo.currentToken();
		return loginInfo;
	}

	/**
	 * 当前登录的token，同getLoginInfo
	 */
	public String getToken() {
		return getLoginInfo();
	}

	public Context getAppContext() {
		return getAppController().getApplicationContext();
	}

	/**
	 * 宿主Activity，用于创建View、Toast等
	 */
	public Context getHostContext() {
		return getActivity();
	}

	/**
	 * 获取本地保存的位置
	 */
	public BRLocation getSavedLocation() {
		// The cast requires the stored value to be a BRLocation.
		return new StorageBRLocation().getCached();
	}

	/**
	 * 当前城市的位置，同getSavedLocation
	 */
	public BRLocation getCurrentLocation() {
		return getSavedLocation();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getPageName());
	}

	public ApplicationController getAppController() {
		return appController;
	}

	/**
	 * 获取页面name，未覆盖时为类名
	 */
	public String getPageName() {
		return getClass().getSimpleName();
	}

	/**
	 * 页面标题，未覆盖时为空
	 */
	public String getTitle() {
		return null;
	}

	/**
	 * Fragment标签、请求标签，未覆盖时为页面name
	 */
	public String getFragmentTag() {
		return getPageName();
	}

	public String getRequestTag() {
		return getPageName();
	}
}
