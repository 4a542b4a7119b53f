/*
 * Shows the assigned driver on a map while polling the server for the driver's position, and
 * offers a share popup when the order carries share info. onCreateView injects the views;
 * onViewCreated fills the header from the host activity's DriverOnWayInfo and registers a
 * map-loaded callback. Once the map loads, requestDriverLocation sends the first request and the
 * pickup marker is drawn. Each response schedules redrawRunnable when the driver has a fix,
 * retryRunnable when there is none, or leaves for the orders screen once the status is no longer
 * 0. Both runnables re-add the same locationRequest, so the loop continues every REFRESH_INTERVAL
 * until that status change, an error, or onDestroy.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.DriverInfoActivity;
import cn.bravonix.client.controller.activity.DriverInfoActivity.OnActivityResult;
import cn.bravonix.client.mode.DriverOnWayInfo;
import cn.bravonix.client.mode.DriverOnWayInfoInDriverInfo;
import cn.bravonix.client.mode.ShareInfo;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.image.ImageCacheManager;
import cn.bravonix.client.ui.activity.OrdersActivity;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.ContactUtils;
import cn.bravonix.client.view.CircleNetImage;
import cn.bravonix.client.view.ShareForDiacountContentPopwindow;
import cn.bravonix.client.view.ShareForDiacountPopwindow;
import cn.bravonix.client.view.ShareForDiacountPopwindow$OnShare;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class DriverInfoFragment extends FastFragment {
	public static final String TAG = DriverInfoFragment.class.getSimpleName();
	@InjectView(R.id.mMap)
	MapView mMap;
	@InjectView(R.id.driver_icon)
	CircleNetImage mDriverIcon;
	@InjectView(R.id.driver_name)
	TextView mDriverName;
	@InjectView(R.id.driver_car_nubmer)
	TextView mDriverCarNumber;
	@InjectView(R.id.share_bag)
	ImageView mShareBag;
	BaiduMap baiduMap;
	RequestQueue requestQueue;
	/**
	 * Delay in milliseconds from a response to the next send, so each poll goes out at least 3 s
	 * after the previous reply arrived.
	 */
	private static final int REFRESH_INTERVAL = 3000;
	/**
	 * Built once by requestDriverLocation and re-added to requestQueue for every later poll.
	 */
	BRJsonRequest locationRequest;

	private DriverOnWayInfo driverOnWayInfo;
	/**
	 * Latest parsed location reply; drawDriver reads the position, car type and info text from it.
	 */
	DriverOnWayInfoInDriverInfo driverInfo;
	private ShareInfo shareInfo;
	ShareForDiacountPopwindow sharePopwindow;
	ShareForDiacountContentPopwindow shareContentPopwindow;
	private DriverInfoActivity activity;
	/**
	 * pickupMarker and driverMarker hold only the options last added; the overlays themselves are
	 * wiped by baiduMap.clear() on each redraw.
	 */
	private OverlayOptions pickupMarker;
	/**
	 * Loaded when the fragment is constructed and reused for the pickup marker on every redraw.
	 */
	private BitmapDescriptor carIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_gps_car);
	/**
	 * Uses the looper of the thread that constructs the fragment; the redraw, retry and
	 * share-popup runnables are all posted here.
	 */
	Handler handler = new Handler();
	Runnable redrawRunnable = new Runnable() {
		@Override
		public void run() {
			// The info TextViews are reused across redraws, so they must be detached here;
			// drawDriver adds them again, and adding a view that still has a parent throws.
			infoLayout.removeAllViews();
			// 清除地图上所有覆盖物
			baiduMap.clear();
			drawDriver();
			// The next poll is sent only after drawing finishes, continuing the response-driven
			// loop.
			requestQueue.add(locationRequest);
		}
	};

	/**
	 * Re-sends the location request without redrawing, used while the driver has no fix.
	 */
	Runnable retryRunnable = new Runnable() {
		@Override
		public void run() {
			requestQueue.add(locationRequest);
		}
	};

	private OverlayOptions driverMarker;

	@OnClick(R.id.share_bag)
	void shareBag() {
		// The bag can be tapped before showSharePopup has built the content popup.
		if (shareContentPopwindow == null) {
			shareContentPopwindow = new ShareForDiacountContentPopwindow(activity,
					shareInfo);
		}
		shareContentPopwindow.showAtLocation(this.getView(), Gravity.CENTER, 0,
				0);
	}

	/**
	 * Dials the number from the order-level driverOnWayInfo, not from the polled driverInfo.
	 */
	@OnClick(R.id.call_driver)
	void callDriver() {
		ContactUtils.getInstance().callPhone(activity, driverOnWayInfo.getPhone());
	}

	/**
	 * Created once in initViews and refilled on every redraw inside infoLayout, which becomes the
	 * info window content.
	 */
	private TextView firstInfoView = null;
	private TextView secondInfoView = null;
	LinearLayout infoLayout = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_driver_info, container,
				false);
		ButterKnife.inject(this, view);
		// The host must be a DriverInfoActivity or this cast fails; it supplies the order, the
		// share info and activity-result forwarding.
		activity = (DriverInfoActivity) getActivity();
		return view;
	}

	/**
	 * Drops pending redraw, retry and share-popup callbacks, cancels requests tagged TAG and stops
	 * the request queue. This stops
	 * any runnable or response from touching the map after teardown. carIcon is recycled here, so
	 * no marker may use it afterwards.
	 */
	@Override
	public void onDestroy() {
		if (mMap != null) {
			mMap.onDestroy();
		}
		if (handler != null) {
			handler.removeCallbacks(redrawRunnable);
			handler.removeCallbacks(retryRunnable);
			handler.removeCallbacks(showSharePopupRunnable);
		}
		carIcon.recycle();
		if (requestQueue != null) {
			requestQueue.cancelAll(TAG);
			requestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The MapView is driven by the fragment lifecycle, so pause and resume are forwarded to
		// it.
		mMap.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMap.onResume();
		super.onResume();
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews must run first because setListeners uses baiduMap, which initViews assigns.
		initViews();
		setListeners();
	}

	private void initViews() {
		baiduMap = mMap.getMap();
		mMap.showZoomControls(false);
		// Order-level driver data from the host; callDriver, requestDriverLocation and
		// drawPickupMarker all read it.
		driverOnWayInfo = activity.getDriverOnWayInfo();
		firstInfoView = new TextView(this.getActivity());
		secondInfoView = new TextView(this.getActivity());
		infoLayout = new LinearLayout(getApplicationController());
		mDriverIcon.setImageUrl(driverOnWayInfo.getImage(), ImageCacheManager.getInstance()
				.getImageLoader());
		mDriverName.setText(driverOnWayInfo.getName());
		mDriverCarNumber.setText(driverOnWayInfo.getCarNum());
		shareInfo = activity.getShareInfo();
		if (hasShareInfo()) {
			// The teaser popup appears 2 s after the view is created; onDestroy removes the
			// callback if the fragment goes away first.
			handler.postDelayed(showSharePopupRunnable, 2000);
		} else {
			mShareBag.setVisibility(View.GONE);
		}
	}

	/**
	 * A missing ShareInfo and a share count of 0 both count as no offer, and either one hides the
	 * share bag.
	 */
	private boolean hasShareInfo() {
		return shareInfo != null && shareInfo.shareCount != 0;
	}

	private void setListeners() {
		// Polling and the pickup marker wait until the map has finished loading, so overlays are
		// only added to a loaded map.
		baiduMap.setOnMapLoadedCallback(new OnMapLoadedCallback() {

			@Override
			public void onMapLoaded() {
				requestDriverLocation();
				drawPickupMarker();
			}
		});

		// Activity results reach the content popup only once it exists; results arriving before
		// that are dropped.
		activity.setOnActivityResult(new OnActivityResult() {

			@Override
			public void handleResult(int requestCode, int resultCode, Intent data) {
				if (shareContentPopwindow != null) {
					shareContentPopwindow.forwardActivityResult(requestCode,
							resultCode, data);
				}
			}
		});
	}

	/**
	 * Sends the first location request for this order. It is tagged TAG so onDestroy can cancel
	 * it. Later sends reuse locationRequest from redrawRunnable or retryRunnable.
	 */
	final void requestDriverLocation() {

		BRJsonRequest$BRJsonObjectResponse responseListener = new BRJsonRequest$BRJsonObjectResponse() {

			public void parseResponse(JSONObject response) {
				// Gson maps the whole reply object onto DriverOnWayInfoInDriverInfo by matching
				// field names.
				Type type = new TypeToken<DriverOnWayInfoInDriverInfo>() {
				}.getType();
				Gson gson = new Gson();
				driverInfo = gson.fromJson(response.toString(), type);
				// keep polling the driver's position while the status is 0
				if (driverInfo.getStatus() == 0) {
					// A 0.0 coordinate means no fix, so the request is re-sent without a
					// redraw.
					if (driverInfo.getLat() != 0.0
							&& driverInfo.getLng() != 0.0) {
						handler.postDelayed(redrawRunnable, REFRESH_INTERVAL);
					} else {
						handler.postDelayed(retryRunnable, REFRESH_INTERVAL);
					}
				} else {
					// A non-zero status ends polling: no runnable is posted, a short toast is
					// shown and the screen hands over to the orders list.
					Toast.makeText(getApplicationController(), "\u53f8\u673a\u5df2\u7ecf\u5230\u8fbe\u53d1\u8d27\u5730",
							Toast.LENGTH_SHORT).show();
					goToOrders();
				}

			}

			@Override
			public void onResponse(JSONObject response) {
				parseResponse((JSONObject) response);
			}

		};

		// Errors go to BRErrorListener unchanged and nothing is rescheduled, so a failed poll ends
		// the loop.
		BRErrorListener errorListener = new BRErrorListener(activity) {

			@Override
			public void onErrorResponse(VolleyError error) {
				super.onErrorResponse(error);
			}

		};

		// The params start from the app-wide token; OrderNum selects which order's driver to
		// locate.
		RequestParams params = new RequestParams(ApplicationController
				.getInstance().getToken());

		params.put("OrderNum", driverOnWayInfo.getOrderNumber());

		locationRequest = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
				.setListener(responseListener)
				.setUrl("https://www.freight.example/OrderApi/getDriverLocation")
				.setParams(params).setErrorListener(errorListener).setTag(TAG).build();
		// The queue is created on this first send and is then reused by both runnables until
		// onDestroy stops it.
		requestQueue = Volley.newRequestQueue(getActivity());
		requestQueue.add(locationRequest);

	}

	final void drawPickupMarker() {

		// The marker sits at the order's from coordinates; anchor (0.5, 0) centres the icon
		// horizontally over that point, and zIndex 9 matches the driver marker.
		pickupMarker = new MarkerOptions()
				.position(new LatLng(driverOnWayInfo.getFromLat(), driverOnWayInfo
						.getFromLng())).anchor(0.5f, 0f).icon(carIcon).zIndex(9)
				.draggable(true);
		baiduMap.addOverlay(pickupMarker);
	}

	final void drawDriver() {
		// The pickup marker is added again because redrawRunnable has just cleared every overlay.
		drawPickupMarker();
		// The marker bitmap depends on the driver's car type, and it is recycled right after the
		// marker is added.
		BitmapDescriptor bitmap = CommonUtils.getCarMarker(driverInfo.getCarType());
		driverMarker = new MarkerOptions()
				.position(
						new LatLng(driverInfo.getLat(), driverInfo.getLng()))
				.anchor(0.5f, 0f).icon(bitmap).zIndex(9).draggable(true);
		// 在地图上添加Marker，并显示
		baiduMap.addOverlay(driverMarker);

		// 在地图上添加InfoWindow
		bitmap.recycle();
		String infoStr = driverInfo.getInfo();
		// The text is split at the first comma only: "A,B,C" gives "A " with shape_oval and "B,C"
		// with shape_green_left, while text without a comma goes into one view with
		// shape_oval_delete.
		int isubIndex = infoStr.indexOf(",");
		if (isubIndex != -1) {
			String strFirst = infoStr.substring(0, isubIndex);
			firstInfoView.setBackgroundResource(R.drawable.shape_oval);
			firstInfoView.setTextColor(getResources().getColor(R.color.white));
			firstInfoView.setText(strFirst + " ");
			String strSecond = infoStr.substring(isubIndex + 1);
			secondInfoView.setBackgroundResource(R.drawable.shape_green_left);
			secondInfoView
					.setTextColor(getResources().getColor(R.color.white));
			secondInfoView.setText(strSecond);
			infoLayout.setOrientation(LinearLayout.HORIZONTAL);
			infoLayout.addView(firstInfoView);
			infoLayout.addView(secondInfoView);
		} else {
			firstInfoView.setBackgroundResource(R.drawable.shape_oval_delete);
			firstInfoView.setTextColor(getResources().getColor(R.color.white));
			firstInfoView.setText(infoStr);
			infoLayout.setOrientation(LinearLayout.HORIZONTAL);
			infoLayout.addView(firstInfoView);
		}

		// The info window is placed at the driver's current position with no vertical offset.
		LatLng ll = new LatLng(driverInfo.getLat(), driverInfo.getLng());
		InfoWindow mInfoWindow = new InfoWindow(infoLayout, ll, 0);
		baiduMap.showInfoWindow(mInfoWindow);

	}

	/**
	 * Finishing the host takes the tracking screen out of the back stack, so Back from the orders
	 * list does not return to it.
	 */
	final void goToOrders() {
		Intent i = new Intent(activity, OrdersActivity.class);
		activity.startActivity(i);
		activity.finish();
	}

	private Runnable showSharePopupRunnable = new Runnable() {

		@Override
		public void run() {
			showSharePopup();
		}
	};

	/**
	 * Reuses the content popup that shareBag shares, or creates it, then shows a teaser popup;
	 * share swaps the teaser for the content popup, and close reveals the share bag.
	 */
	final void showSharePopup() {
		if (shareContentPopwindow == null) {
			shareContentPopwindow = new ShareForDiacountContentPopwindow(activity,
					shareInfo);
		}

		sharePopwindow = new ShareForDiacountPopwindow(activity, shareInfo,
				new ShareForDiacountPopwindow$OnShare() {

					@Override
					public void onShareClicked() {
						shareContentPopwindow.showAtLocation(
								DriverInfoFragment.this.getView(),
								Gravity.CENTER, 0, 0);
						sharePopwindow.dismiss();
					}

					@Override
					public void onCloseClicked() {
						mShareBag.setVisibility(View.VISIBLE);
					}
				});
		sharePopwindow.showAtLocation(this.getView(), Gravity.CENTER, 0, 0);
	}

}
