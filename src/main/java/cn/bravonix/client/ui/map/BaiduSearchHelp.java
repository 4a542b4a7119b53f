/*
 * Runs Baidu keyword searches for points of interest within one city and passes each result to the
 * OnBaiduSearchListener given at construction, or null when nothing usable came back. The
 * constructor creates the PoiSearch, and destroy releases it. A later search call recreates it, so
 * the helper can be reused after destroy.
 */
package cn.bravonix.client.ui.map;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

/**
 * 百度地点搜索
 */
public class BaiduSearchHelp {

	public interface OnBaiduSearchListener {
		void onSearch(PoiResult result);
	}

	private OnBaiduSearchListener onBaiduSearchListener;

	private PoiSearch mPoiSearch;

	public BaiduSearchHelp(OnBaiduSearchListener onBaiduSearchListener) {
		this.onBaiduSearchListener = onBaiduSearchListener;
		init();
	}

	/**
	 * Silently does nothing when city or keyword is empty. Otherwise it asks for the first page,
	 * holding at most 20 results.
	 */
	public void search(String city, String keyword) {
		if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(city)) {
			return;
		}
		if (mPoiSearch == null) {
			init();
		}
		if (mPoiSearch == null) {
			return;
		}
		try {
			mPoiSearch.searchInCity(((new PoiCitySearchOption()).city(city).keyword(keyword).pageNum(0).pageCapacity(20)));
		} catch (Exception e) {
		}
	}

	public void destroy() {
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
			mPoiSearch = null;
		}
	}

	private void init() {
		try {
			mPoiSearch = PoiSearch.newInstance();
			mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
				@Override
				public void onGetPoiResult(PoiResult result) {
					// A null result, a missing or empty POI list, or RESULT_NOT_FOUND becomes
					// null. Any other error code still passes the result through when POIs are
					// present.
					if (!checkResult(result)) {
						onBaiduSearchListener.onSearch(null);
						return;
					}
					onBaiduSearchListener.onSearch(result);
				}

				@Override
				public void onGetPoiDetailResult(PoiDetailResult result) {
				}

				boolean checkResult(PoiResult result) {
					if (result == null || result.getAllPoi() == null || result.getAllPoi().isEmpty()
							|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
						return false;
					}
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
