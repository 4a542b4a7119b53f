/*
 * Shows the shared empty-state view with the no-collected-address message; it loads nothing and
 * keeps no state.
 */
package cn.bravonix.client.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bravonix.client.R;

/**
 * Empty tab of CollectAddressActivity, shown while no address is collected.
 */
public class NoCollectAddressFragment extends FastFragment {

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false leaves attaching to the fragment system, which adds the returned view to
		// container itself.
		View view = inflater.inflate(R.layout.common_empty_view, container, false);
		((TextView) view.findViewById(R.id.common_empty_text)).setText(R.string.no_collect_address);
		return view;
	}
}
