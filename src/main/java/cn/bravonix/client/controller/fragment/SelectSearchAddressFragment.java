/*
 * Searches points of interest in a city as the user types and lists the hits; a tapped hit goes
 * back to the host activity. An address change posts searchRunnable, which calls search; the
 * asynchronous result comes back through the result listener, which calls updateResults or shows
 * the prompt, whose bottom layout dials the shown number when tapped. onDestroyView cancels a
 * pending search and destroys the search client.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.SelectAddressActivity;
import cn.bravonix.client.ui.adapter.PoiListAdapter;
import cn.bravonix.client.mode.CommonAddress;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址结果
 */
public class SelectSearchAddressFragment extends FastFragment {
	@InjectView(R.id.select_address_lv)
	ListView mListView;
	@InjectView(R.id.search_prompt_tv)
	TextView mPromptMessage;
	@InjectView(R.id.big_bottom_layout)
	RelativeLayout mPromptRL;
	@InjectView(R.id.message)
	TextView mPromptPhoneNum;
	/**
	 * City and keyword of the next search, written by the address-change listener and read by
	 * searchRunnable; city starts as the stored location's city.
	 */
	String city;
	String keyword;
	/**
	 * poi数据集合
	 */
	List<CommonAddress> addresses;
	/**
	 * poi数据适配器
	 */
	private PoiListAdapter adapter;
	// 搜索相关
	private PoiSearch poiSearch = null;
	SelectAddressActivity activity;
	Handler handler;
	/**
	 * One fixed instance, so removeCallbacks in onDestroyView cancels exactly what the address
	 * listener posted.
	 */
	final Runnable searchRunnable = new SelectSearchAddressFragment$4(this);

	static void access$3200(SelectSearchAddressFragment fragment, PoiResult result) {
		fragment.updateResults(result);
	}

	static void access$3300(SelectSearchAddressFragment fragment, String city, String keyword) {
		fragment.search(city, keyword);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View contentView = inflater.inflate(R.layout.fragment_select_search_address, container, false);
		ButterKnife.inject(this, contentView);
		activity = (SelectAddressActivity) getActivity();
		return contentView;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initData runs first because the handler, list and adapter it creates are used by the
		// listeners registered after it.
		initData();
		initPoiSearch();
		setAddressChangeListener();
		setItemClickListener();
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		handler=new Handler();
		city = getApplicationController().getStoredLocation().getCity();
		addresses = new ArrayList<CommonAddress>();
		adapter = new PoiListAdapter(activity, addresses, R.drawable.ic_arrow_default);
		mListView.setAdapter(adapter);
	}

	/**
	 * 初始化搜索相关
	 */
	private void initPoiSearch() {
		// Any exception during creation is printed and leaves poiSearch null, which search checks
		// for.
		try {
			poiSearch = PoiSearch.newInstance();
			// 设置Poi查询监听
			poiSearch.setOnGetPoiSearchResultListener(new SelectSearchAddressFragment$1(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	final void showPrompt() {
	mPromptMessage.setVisibility(View.VISIBLE);
	mPromptRL.setVisibility(View.VISIBLE);
	// INVISIBLE keeps the list's space in the layout, while hidePrompt uses GONE so the prompt
	// views take no space.
	mListView.setVisibility(View.INVISIBLE);
	}
	final void hidePrompt() {
	mPromptMessage.setVisibility(View.GONE);
	mPromptRL.setVisibility(View.GONE);
	mListView.setVisibility(View.VISIBLE);
	}

	private void setAddressChangeListener() {
		activity.setOnAddressAfterChangeListener(new SelectSearchAddressFragment$2(this));
	}
	/**
	 * poi条目点击监听
	 */
	private void setItemClickListener() {
		mListView.setOnItemClickListener(new SelectSearchAddressFragment$3(this));
	}
	/**
	 * Does nothing for an empty keyword or city; a missing client is created once more, and the
	 * request goes out only if that worked, asking for the first page of up to 20 results.
	 */
	private void search(String city, String keyword) {
		if (!TextUtils.isEmpty(keyword)) {
			if (TextUtils.isEmpty(city)) {
				return;
			}
			if (poiSearch == null) {
				initPoiSearch();
			}
			if (poiSearch != null) {
				poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword)
						.pageNum(0).pageCapacity(20));
			}
		}
	}

	private void updateResults(PoiResult result) {
		addresses.clear();
		List<PoiInfo> poiInfoList = result.getAllPoi();
		// Only POIs with both a name and an address are kept; e.g. 20 hits with 3 unnamed give 17
		// rows.
		for (PoiInfo poiInfo : poiInfoList) {
			if (isValidPoi(poiInfo)) {
				CommonAddress address = new CommonAddress(poiInfo);
				addresses.add(address);
			}
		}
		adapter.notifyDataSetChanged();
	}

	private boolean isValidPoi(PoiInfo info) {
		return !TextUtils.isEmpty(info.address)
		        && !TextUtils.isEmpty(info.name);
	}

	private Intent makeCallIntent(String tel) {
		Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
		// ACTION_CALL places the call straight away rather than opening the dialer, and needs the
		// CALL_PHONE permission.
		intentCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intentCall;
	}

	@OnClick(R.id.big_bottom_layout)
	void callCustomerService() {
		
		// The number dialed is whatever text the phone-number view currently shows.
		startActivity(makeCallIntent(mPromptPhoneNum.getText().toString()));// 拨打客服电话
	}
	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void onDestroyView() {
		// Cancels a search still waiting in the handler queue and releases the search client,
		// nulling it so a later search would build a new one.
		if (handler != null) {
			handler.removeCallbacks(searchRunnable);
		}
		if (poiSearch != null) {
			poiSearch.destroy();
			poiSearch = null;
		}
		super.onDestroyView();
	}
	
	
}
