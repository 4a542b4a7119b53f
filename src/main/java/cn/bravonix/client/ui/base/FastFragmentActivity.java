/*
 * Base FragmentActivity that binds ButterKnife views on each setContentView(int) and unbinds them
 * in onDestroy after super.
 */
package cn.bravonix.client.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 
 * 自定义FastFragmentActivity
 * 
 */

public class FastFragmentActivity extends FragmentActivity {

	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		unbinder = ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Null when setContentView(int) was never called, so there is nothing to unbind.
		if (null != unbinder) {
			unbinder.unbind();
		}
	}

}
