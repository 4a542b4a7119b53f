/*
 * Shows the price breakdown of an order quote and lets the user swap the coupon before returning
 * to the caller. start() packs the waypoints, the price, the start price and the request-side
 * order info into the Intent. onCreate unpacks them and finishes early if any is missing, then
 * refreshViews fills the fee rows, sizes the map and draws a driving route. Choosing a discount
 * opens SelectDisCountActivity, and its result either clears the discount or triggers
 * fetchOrderPrice, which replaces orderPrice. Both back paths call returnResult, so the caller
 * receives the current discount and orderPrice with RESULT_OK.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.BrDrivingRouteOverlay;
import cn.bravonix.client.mode.Discount;
import cn.bravonix.client.mode.OrderInfoForRequest;
import cn.bravonix.client.mode.OrderPrice;
import cn.bravonix.client.network.BRURL;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.map.RoutePlan;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;
import cn.bravonix.client.utils.LogUtils;
import cn.bravonix.client.utils.UnitUtil;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PredictCoastDetailActivity extends FastActivity {

	/**
	 * Serves as a log prefix and as the tag that fetchOrderPrice passes with its price request.
	 */
	private static final String TAG = PredictCoastDetailActivity.class
			.getSimpleName();

	/**
	 * Intent extra keys read back in onCreate; COUPONS_ID_KEY carries the whole
	 * OrderInfoForRequest, not only a coupon id.
	 */
	private static final String POIS_KEY = "poisTAG";
	private static final String ORDER_PRICE_KEY = "orderPriceTAG";
	private static final String START_PRICE_KEY = "startPriceTAG";
	private static final String COUPONS_ID_KEY = "couponsIdTAG";

	/**
	 * Used as the request code both when a caller starts this screen and when this screen starts
	 * SelectDisCountActivity; onActivityResult handles only this code.
	 */
	public static final int REQUEST_CODE_PRICE_DETAIL = 100;

	@BindView(R.id.common_title)
	TextView mTitle;
	@BindView(R.id.common_right_button)
	TextView mBtnRightTitle;
	// 起步费用的费用说明
	@BindView(R.id.tv_startMoneyLab)
	TextView mTvStartMoneyLab;
	@BindView(R.id.tv_totalMoney)
	TextView mTvTotalMoney;
	@BindView(R.id.tv_startMoney)
	TextView mTvStartMoney;
	@BindView(R.id.tv_discountMoney)
	TextView mTvDiscountMoney;
	@BindView(R.id.tv_nightMoney)
	TextView mTvNightMoney;
	// 超里程费
	@BindView(R.id.tv_startSurpassing)
	TextView mTvStartSurpassing;
	// 地图
	@BindView(R.id.baidu_map)
	MapView mMapView;

	@BindView(R.id.rl_no_elevator)
	RelativeLayout MRlNoElevator;
	@BindView(R.id.rl_startSurpassing)
	RelativeLayout MRlStartSurpassing;
	@BindView(R.id.rl_night_fare)
	RelativeLayout MRlNightFare;
	@BindView(R.id.tv_no_elevator_floor_num)
	TextView mTvNoElevatorFloorNum;
	@BindView(R.id.tv_no_elevator_coast)
	TextView mTvNoElevatorCoast;

	// 数据源
	private List<BRPoi> pois;
	// 订单费用
	private OrderPrice orderPrice;
	// 起步价格
	private String startPrice;

	/**
	 * Source for the distance, car type, order type, stairs and coupon id that the discount JSON
	 * and fetchOrderPrice send.
	 */
	private OrderInfoForRequest orderInfo;

	// 优惠信息
	private Discount discount;

	/**
	 * Discount text from the price passed in at start; only refreshViews reads it, so later price
	 * refreshes do not change it.
	 */
	private String couponsDisplay;

	/**
	 * Pre-discount total from the initial price, shown as the total; the discount JSON reads
	 * orderPrice instead, so a refreshed price can differ.
	 */
	private String originalPrice;

	/**
	 * The cast requires pois to be an ArrayList; any other List type throws ClassCastException
	 * here.
	 */
	public static void start(Activity activity, OrderPrice orderPrice,
			String startPrice, OrderInfoForRequest orderInfo, List<BRPoi> pois) {
		Intent intent = new Intent(activity, PredictCoastDetailActivity.class);
		intent.putParcelableArrayListExtra(POIS_KEY,
				(ArrayList<? extends Parcelable>) pois);
		intent.putExtra(ORDER_PRICE_KEY, orderPrice);
		intent.putExtra(START_PRICE_KEY, startPrice);
		intent.putExtra(COUPONS_ID_KEY, orderInfo);
		activity.startActivityForResult(intent, REQUEST_CODE_PRICE_DETAIL);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_predict_cost_detail);
		CommonUtils.reportEvent("cost_changeCoupon1");
		CommonUtils.reportEvent("cost_changeCoupon12");
		// Any missing extra finishes the screen, and the return keeps refreshViews from
		// dereferencing null fields.
		pois = getIntent().getParcelableArrayListExtra(POIS_KEY);
		orderPrice = getIntent().getParcelableExtra(ORDER_PRICE_KEY);
		startPrice = getIntent().getStringExtra(START_PRICE_KEY);
		orderInfo = getIntent().getParcelableExtra(COUPONS_ID_KEY);
		if (pois == null || orderPrice == null || startPrice == null
				|| orderInfo == null) {
			finish();
			return;
		}
		String couponsId = orderInfo.getCouponsId();
		originalPrice = orderPrice.getOriginal_price();
		couponsDisplay = orderPrice.getCouponsDisplay();
		// Seeded with the current coupon id so that leaving without a change returns the same
		// coupon to the caller.
		discount = new Discount();
		discount.setCouponsId(couponsId);
		if (pois == null || TextUtils.isEmpty(originalPrice)
				|| orderPrice == null) {
			finish();
		}

		refreshViews();

	}

	private void refreshViews() {
		mTitle.setText("费用详情");
		mBtnRightTitle.setVisibility(View.VISIBLE);
		mBtnRightTitle.setText("资费说明");
		mTvTotalMoney.setText(originalPrice + "元");
		// A null value, an empty string and the literal text "null" all display as ￥0.
		if (couponsDisplay == null || couponsDisplay.equals("null")
				|| couponsDisplay.equals("")) {
			mTvDiscountMoney.setText("￥0");
		} else {
			mTvDiscountMoney.setText("￥" + couponsDisplay);
		}
		mTvStartMoney.setText(startPrice + "元");
		// The label gains the included kilometres only when start_km is present; otherwise it
		// keeps the layout's text.
		if (orderPrice.getFareInfo() != null
				&& orderPrice.getFareInfo().getBasicInfo() != null
				&& !TextUtils.isEmpty(orderPrice.getFareInfo().getBasicInfo()
						.getStart_km())) {
			mTvStartMoneyLab.setText("起步费用(含"
					+ orderPrice.getFareInfo().getBasicInfo().getStart_km()
					+ "公里)");
		}
		// Order type 1 hides the no-elevator row; every other type shows carryMoney from the
		// price.
		if (orderInfo.getOrderType() == 1) {
			MRlNoElevator.setVisibility(View.GONE);
		} else {
			MRlNoElevator.setVisibility(View.VISIBLE);
			mTvNoElevatorCoast.setText(orderPrice.getCarryMoney() + "元");
			mTvNoElevatorFloorNum.setText("无电梯楼层费");
		}

		// With no extraInfo at all, the surcharge row stays visible with its layout text; it is
		// hidden only when extraInfo exists but its fare is empty.
		if (orderPrice.getFareInfo() != null
				&& orderPrice.getFareInfo().getExtraInfo() != null) {
			OrderPrice.FareInfo.ExtraInfo extraInfo = orderPrice.getFareInfo().getExtraInfo();
			if (extraInfo.getFare() == null
					|| TextUtils.isEmpty(extraInfo.getFare())) {
				MRlStartSurpassing.setVisibility(View.GONE);
			} else {
				mTvStartSurpassing.setText(extraInfo.getFare() + "元");
			}
		}

		// The night row is hidden for an empty value or exactly "0元"; any other value is shown
		// verbatim.
		if (TextUtils.isEmpty(orderPrice.getNightFree())
				|| "0元".equals(orderPrice.getNightFree())) {
			MRlNightFare.setVisibility(View.GONE);
		} else {
			mTvNightMoney.setText(orderPrice.getNightFree());
		}

		mMapView.showZoomControls(false);
		ViewGroup.LayoutParams lp = mMapView.getLayoutParams();
		int[] screenSize = CommonUtils.getScreenSize(this);
		float padding = UnitUtil.dipToPixels(20.0F, getResources());
		float ratio = 1.5f;
		// Height is (screenSize[0] minus 20dp) / 1.5; for example, with 1080 and a 60px padding
		// this gives 1020 / 1.5 = 680px.
		lp.height = (int) ((screenSize[0] - padding) / ratio);
		mMapView.setLayoutParams(lp);
		// Each poi's delivery coordinates become an ordered waypoint, and the first poi's city
		// selects the mileage method for the route calculation.
		if (pois != null && !pois.isEmpty()) {
			List<LatLng> list = new ArrayList<LatLng>();
			for (int i = 0; i < pois.size(); i++) {
				list.add(new LatLng(pois.get(i).getDeliverLat(), pois.get(i)
						.getDeliverLng()));
			}
			int city_code = CityDataUtils.getCityCode(pois.get(0)
					.getDeliverCity());
			int milemeMethod = CityDataUtils.getMileMethod(city_code);
			RoutePlan.getInstance().calculate(list, milemeMethod,
					new RoutePlan.OnRoutePlanResultCallback() {
						
						@Override
						public void onGetRoutePlanResult(DrivingRouteResult result) {
							// Null or empty results are ignored, leaving the map as it was;
							// otherwise only the first route line is drawn.
							if (result != null && mMapView != null
									&& mMapView.getMap() != null
									&& result.getRouteLines() != null
								&& !result.getRouteLines().isEmpty()) {
								BrDrivingRouteOverlay overlay = new BrDrivingRouteOverlay(
										mMapView.getMap());
								overlay.setData(result.getRouteLines().get(0));
								// Clearing first stops overlays from earlier results from stacking
								// on the map.
								mMapView.getMap().clear();
								overlay.addToMap();
								overlay.zoomToSpan();
							}
						}
					});
		}
	}

	@OnClick(value = { R.id.back_barbutton, R.id.ll_changeDiscount,
			R.id.common_right_button })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_changeDiscount:
			// Builds the query for the discount list. Service is "100" when the used serve type is
			// 200 and "200" otherwise, and the channel rule matches fetchOrderPrice. A
			// JSONException is only printed, so a partly filled object is still sent.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("city",
						CommonUtils.trimCitySuffix(pois.get(0).getDeliverCity()));
				jsonObject
						.put("service",
								orderInfo.getUsedServeType() == 200 ? "100"
										: "200");
				jsonObject.put("orderType", orderInfo.getOrderType());
				jsonObject.put("carType", orderInfo.getCarType());
				jsonObject.put("distance", orderInfo.getKilometer());
				jsonObject.put("charge", orderPrice.getOriginal_price());
				jsonObject.put("channel",
						orderInfo.getOrderType() == 1 ? 6 : 4);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			SelectDisCountActivity
					.startForResult(this, REQUEST_CODE_PRICE_DETAIL,
							jsonObject.toString());
			break;
		case R.id.back_barbutton:
			// returnResult runs before finish so that the result is set while the activity is
			// still active.
			returnResult();
			finish();
			break;
		case R.id.common_right_button:
			// 资费说明
			WebViewActivity.startFeeDescription(this,
					BRURL.priceInfoUrl, orderInfo.getOrderType());
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled selection is ignored and keeps the previous discount; on RESULT_OK, data is
		// read without a null check.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_PRICE_DETAIL:
				discount = (Discount) data.getParcelableExtra("disCount");
				// Choosing no coupon only changes the label, orderPrice is not refetched, and
				// returnResult will then send a null discount.
				if (discount == null) {
					mTvDiscountMoney.setText("不使用");

				} else {
					String couponsId = discount.getCouponsId();
					fetchOrderPrice(couponsId);
				}
				break;

			}
		}

	}

	/**
	 * Rebuilds the quote request from orderInfo with the chosen coupon id. stairs_num is the sum
	 * of the start and end stairs, so 3 and 2 send 5. The loading dialog stays up until one of the
	 * two callbacks hides it.
	 */
	private void fetchOrderPrice(String couponsId) {
		String orderCity = CommonUtils.trimCitySuffix(orderInfo.getOrderCity());
		RequestParams params = new RequestParams();
		// 订单费用接口
		params.put("kilometer", orderInfo.getKilometer());
		params.putInt("carType", orderInfo.getCarType());
		params.put("orderTime", orderInfo.getTransTime());
		params.putInt("serverType", orderInfo.getUsedServeType());
		params.put("orderCity", orderCity);
		params.put("appversion", "android_"
				+ CommonUtils.getAppVersionName());
		params.put("couponsId", couponsId);
		params.putInt("orderType", orderInfo.getOrderType());
		params.putInt("stairs_num",
				orderInfo.getStart_stairs_num() + orderInfo.getEnd_stairs_num());
		params.putInt("start_stairs_num", orderInfo.getStart_stairs_num());
		params.putInt("end_stairs_num", orderInfo.getEnd_stairs_num());
		params.putInt("channel", orderInfo.getOrderType() == 1 ? 6 : 4);

		LogUtils.debug(TAG + "+订单价格请求参数", params.toString());
		DialogUtils.showLoading(this);
		RequestController.getInstance().requestOrderPrice(this,
				new RequestController.OnResponse() {

					@Override
					public void onSuccessRespose(String response) {
						DialogUtils.hideLoading(PredictCoastDetailActivity.this, null);
						JsonHelp<OrderPrice> help = new JsonHelp<OrderPrice>(
								OrderPrice.class);
						// The whole OrderPrice is replaced, but only the discount row is redrawn.
						// A null parse result keeps the previous price.
						OrderPrice newPrice = help.getItem(response);
						if (newPrice != null) {
							orderPrice = newPrice;
							String display = orderPrice.getCouponsDisplay();
							mTvDiscountMoney.setText("￥"
									+ (TextUtils.isEmpty(display) || "null".equals(display) ? "0"
											: display));
						}
					}

					@Override
					public void onErrorResponse(int errCode, String errMsg) {
						// On failure the previous orderPrice and discount label stay, and the "" +
						// concatenation shows a null message as "null".
						DialogUtils.hideLoading(PredictCoastDetailActivity.this, null);
						CommonUtils.showToast("" + errMsg);
					}
				}, params, TAG);
	}

	/**
	 * Always reports RESULT_OK, even when nothing changed, so the caller can read back the current
	 * discount and orderPrice.
	 */
	private void returnResult() {
		Intent data = new Intent();
		data.putExtra("disCount", discount);
		data.putExtra("orderPrice", orderPrice);
		setResult(RESULT_OK, data);
	}

	@Override
	public void onBackPressed() {
		returnResult();
		super.onBackPressed();
	}

	/**
	 * RoutePlan is a shared instance, so destroying it here also ends any route calculation still
	 * pending for this screen.
	 */
	@Override
	protected void onDestroy() {
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		RoutePlan.getInstance().destory();
		super.onDestroy();

	}

	@Override
	public void onPause() {
		// Forwards the pause and resume lifecycle events to the MapView, which does not receive
		// them on its own.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

}
