/*
 * Shows city-scoped Baidu POI suggestions for the address typed in the host EditAddressActivity.
 * Each keyword change from the activity is stored and a search is posted through a Handler. The
 * PoiSearch callback then either shows a prompt with a call-customer-service row or fills the list
 * with filtered results. Tapping a row hands that address to the activity and switches it to the
 * map fragment. onDestroyView drops pending searches and destroys the PoiSearch.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.EditAddressActivity;
import cn.bravonix.client.ui.adapter.PoiListAdapter;
import cn.bravonix.client.mode.CommonAddress;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入地址以后的查询界面
 */
public class EditSearchAddressFragment extends FastFragment {

	
	@InjectView(R.id.prompt_phone_num)
	TextView mPromptPhoneNum;

	@InjectView(R.id.list_view)
	ListView mListView;

	@InjectView(R.id.prompt_rl)
	RelativeLayout mPromptRL;

	@InjectView(R.id.prompt_message)
	TextView mPromptMessage;	
	/**
	 * This is the same list instance the adapter shows, so a list position is also an index into
	 * it. It is cleared and refilled for each successful result.
	 */
	private List<CommonAddress> mCommonAddressesList;
	private PoiListAdapter mPoiListAdapter;
	private EditAddressActivity mEditAddressActivity;

	/**
	 * Set on each keyword change and read only when the posted search runs, so a queued search
	 * always uses the latest keyword.
	 */
	private String mCurrentKeyWord;
	/**
	 * Read once in initData from the stored location, so every later search stays in that city.
	 */
	private String mCurrentCity;

	// 百度地图POI检索
	private PoiSearch mPoiSearch = null;
	// UI操作放到主线程
	private Handler mHandler;
	/**
	 * One shared instance, so removeCallbacks in onDestroyView removes every queued copy at once.
	 */
	private final Runnable mSearchPoiRunnable = new Runnable() {
		@Override
		public void run() {
			searchPois(mCurrentCity, mCurrentKeyWord);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentEditDetailAddress = inflater.inflate(
				R.layout.fragment_edit_search_address, container,false);
		ButterKnife.inject(this, fragmentEditDetailAddress);

		// The host must be an EditAddressActivity or this cast throws ClassCastException. The
		// listener setup and item clicks depend on it.
		mEditAddressActivity = (EditAddressActivity) getActivity();

		return fragmentEditDetailAddress;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initData must run first because it creates mHandler and the adapter that the listeners
		// use. mPoiSearch is created before any posted search can run.
		initData();
		initPoiSearchListner();
		initAddressAfterChangeListener();
		initListViewItemClickListener();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		mHandler = new Handler();
		// 初始化数据
		mCurrentCity = getApplicationController().getLocationMemento().get()
				.getCity();
		mCommonAddressesList = new ArrayList<CommonAddress>();
		// The adapter shares mCommonAddressesList, so addPoiResult mutates that list in place and
		// then notifies the adapter.
		mPoiListAdapter = new PoiListAdapter(mEditAddressActivity, mCommonAddressesList, R.drawable.search_unpress);
		mListView.setAdapter(mPoiListAdapter);
	}

	/**
	 * 初始化百度POI检索及结果回调，结果为null、空列表或未找到时显示提示
	 */
	private void initPoiSearchListner() {
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch
				.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
					// Fails for a null result, a null or empty POI list, or RESULT_NOT_FOUND.
					// Another error code that still carries POIs passes.
					boolean checkResult(PoiResult result) {
						if (result == null || result.getAllPoi() == null
								|| result.getAllPoi().isEmpty()
								|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
							return false;
						}
						return true;
					}

					@Override
					public void onGetPoiResult(PoiResult result) {
						if (!checkResult(result)) {
							showPromptMessage();
						} else {
							hidePromptMessage();
							addPoiResult(result);
						}
					}

					@Override
					public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
						//Empty Method，not needed
					}
				});
	}

	private void showPromptMessage() {
		mPromptMessage.setVisibility(View.VISIBLE);
		mPromptRL.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the list's layout space while the prompt is shown, whereas
		// hidePromptMessage uses GONE for the prompt views.
		mListView.setVisibility(View.INVISIBLE);
	}

	private void hidePromptMessage() {
		mPromptMessage.setVisibility(View.GONE);
		mPromptRL.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
	}

	private void addPoiResult(PoiResult poiResult) {
		// Replaces the old results. If every POI fails filterPoiResult, the list ends up empty
		// while the prompt stays hidden.
		mCommonAddressesList.clear();
		for (PoiInfo poiInfo : poiResult.getAllPoi()) {
			if (filterPoiResult(poiInfo)) {
				CommonAddress commonAddress = new CommonAddress(poiInfo);
				mCommonAddressesList.add(commonAddress);
			}
		}
		mPoiListAdapter.notifyDataSetChanged();
	}

	/**
	 * 过滤掉地址或名称为空的结果
	 */
	private boolean filterPoiResult(PoiInfo poiInfo) {
		// A POI is kept only when both address and name are non-empty.
		if (TextUtils.isEmpty(poiInfo.address)
				|| TextUtils.isEmpty(poiInfo.name)) {
			return false;
		}
		return true;
	}

	/**
	 * 点击ListView某一项时对编辑地址界面进行更新
	 */
	private void initListViewItemClickListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the backing list directly because the adapter is built on it.
				mEditAddressActivity.updatePoi(mCommonAddressesList
						.get(position));
				// 并将焦点跳到地图界面
				mEditAddressActivity.jumpToEditAddressMapFragment();
			}
		});
	}

	/**
	 * 编辑框的地址发生变化时 重新搜索INfo
	 */
	private void initAddressAfterChangeListener() {
		mEditAddressActivity
				.setOnAddressAfterChange(new EditAddressActivity.OnAddressAfterChange() {

					@Override
					public void onAddressAfferChange(String keyWord) {
						mCurrentKeyWord = keyWord;
						// An empty keyword only hides the prompt. Earlier results remain in the
						// list and no search is made.
						if (TextUtils.isEmpty(mCurrentKeyWord)) {
							hidePromptMessage();
						} else {
							// The Handler was created in initData on the thread that ran
							// onViewCreated, so the search runs there later with whatever keyword
							// is current then.
							mHandler.post(mSearchPoiRunnable);
						}
					}
				});
	}

	/**
	 * 调用百度地图进行搜索
	 */
	private void searchPois(String city, String keyWord) {
		// With no city or keyword nothing is sent and no callback follows, so the prompt and list
		// keep their previous state.
		if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(city)) {
			return;
		}
		// Requests only the first page, with up to 20 POIs.
		mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city)
				.keyword(keyWord).pageNum(0)
				.pageCapacity(20));
	}

	@OnClick(R.id.prompt_rl)
	void callCustomerService() {
		// The number is read from the prompt's text view at click time.
		startActivity(initCallIntent(mPromptPhoneNum.getText().toString()));
	}

	private Intent initCallIntent(String phoneNum) {
		// ACTION_CALL places the call directly rather than opening the dialer, which requires the
		// CALL_PHONE permission.
		Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phoneNum));
		call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return call;
	}

	@Override
	public void onDestroyView() {
		// Pending searches are removed before mPoiSearch is destroyed, so no queued runnable can
		// use it afterwards.
		mHandler.removeCallbacks(mSearchPoiRunnable);
		mPoiSearch.destroy();
		super.onDestroyView();
	}

	@Override
	public String getPageName() {
		return null;
	}
}
