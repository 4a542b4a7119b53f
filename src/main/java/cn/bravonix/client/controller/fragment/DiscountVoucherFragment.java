/*
 * Fragment listing the user's coupons with pull-to-refresh. A headless child request controller
 * fetches the list, and its delegate refills the shared coupon lists, notifies the adapter and
 * switches between the content and disconnected views. A data observer shows the no-coupon text
 * when the adapter is empty. A refresh starts from the pull gesture, the retry view,
 * refreshCoupons, or automatically when the view is first created. The host must be a
 * DiscountVoucherActivity, whose exchange control is shown or hidden together with the list.
 */
package cn.bravonix.client.controller.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.DiscountVoucherActivity;
import cn.bravonix.client.mode.Coupons;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class DiscountVoucherFragment extends FastFragment {

	private final static String TAG = DiscountVoucherFragment.class
			.getSimpleName();
	@InjectView(R.id.discount_voucher_no_coupon)
	TextView mNoDvLL;
	@InjectView(R.id.my_lefttime_refresh_listview)
	ZrcListView mRefreshListView;
	@InjectView(R.id.discount_voucher_disconnec_network)
	LinearLayout mDisconnectNetworkRoot;
	@InjectView(R.id.discount_voucher_disconnec_network_refresh)
	TextView mDisconnectNetworkRetry;
	DiscountVoucherFragment$DiscountVoucherAdapter adapter;
	/**
	 * Set in onActivityCreated and used by the show*State methods to toggle the host's exchange
	 * control.
	 */
	protected DiscountVoucherActivity activity;

	/**
	 * False until the first onResume, so the auto refresh in onViewCreated runs only if the view
	 * is created before the fragment has ever resumed.
	 */
	private boolean resumed;
	/**
	 * The adapter receives this same object, so once the adapter exists the list must be changed
	 * in place, not replaced.
	 */
	protected List<Coupons> coupons = new ArrayList<Coupons>();

	/**
	 * 优惠券列表的请求
	 */
	DiscountVoucherFragment$CouponsRequestController requestController;

	/**
	 * Per-status lists, also shared with the adapter by reference; they decide only each row's
	 * colors and stamp.
	 */
	List<Coupons> noUsedCoupons = new ArrayList<Coupons>();
	List<Coupons> usedCoupons = new ArrayList<Coupons>();
	List<Coupons> overdueCoupons = new ArrayList<Coupons>();

	/**
	 * 设置优惠券列表
	 */
	void setCoupons(List<Coupons> coupons) {
		// The adapter sees the new rows only because the caller passes the list object that the
		// adapter already holds.
		this.coupons = coupons;
		mRefreshListView.setRefreshSuccess("加载成功");
		adapter.notifyDataSetChanged();
	}

	/**
	 * 初始化网络请求控制器，用于请求优惠券列表.
	 */
	private void initRequestController() {
		// An existing child with this tag is reused, so a second controller is never added; only a
		// new one receives this fragment's delegate.
		FragmentManager fm = getChildFragmentManager();
		requestController = (DiscountVoucherFragment$CouponsRequestController) fm
				.findFragmentByTag(DiscountVoucherFragment$CouponsRequestController.TAG);
		if (requestController == null) {
			requestController = new DiscountVoucherFragment$CouponsRequestController(
					new DiscountVoucherFragment$1(this));
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(requestController, DiscountVoucherFragment$CouponsRequestController.TAG);
			// commit runs later, not at once; the controller's onCreate builds the request only
			// after that, so startRequest can't be used earlier.
			ft.commit();
		}
	}

	final void showDisconnectedState() {
		mRefreshListView.setVisibility(View.GONE);
		activity.hideExchangeDiscount();
		mDisconnectNetworkRoot.setVisibility(View.VISIBLE);
	}

	final void showContentState() {
		// With no coupons the current views stay as they are; the empty case is covered by the
		// observer's no-coupon text.
		if (coupons == null || coupons.size() == 0)
			return;
		mDisconnectNetworkRoot.setVisibility(View.GONE);
		activity.showExchangeDiscount();
		mRefreshListView.setVisibility(View.VISIBLE);
	}

	private void setupListView() {
		FragmentActivity context = getActivity();
		SimpleHeader header = new SimpleHeader(context);
		header.a(Color.parseColor("#4cc1d3"));
		header.b(Color.parseColor("#4cc1d3"));

		mRefreshListView.setHeadable(header);

		SimpleFooter footer = new SimpleFooter(context);
		footer.a(Color.parseColor("#4cc1d3"));
		mRefreshListView.setFootable(footer);

		// 设置列表项出现动画
		mRefreshListView.setDividerHeight(0);
		mRefreshListView.setItemAnimForTopIn(R.anim.myorder_topitem_in);
		mRefreshListView.setItemAnimForBottomIn(R.anim.myorder_bottomitem_in);
	}

	private void setupItemClickListener() {
		mRefreshListView.setOnItemClickListener(new DiscountVoucherFragment$4(this));
	}

	final void showLoadFailed() {
		mRefreshListView.setRefreshSuccess("加载失败");
	}

	@Override
	public String getPageName() {
		return TAG;
	}

	/**
	 * Bound by the view injector to the retry view; it calls the same list method as the automatic
	 * first refresh.
	 */
	@OnClick(R.id.discount_voucher_disconnec_network_refresh)
	void agaiRefresh() {
		mRefreshListView.r();
	}

	/**
	 *刷新优惠券
	 */
	public void refreshCoupons() {
		// Queues the request directly, without going through the list's refresh listener.
		requestController.startRequest();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast throws ClassCastException if any other activity hosts this fragment.
		activity = (DiscountVoucherActivity) getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resumed = false;
		// The controller is set up before any view exists, so the pull listener always finds a
		// controller.
		initRequestController();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.aty_my_dv_layout, container, false);
		// Injection must come before setupListView, which dereferences mRefreshListView.
		ButterKnife.inject(this, view);
		setupListView();
		// Replaces the 0 set in setupListView, so the rows end up separated by 30.
		mRefreshListView.setDividerHeight(30);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mRefreshListView.setOnRefreshStartListener(new DiscountVoucherFragment$2(this));

		// The adapter gets the same list objects that the delegate fills, which is how loaded data
		// reaches the rows.
		adapter = new DiscountVoucherFragment$DiscountVoucherAdapter(getActivity(), coupons,
				noUsedCoupons, usedCoupons, overdueCoupons);
		mRefreshListView.setAdapter(adapter);
		// Registered after setAdapter; it fires on every notifyDataSetChanged, including expand
		// toggles.
		adapter.registerDataSetObserver(new DiscountVoucherFragment$3(this));
		// 视图首次创建且 Activity 不是任务根时，自动开始刷新
		if (!resumed && !getActivity().isTaskRoot()) {
			mRefreshListView.r();
		}
		setupItemClickListener();
	}
}
