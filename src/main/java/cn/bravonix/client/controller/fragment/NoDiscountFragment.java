/*
 * Placeholder page shown inside AffirmOrderActivity when there is no discount to offer: it only
 * inflates its layout and keeps a reference to the host activity. It reports a null page name.
 */
package cn.bravonix.client.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.AffirmOrderActivity;
import cn.bravonix.client.mode.Discount;

import java.util.List;

public class NoDiscountFragment extends FastFragment{

	private AffirmOrderActivity activity;
	private List<Discount> discounts;
	
	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_no_discount, container, false);
		ButterKnife.inject(this, view);
		// Casting the host means this fragment can only be attached to an AffirmOrderActivity; any
		// other host throws a ClassCastException here.
		activity = (AffirmOrderActivity) getActivity();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	
	
}
