/*
 * Fragment that searches places by keyword within the stored city and lists the usable results so
 * the user can pick an address. The host SelectAddressActivity reports text changes through a
 * listener, which starts a background search. The search helper's callback then fills addressList
 * and the adapter, or shows a prompt with a customer-service number when nothing is found. Tapping
 * a row hands the address to the activity and stores it; tapping the prompt dials the number
 * shown.
 */
package cn.bravonix.client.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.activity.SelectAddressActivity;
import cn.bravonix.client.ui.adapter.PoiListAdapter;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.ui.map.BaiduSearchHelp;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class SelectSearchAddressFragment extends FastFragment {

	/**
	 * Last non-empty address text; it is kept when the text is emptied.
	 */
	String keyword;
	@InjectView(R.id.poi_list)
	ListView mListView;
	@InjectView(R.id.txt_tips)
	TextView mPromptMessage;
	@InjectView(R.id.ll_tips)
	RelativeLayout mPromptRL;
	/**
	 * Dials the number currently shown in the phone view; ACTION_CALL places the call without
	 * opening the dialer first.
	 */
	@OnClick(R.id.ll_tips)
	void callCustomerService() {
		startActivity(buildCallIntent(mPromptPhoneNum.getText().toString()));
	}
	@InjectView(R.id.txt_customer_service_phone_num)
	TextView mPromptPhoneNum;

	/**
	 * Created in onViewCreated and destroyed in onDestroyView.
	 */
	private BaiduSearchHelp searchHelper;
	/**
	 * Set in onCreateView by casting getActivity(), so the host must be a SelectAddressActivity.
	 */
	SelectAddressActivity activity;
	String cityName;
	/**
	 * The same list object is kept for the fragment's life; showSearchResult clears and refills
	 * it.
	 */
	List<CommonAddress> addressList;
	private PoiListAdapter adapter;

	// Lets the search listener class show the results
	static void access$4800(SelectSearchAddressFragment fragment, PoiResult result) {
		fragment.showSearchResult(result);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_select_address,
				container, false);
		ButterKnife.inject(this, contentView);
		this.activity = (SelectAddressActivity) getActivity();
		return contentView;
	}

	@Override
	public String getRequestTag() {
		return null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initAdapter runs first because the listeners registered after it use addressList and the
		// adapter.
		initAdapter();
		initSearchHelper();
		registerAddressListener();
		initItemClick();
	}

	private void initAdapter() {
		// Starts as the stored city and is reread on each non-empty address change.
		cityName = Storage.getInstance().getCityInfo().getCity();
		addressList = new ArrayList<>();
		adapter = new PoiListAdapter(activity, addressList,
				R.drawable.list_item_bg_white);
		mListView.setAdapter(adapter);
	}

	private void initSearchHelper() {
		searchHelper = new BaiduSearchHelp(new SelectSearchAddressFragment$1(this));
	}

	/**
	 * The prompt takes the list's place: the list becomes INVISIBLE and keeps its space.
	 */
	final void showPrompt() {
		mPromptMessage.setVisibility(View.VISIBLE);
		mPromptRL.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.INVISIBLE);
	}

	/**
	 * GONE removes the prompt views from the layout entirely.
	 */
	final void hidePrompt() {
		mPromptMessage.setVisibility(View.GONE);
		mPromptRL.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebuilds addressList from the results and skips any without a location, address or name, so
	 * 10 results with 3 unnamed give 7 rows. If none are left, the prompt shows instead of an
	 * empty list.
	 */
	private void showSearchResult(PoiResult searchResult) {
		addressList.clear();
		for (PoiInfo poiInfo : searchResult.getAllPoi()) {
			if (isValidPoi(poiInfo)) {
				CommonAddress addressInfo = new CommonAddress(poiInfo);
				addressList.add(addressInfo);
			}
		}
		adapter.setData(addressList);
		adapter.notifyDataSetChanged();
		if (addressList != null && addressList.isEmpty()) {
			showPrompt();
		} else {
			hidePrompt();
		}
	}

	/**
	 * A POI is usable only if it, its location and its address are non-null and its name is
	 * non-empty; an empty address string still passes.
	 */
	private boolean isValidPoi(PoiInfo poiInfo) {
		return poiInfo != null && poiInfo.location != null
				&& poiInfo.address != null
				&& !TextUtils.isEmpty(poiInfo.name);
	}

	private void registerAddressListener() {
		activity.setOnAddressAfterChange(new SelectSearchAddressFragment$2(this));
	}

	private void initItemClick() {
		mListView.setOnItemClickListener(new SelectSearchAddressFragment$3(this));
	}

	/**
	 * Called from the thread started by the address listener, so searchHelper.search runs off the
	 * main thread.
	 */
	final void search(String cityName, String keyword) {
		searchHelper.search(cityName, keyword);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK starts the call screen in its own task.
	 */
	private Intent buildCallIntent(String callPhoneNum) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ callPhoneNum));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * The search helper is released together with the view.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		searchHelper.destroy();
	}
}
