/*
 * Shows one saved route. start packs a CommonRoute under "common_route" and opens this fragment
 * via TerminalActivity. onViewCreated reads the route back and fills the name, the title and the
 * point list. The add-route and back controls are wired through ButterKnife's @OnClick.
 */
package cn.bravonix.client.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.base.TerminalActivity;
import cn.bravonix.client.controller.datasource.CommonRouteDetailAdapter;
import cn.bravonix.client.mode.CommonRoute;
import cn.bravonix.client.ui.view.ForScrollViewList;

public class CommonRouteDetailFragment extends FastFragment {

	/**
	 * The route must be Parcelable, since it travels inside the fragment's arguments Bundle.
	 */
	public static void start(final FragmentActivity context, CommonRoute commonRoute) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("common_route", commonRoute);
		TerminalActivity.start(context, CommonRouteDetailFragment.class, bundle);
	}

	private CommonRouteDetailAdapter adapter;
	private CommonRoute route;

	@InjectView(R.id.back_barbutton)
	ImageButton mBackBarbutton;

	@InjectView(R.id.left_button)
	TextView mCommonLeftText;

	@InjectView(R.id.activity_title)
	TextView mCommonTitleTv;

	@InjectView(R.id.right_button)
	Button mCommonRightButton;

	@InjectView(R.id.route_name)
	TextView mRouteNameTv;

	@InjectView(R.id.order_activity_normally_address_listview)
	ForScrollViewList mListView;

	@InjectView(R.id.btn_tv_add_route)
	TextView mAddRouteBtnTv;

	@Override
	public String getPageName() {
		return CommonRouteDetailFragment.class.getSimpleName();
	}
	
	@OnClick(R.id.btn_tv_add_route)
	void clickAddRoute() {
		// Opens AddModCommonRouteFragment with a null route and a fixed title text.
		AddModCommonRouteFragment.start(getActivity(), null, "新增路线");
	}
	
	@OnClick(R.id.back_barbutton)
	void clickBack() {
		getActivity().finish();
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root layout_* attributes are not applied from a parent.
        View view = inflater.inflate(R.layout.fragment_commom_route_detail, null);
        ButterKnife.inject(this, view);
        return view;
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// loadArguments must run first, since initViews reads route; a fragment opened without a
		// common_route argument leaves route null.
		loadArguments();
		initViews();
	}

	private void loadArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			route = (CommonRoute) bundle.getParcelable("common_route");
		}
	}

	private void initViews() {
		mRouteNameTv.setText(route.line_name);
        adapter = new CommonRouteDetailAdapter(getActivity());
        mListView.setAdapter(adapter);
        // The adapter is attached first, and setPois then gives it the route's points.
        adapter.setPois(route.getPoiList());
        mCommonTitleTv.setText("路线详情");
    }
}
