/*
 * Empty-state page shown in OrdersActivity when there are no orders; its button returns the user
 * to HomeActivity.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.controller.activity.OrdersActivity;

public class NoOrdersFragment extends FastFragment implements View.OnClickListener {

	private OrdersActivity activity;


	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_no_orders, container,
				false);
		ButterKnife.inject(this, view);
		// The cast ties this fragment to an OrdersActivity host; the stored reference is used
		// later to start the next screen and close this one.
		activity = (OrdersActivity) getActivity();
		return view;
	}


	@Override
	public void onClick(View v) {
	}

	@OnClick(R.id.no_orders_jump)
	void jumpToMainActivity() {
		startActivity(new Intent(activity, HomeActivity.class));
		// Finishing the host removes the orders screen from the back stack, so Back does not
		// return to this empty page.
		activity.finish();
	}
	
	
}
