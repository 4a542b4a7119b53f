/*
 * Lets the user pick a delivery point by panning a Baidu map under a fixed marker, then confirm it
 * with a contact name and phone. onViewCreated first builds the map and dialog, then seeds the
 * location from the activity's poi, attaches listeners, and fixes the marker's screen point. On
 * map load, or on a switch back to this page, the map centres on the poi. After each pan the point
 * is reverse-geocoded into mCurrentAddress, mCurrentCity and mLocationLatLng. The dialog's
 * callback writes these into the poi and returns to the activity.
 */
package cn.bravonix.client.controller.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.EditAddressActivity;
import cn.bravonix.client.dialog.DialogLinkManInfo;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.utils.CityDataUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class EditAddressMapFragment extends FastFragment{

	@InjectView(R.id.confirm_button)
	LinearLayout mConfirmButton;
	
	@InjectView(R.id.image_view)
	ImageView mImageView;
	
	@InjectView(R.id.map_view)
	MapView mMapView;
	
	private BaiduMap mBaiduMap;
	private EditAddressActivity mEditAddressActivity;
	
	private MapStatus mMapStatus;
	/**
	 * Fixed screen point under the marker, set once in initCoordInScreen and turned into map
	 * coordinates after every pan.
	 */
	private Point mPoint;
	
	private int[] location = new int[2];
	private int x = 0;
	private int y = 0;
	
	private BRPoi mPoi;
	/**
	 * The location, address and city fields are seeded by initPoi and overwritten by each
	 * successful reverse geocode; the confirm callback reads them.
	 */
	private LatLng mLocationLatLng;
	private String mCurrentAddress;
	
	private String mCurrentCity;

	private DialogLinkManInfo mDialogLinkManInfo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_edit_address_map, container, false);
		ButterKnife.inject(this, view);
		mEditAddressActivity = (EditAddressActivity) getActivity();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
		initPoi();
		initListner();
		initCoordInScreen(); 
		initIcon();
	}
	
	@OnClick(R.id.confirm_button)
	void confirmEditAddressFinish(){
		mDialogLinkManInfo.show();
	}
	
	private void initListner() {
		initBaiduListener();
		initJumpToEditAddressFragmentListener();
		initJumoToMainActivityListener();
	}

	private void initData() {
		mBaiduMap = mMapView.getMap();
		// The map starts by animating to zoom level 18.
		MapStatusUpdate baiduSize = MapStatusUpdateFactory.zoomTo(18);
		mBaiduMap.animateMapStatus(baiduSize);
		mMapView.showZoomControls(false);
		
		// Built before initListner runs, because initJumoToMainActivityListener attaches its
		// callback to this dialog.
		mDialogLinkManInfo =  new DialogLinkManInfo(mEditAddressActivity,mEditAddressActivity.getTitleHeight());
	}
	
	/**
	 * 初始化poi数据
	 */
	private void initPoi() {
		mPoi = mEditAddressActivity.getCurrentPoi();
		// Confirming without panning therefore saves the poi's own coordinates, address and city.
		mLocationLatLng = new LatLng(mPoi.getDeliverLat(), mPoi.getDeliverLng());
		mCurrentAddress = mPoi.getDeliverAddress();
		mCurrentCity = mPoi.getDeliverCity();
	}
	
	private void initBaiduListener() {
		mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			
			@Override
			public void onMapLoaded() {
				// Waits for the map to finish loading, then shows the stored address and centres
				// on mLocationLatLng.
				initShowAddressView();
				showLocation();
			}
		});
		
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			
			@Override
			public void onMapStatusChangeStart(MapStatus status) {
			}
			
			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				// Only the end of a pan or zoom triggers a lookup, so each gesture sends one
				// reverse geocode.
				bindCoordInBaiduMap();
			}
			
			@Override
			public void onMapStatusChange(MapStatus status) {
			}
		});
	}
	
	/** 
	 * 更新地址详情
	 */
	private void initShowAddressView() {
		mEditAddressActivity.setShowAddress(mPoi.getDeliverAddress());
	}
	
	/** 
	 * 根据屏幕的位置获取百度地图的坐标，并反向解析地址
	 */
	private void bindCoordInBaiduMap() {
		// Converts the marker's screen point into coordinates for the map's current position.
		LatLng mLatLng = mBaiduMap.getProjection().fromScreenLocation(mPoint);
		ReverseGeoCodeOption mReverseGeoCodeOption = new ReverseGeoCodeOption();
		mReverseGeoCodeOption.location(mLatLng);
		// Each lookup uses a new GeoCoder, which is destroyed at the start of its own result
		// callback.
		final GeoCoder mGeoCoder = GeoCoder.newInstance();
		mGeoCoder.reverseGeoCode(mReverseGeoCodeOption);
		mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult mReverseGeoCodeResult) {
				mGeoCoder.destroy();
				// A failed or empty result keeps the previous address, city and coordinates, so
				// confirming uses the last good lookup.
				if (mReverseGeoCodeResult == null || mReverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR
						|| mReverseGeoCodeResult.getLocation() == null) {
					return;
				}
				mCurrentAddress = mReverseGeoCodeResult.getAddress();
				ReverseGeoCodeResult.AddressComponent addressDetail = mReverseGeoCodeResult.getAddressDetail();
				if (addressDetail != null) {
					// The activity shows only street plus street number, while mCurrentAddress
					// keeps the full address string.
					mEditAddressActivity.setShowAddress(addressDetail.street + addressDetail.streetNumber);
				}
				if(mReverseGeoCodeResult.getAddressDetail() != null){
					mCurrentCity = mReverseGeoCodeResult.getAddressDetail().city;
				}else{
					// Falls back to Beijing as the city when the result has no address details.
					mCurrentCity = "北京";
				}
				
				// Stores the coordinates the geocoder returns, not mLatLng computed from the
				// screen point.
				mLocationLatLng = mReverseGeoCodeResult.getLocation();
			}
			
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {

			}
		});
	}
	
	/** 
	 *  将百度地图移倒指定为止
	 */
	private void showLocation() {
		// Centres the map directly on mLocationLatLng through setMapStatus, with no animation.
		mMapStatus = new MapStatus.Builder().target(mLocationLatLng).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
	}
	/** 
	 * 获取当前图标的坐标位置
	 */
	private void initCoordInScreen() {
		mImageView.getLocationInWindow(location); 
        WindowManager windowManager = mEditAddressActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The point is half the display width, and half the height below the title plus half the
        // icon height. Example: a 1080-wide display with activity height 1920, title 160 and icon
        // 80 gives x=540 and y=(1920-160)/2+40=920.
        x = display.getWidth()/2;    
        y =  (mEditAddressActivity.getActivityHeight() - mEditAddressActivity.getTitleHeight())/2 + mEditAddressActivity.getIconHigh()/2; 
        mPoint = new Point(x, y);
	}
	
	
	/** 
	 *  初始化图标
	 */
	private void initIcon() {
        // Statuses 1, 2 and 3 all set the same marker drawable; any other value keeps the image
        // from the layout.
        int  CURRENT_ADDRESS_STATUS = mEditAddressActivity.getCurrentAddressStatus();
        switch (CURRENT_ADDRESS_STATUS) {
		case 1:
		    mImageView.setImageResource(R.drawable.mark_location);
			break;
		case 2:
            mImageView.setImageResource(R.drawable.mark_location);
        	break;
		case 3:
			mImageView.setImageResource(R.drawable.mark_location);
			break;

		default:
			break;
		}
	}
	
	/** 
	 * 切换到地图界面时重新读取poi，刷新显示的地址并移动地图
	 */
	private void initJumpToEditAddressFragmentListener() {
		mEditAddressActivity.setOnJumpToEditAddressFragment(new EditAddressActivity.OnJumpToEditAddressFragment() {

			@Override
			public void onJumpToEditAddressFragment() {
				// Re-reads the poi so that edits made on the list page show when the map page is
				// shown again.
				initPoi();
				initShowAddressView();
				showLocation();
			}

		});
	}
	
	/** 
	 * 点击确认按钮后弹出dialog，dialog确认后更新poi并跳转回主界面
	 */
	private void initJumoToMainActivityListener() {
		mDialogLinkManInfo.setOnJumpToMainActivity(new DialogLinkManInfo.OnJumpToMainActivity() {
		
			@Override
			public void onJumpToMainActivity(String name,String telephone) {
				
				// Only a served city is saved; otherwise a toast says the city is not yet open,
				// and the user stays on this page.
				if(CityDataUtils.isServiceCity(mCurrentCity)){
					mPoi.setDeliverAddress(mCurrentAddress);
					// The city name is stored in the poi as its city code turned into a string.
					mPoi.setDeliverCity(CityDataUtils.getCityCode(mCurrentCity) + "");
					mPoi.setDeliverLat(mLocationLatLng.latitude);
					mPoi.setDeliverLng(mLocationLatLng.longitude);
					mPoi.setDeliver(name);
					mPoi.setDeliverPhone(telephone);
					mEditAddressActivity.updatePoi(mPoi);
					mEditAddressActivity.jumpToMainActiviyResult(false);
				}else{
					Toast.makeText(getApplicationController(), "该城市还未开通敬请期待" ,Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The map view's lifecycle is forwarded here, in onPause and in onDestroy, so it follows
		// the fragment.
		mMapView.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}

	@Override
	public String getPageName() {
		return null;
	}

}
