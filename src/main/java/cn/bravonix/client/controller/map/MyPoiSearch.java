/*
 * Reverse-geocodes the location passed to the constructor and hands the first point of interest in
 * the answer to a listener. The lookup starts inside the constructor and the answer comes back
 * through a callback, so setListener must run before that callback arrives or the result is lost.
 */
package cn.bravonix.client.controller.map;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class MyPoiSearch {
	private final BDLocation location;
	/**
	 * Read when the callback fires, not when the lookup starts.
	 */
	GeoPoiListener listener;

	public MyPoiSearch(BDLocation location) {
		this.location = location;
		searchLocation(new LatLng(location.getLatitude(), location
				.getLongitude()));
	}

	private void searchLocation(LatLng latLng) {
		final GeoCoder geocodersearch = GeoCoder.newInstance();
		OnGetGeoCoderResultListener geolistener = new OnGetGeoCoderResultListener() {
			// 反地理编码结果回调，取第一个POI通知监听者
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// Releasing the coder first frees it on every path, including the early return
				// below.
				geocodersearch.destroy();
				if (result != null) {
					if (result.error != SearchResult.ERRORNO.NO_ERROR) {
					}
				}
				// 没有POI结果时直接返回
				if (result == null || result.getPoiList() == null
						|| result.getPoiList().isEmpty()) {
					// With no result or no POIs, the listener is never called.
					return;
				}
				Log.d("bdlocation", result.getPoiList().get(0).name + "=name=="
						+ "address="+result.getAddress());
				if(listener!=null)
					listener.onPoiFound(result.getPoiList().get(0));
					
			}

			// 地理编码结果回调
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				if (result != null) {
					if (result.error != SearchResult.ERRORNO.NO_ERROR) {
					}
				}
			}
		};
		geocodersearch.setOnGetGeoCodeResultListener(geolistener);
		// A false return means the request was not sent, so no callback will come to release the
		// coder.
		if (!geocodersearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng)))
			geocodersearch.destroy();
	}

	/**
	 * The POI must be non-null; both its address and name must be non-empty.
	 */
	private boolean isValidPoi(PoiInfo poi) {
		return !TextUtils.isEmpty(poi.address) && !TextUtils.isEmpty(poi.name);
	}

	public void clearListener() {
		listener=null;
	}

	public void setListener(GeoPoiListener listener) {
		this.listener = listener;
	}

	public interface GeoPoiListener {
		public abstract void onPoiFound(PoiInfo poi);
	}
}
