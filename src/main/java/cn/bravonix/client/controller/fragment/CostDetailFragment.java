/*
 * Shows a fee breakdown for an order and a map of its driving route through the order's stops.
 * start packs the price object, stops and two money strings into a Bundle and opens the fragment
 * inside TerminalActivity. onCreateView inflates and injects the views, then onViewCreated reads
 * the Bundle and initView fills the fee list one row at a time through addCostItem. Once the map
 * finishes loading, searchRoute plans a driving route with a policy picked from the first stop's
 * city. Its result draws the route overlay and the stop markers, and onDestroyView releases the
 * map, the views, the search and the marker.
 */
package cn.bravonix.client.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.base.TerminalActivity;
import cn.bravonix.client.controller.map.MyOverlayManager;
import cn.bravonix.client.ui.fragment.PriceDescriptionFragment;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.OrderPrice;
import cn.bravonix.client.mode.OrderPrice.FareInfo.BasicInfo;
import cn.bravonix.client.mode.OrderPrice.FareInfo.ExtraInfo;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LogUtils;
import cn.bravonix.client.view.itemview.AffirmOrderMoneyInfoItem;
import cn.bravonix.client.view.itemview.LineView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption.DrivingPolicy;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:费用详情
 */
public class CostDetailFragment extends FastFragment
{
	static final String TAG = CostDetailFragment.class.getSimpleName();

	@InjectView(R.id.title_left_view) TextView		mTitleLeftView;
	@InjectView(R.id.title_view) TextView			mTitleView;
	@InjectView(R.id.title_right_view) Button		mTitleRightView;

	@InjectView(R.id.lli_cost_detail) LinearLayout	mCostDetailLliView;
 	@InjectView(R.id.tv_km) TextView 				mCostKmView;
	@InjectView(R.id.mapView) MapView 				mMapView;
	
	/**
	 * Created together with the fragment and destroyed in onDestroyView, so a search must not be
	 * started after the view is gone.
	 */
	private RoutePlanSearch 						routeSearch = RoutePlanSearch.newInstance();
	private BaiduMap 								baiduMap;
	/**
	 * Set only when a driving search returns at least one route line; until then it stays null,
	 * which is why onDestroyView checks it.
	 */
	private MyDrivingRouteOverlay 					routeOverlay;
	
	/**
	 * Route overlay with custom start and end icons; marker keeps only the descriptor made by the
	 * most recent getStartMarker or getTerminalMarker call.
	 */
	private static class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        private BitmapDescriptor marker;

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        /**
         * Recycles only the descriptor currently held in marker.
         */
        public void recycleMarker(){
            marker.recycle();
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            marker = BitmapDescriptorFactory.fromResource(R.drawable.img_start_blt);
            return marker;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            marker = BitmapDescriptorFactory.fromResource(R.drawable.img_end_blt);
            return marker;
        }
    }
	
	public CostDetailFragment(){

	}

	/**
	 * The Bundle keys written here must match the keys loadArguments reads back.
	 */
	public static void start(FragmentActivity activity, OrderPrice orderPrice, ArrayList<BRPoi> pois, String totalMoney,String discountMoney){
		Bundle bundle = new Bundle();
		bundle.putParcelable("orderprice", orderPrice);
		bundle.putParcelableArrayList("pois", pois);
		bundle.putString("totalMoney",totalMoney);
		bundle.putString("discountMoney", discountMoney);
		TerminalActivity.start(activity, CostDetailFragment.class, bundle);
	}

	/**
	 * Fee rows appear in this order: basic fare, night fee, extra distance fare, discount, total;
	 * each is added only when its value is non-empty.
	 */
	private void initView(OrderPrice orderPrice, final List<BRPoi> pois,String totalMoney,String discountMoneyStr){

		LogUtils.log(TAG, "initView " + orderPrice);
		
		mTitleView.setText(getResources().getString(R.string.cost_detail));
		mTitleRightView.setVisibility(View.VISIBLE);
		mTitleRightView.setText(getResources().getString(R.string.pricedescripetion));

		// orderPrice can be null when the Bundle had none; in that case no fare rows or kilometre
		// text are shown, but the money rows and the map still are.
		if (orderPrice != null && orderPrice.getFareInfo() != null)
		{
			if (orderPrice.getFareInfo().getBasicInfo() != null)
			{
				BasicInfo basicInfo = orderPrice.getFareInfo().getBasicInfo();
				if (basicInfo.getStart_price() != null
						&& !TextUtils.isEmpty(basicInfo.getStart_price()))
				{
					// The basic row label is filled with the start distance through String.format,
					// and the start price is shown as it arrives, unlike the night fee, which goes
					// through CommonUtils.formatPrice.
					addCostItem(String.format(
							getResources().getString(R.string.basic), basicInfo.getStart_km()), basicInfo.getStart_price());
				}
				
				if(orderPrice.getNightFree()!=null&&!TextUtils.isEmpty(orderPrice.getNightFree())){
					addCostItem(getResources().getString(R.string.night_free), CommonUtils.formatPrice(orderPrice.getNightFree()));
				}
			}

			if (orderPrice.getFareInfo().getExtraInfo() != null)
			{
				ExtraInfo extraInfo = orderPrice.getFareInfo()
						.getExtraInfo();
				if (extraInfo.getFare() != null && !TextUtils.isEmpty(extraInfo.getFare()))
				{
					addCostItem(
							getResources().getString(R.string.over),
							extraInfo.getFare());
				}
			}
		}
		
		// The kilometre text is left as the layout default when the value is empty.
		if(orderPrice != null && orderPrice.getKilometer()!=null&&!TextUtils.isEmpty(orderPrice.getKilometer())){
			mCostKmView.setText(String.format(getResources().getString(R.string.total_km),orderPrice.getKilometer()));
		}
		
        if(!TextUtils.isEmpty(discountMoneyStr)){
        	// Keeps only the whole-number part between the currency sign and the first dot, e.g.
        	// "￥12.50" gives "12"; the string must contain a dot.
        	String discountMoney = discountMoneyStr.substring(discountMoneyStr.indexOf("￥")+1, discountMoneyStr.indexOf("."));
        	addCostItem(getAppContext().getResources().getString(R.string.activity_cut_money),
        			discountMoney);
        }

		if(!TextUtils.isEmpty(totalMoney)){
			// Same cut as the discount: "￥86.00" gives "86".
			String totalMoneyStr = totalMoney.substring(totalMoney.indexOf("￥")+1, totalMoney.indexOf("."));
			addCostItem(getAppContext().getResources().getString(R.string.total_prefix), totalMoneyStr);
		}

		mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        // The route search is put off until the map has loaded, so the overlay can zoom to its
        // span on a ready map.
        baiduMap.setOnMapLoadedCallback(new OnMapLoadedCallback()
		{
			@Override
			public void onMapLoaded() {
				searchRoute(pois);
			}
		});

		LogUtils.log(TAG, "initView " + pois);
	}

	@OnClick(R.id.title_back)
	void finishSelf()
	{
		getActivity().finish();
	}	
	
	@OnClick(R.id.title_right_view)
	void moneyExplain()
	{
		PriceDescriptionFragment.start(getActivity());
		MobclickAgent.onEvent(getActivity(), "costdetail_tariffdescription");
	}

	/**
	 * 添加费用详情项
	 */
	private void addCostItem(String key, String value){

		// A separator is added before every row except the first, so n rows get n-1 lines between
		// them.
		if(mCostDetailLliView.getChildCount()!=0) {

			LineView line = new LineView(getActivity());

			LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// 15dp side margins keep the separator inset from the row edges.
			lineParam.setMargins(CommonUtils.dpToPx(getAppContext(), 15.0F), 0, CommonUtils.dpToPx(getAppContext(), 15.0F), 0);
			line.setLayoutParams(lineParam);
			// The value passed is a color resource id.
			line.setLineColor(R.color.gray_ebebeb);
			mCostDetailLliView.addView(line);

		}
		
		AffirmOrderMoneyInfoItem ai = new AffirmOrderMoneyInfoItem(getActivity());
		ai.setItemTextDefault(key);
		ai.setItemTextRight(value);
		mCostDetailLliView.addView(ai);
	}

	@Override
	public String getPageName()
	{
		return TAG;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_cost_detail, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mMapView != null) {
			// Called before ButterKnife.reset, which sets mMapView to null.
			mMapView.onDestroy();
		}
		ButterKnife.reset(this);
		if(routeSearch!=null){
			routeSearch.destroy();
		}
		// Null when no route was found, so there is no marker to recycle.
		if(routeOverlay!=null){
            routeOverlay.recycleMarker();
        }
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The arguments are read only after the views are injected, because initView writes into
		// them.
		loadArguments();
	}
	
	private void loadArguments() {
		Bundle bundle = getArguments();
		// Without arguments initView never runs, so the title, the fee rows and the map route are
		// all left unset.
		if(bundle == null) {
			return;
		}

		OrderPrice orderPrice = bundle.get("orderprice") != null ? ((OrderPrice)bundle.get("orderprice")) : null;
		ArrayList<BRPoi> pois = (ArrayList<BRPoi>) bundle.get("pois");
        String totalMoney =  bundle.getString("totalMoney");
        String discountMoney = bundle.getString("discountMoney");
        
		initView(orderPrice, pois,totalMoney,discountMoney);
	}

	@Override
	public void onPause() {
		// The MapView is paused before the fragment and resumed before it, mirroring the
		// fragment's lifecycle.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onDetach() {
		// After onDestroyView has run, mMapView is already null, so this call is skipped.
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		super.onDetach();
	}
	
	private void searchRoute(List<BRPoi> pois) {
		// An empty or null stop list starts no search and draws nothing.
		if (pois != null && pois.size() != 0) {

			final List<LatLng> points = new ArrayList<LatLng>();
			List<PlanNode> planNodes = new ArrayList<PlanNode>();
			for (BRPoi poi : pois) {
				LatLng latLng = new LatLng(poi.getDeliverLat(), poi.getDeliverLng());
				points.add(latLng);
				planNodes.add(PlanNode.withLocation(latLng));
			}
			
			DrivingRoutePlanOption routePlanOption = null;
			
			if(points.size()!=0){

				// The mileage method comes from the first stop's city: 1 ranks routes by distance,
				// 2 by time, 3 by fee, and any other value falls back to distance.
				int type = CityDataUtils.getMileMethod(CityDataUtils.getCityCode(pois.get(0).getDeliverCity()));
				// The stops between the first and the last; none when there are only two.
				List<PlanNode> passBy = planNodes.subList(1, Math.max(1, planNodes.size() - 1));
				
				switch (type) {
				case 1:// 距离优先
					// With one stop, from and to are the same node; with five stops, passBy holds
					// the nodes at indexes 1 to 3.
					routePlanOption = new DrivingRoutePlanOption().from(planNodes.get(0)).passBy(passBy)
							.to(planNodes.get(planNodes.size() - 1)).policy(DrivingPolicy.ECAR_DIS_FIRST);
					break;
				case 2:// 时间优先
					routePlanOption = new DrivingRoutePlanOption().from(planNodes.get(0)).passBy(passBy)
							.to(planNodes.get(planNodes.size() - 1)).policy(DrivingPolicy.ECAR_TIME_FIRST);
					break;
				case 3:// 费用优先
					routePlanOption = new DrivingRoutePlanOption().from(planNodes.get(0)).passBy(passBy)
							.to(planNodes.get(planNodes.size() - 1)).policy(DrivingPolicy.ECAR_FEE_FIRST);
					break;
				default:// 其他
					routePlanOption = new DrivingRoutePlanOption().from(planNodes.get(0)).passBy(passBy)
							.to(planNodes.get(planNodes.size() - 1)).policy(DrivingPolicy.ECAR_DIS_FIRST);
					break;
				}
				
				routeSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {

					@Override
					public void onGetWalkingRouteResult(WalkingRouteResult result) {
					}

					@Override
					public void onGetTransitRouteResult(TransitRouteResult result) {
					}

					@Override
					public void onGetDrivingRouteResult(DrivingRouteResult result) {
						// A null result or one without route lines leaves the map empty.
						if (result == null || result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
							return;
						}
						LogUtils.log(TAG+"路径规划成功", result.getRouteLines().toString());
						// Only the first returned route is drawn, and the stop markers are added
						// after it.
						userBaiduMap(result.getRouteLines().get(0));
						addPointMarkers(points);
					}
				});

				// drivingSearch reports whether the request started; the route itself arrives
				// later through the listener.
				boolean startSearch = routeSearch.drivingSearch(routePlanOption);
				LogUtils.log(TAG, startSearch+"");
			}
		}
	}
	
	private void userBaiduMap(DrivingRouteLine routeLine){
		// A new overlay replaces the field each time, so recycleMarker only reaches the latest
		// one.
		routeOverlay = new MyDrivingRouteOverlay(baiduMap);
		routeOverlay.setData(routeLine);
	    routeOverlay.addToMap();
	    routeOverlay.zoomToSpan();
	    // The overlay receives marker clicks on the map.
	    baiduMap.setOnMarkerClickListener(routeOverlay);
	}
	
	/**
	 * Adds icons for the stops between the first and the last; the route overlay already marks the
	 * two ends.
	 */
	final private void addPointMarkers(List<LatLng> points) {
		if(points == null || points.size()==0){
			return;
		}
		
		List<OverlayOptions> lstOverlayOptions = new ArrayList<OverlayOptions>();
		List<BitmapDescriptor> markersIcon = new ArrayList<BitmapDescriptor>();
		BitmapDescriptor bm;
		OverlayOptions ooA;

		// Visits indexes 1 to size-2: with four points that is 1 and 2, and two or fewer points
		// add nothing.
		for (int i = 1; i < points.size()-1; i++) {
			LatLng pointTmp = points.get(i);

			if (i == 0) {
				bm = BitmapDescriptorFactory.fromResource(R.drawable.img_start_blt);
				ooA = addMarker(bm, pointTmp);
				lstOverlayOptions.add(ooA);
			} else if (i == points.size() - 1) {
				bm = BitmapDescriptorFactory.fromResource(R.drawable.img_end_blt);
				ooA = addMarker(bm, pointTmp);
				lstOverlayOptions.add(ooA);
			} else {
				bm = BitmapDescriptorFactory.fromResource(R.drawable.img_middle_blt);
				ooA = addMarker(bm, pointTmp);
				lstOverlayOptions.add(ooA);
			}

			markersIcon.add(bm);
		}

		// A separate overlay manager adds these markers and zooms again so they are in view.
		MyOverlayManager myOverlayManager = new MyOverlayManager(baiduMap);
		myOverlayManager.setOverlayOptions(lstOverlayOptions);
		myOverlayManager.addToMap();
		myOverlayManager.zoomToSpan();

		// The icons are recycled right after the manager has added the markers to the map.
		for (BitmapDescriptor bitmap : markersIcon) {
			bitmap.recycle();
		}
	}
	
	/**
	 * Builds the marker options (z-index 9, draggable); the overlay manager adds them to the map.
	 */
	private OverlayOptions addMarker(BitmapDescriptor bm, LatLng point) {
		OverlayOptions markerOptionsA = new MarkerOptions()
		.position(point).icon(bm).zIndex(9).draggable(true);

		return markerOptionsA;
	}
}
