/*
 * Shows the saved addresses in a list and a "my address" header, and hands the chosen address back
 * to EditAddressActivity. onViewCreated gets the database helper and copies every stored address
 * into mCommonAddressesList once. Each onResume re-reads the type-1 rows, refreshes the header
 * text and binds a new adapter over that same list. Tapping a row or the header calls updatePoi,
 * then jumpToMainActiviyResult(false), on the activity. With no type-1 row, the header opens
 * MyAddressSettingsActivity instead.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.EditAddressActivity;
import cn.bravonix.client.controller.activity.MyAddressSettingsActivity;
import cn.bravonix.client.ui.adapter.PoiListAdapter;
import cn.bravonix.client.db.CommonAddressHelper;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.utils.MTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑地址Fragment
 */
public class EditAddressFragment extends FastFragment {

	/**
	 * Selection handed to query so that only the user's own address rows, type 1, come back.
	 */
	private static final String WHERE_MYADDRESS = "type=1";

	@InjectView(R.id.list_view)
	ListView mListView;

	@InjectView(R.id.myaddr_tv)
	TextView myAddrTextView;

	private EditAddressActivity mEditAddressActivity;

	/**
	 * Backing list shared by the adapter and the item-click listener, so a list position indexes
	 * straight into it.
	 */
	private List<CommonAddress> mCommonAddressesList;
	private List<CommonAddress> mMyCommonAddressesList;

	private PoiListAdapter mPoiListAdapter;
	private CommonAddressHelper mCommonAddressHelper;
	/**
	 * First stored type-1 address; it stays null until onResume finds one, and the header click
	 * sends it back.
	 */
	private CommonAddress mCommonAddress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_edit_address, container, false);
		ButterKnife.inject(this, view);
		// The cast requires the host to be EditAddressActivity; every callback below calls into
		// it.
		mEditAddressActivity = (EditAddressActivity) getActivity();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initData();
		loadLocalAddresses();
		initListViewListener();

	}

	private void initData() {
		mCommonAddressHelper = CommonAddressHelper.getInstance(mEditAddressActivity);
		mCommonAddressesList = new ArrayList<CommonAddress>();
	}

	private void loadLocalAddresses() {
		List<CommonAddress> commonAddressesList = new ArrayList<CommonAddress>();
		commonAddressesList = mCommonAddressHelper.query();
		// If the helper returns null the list keeps its old contents, which are empty on first
		// load.
		if (commonAddressesList != null) {
			// Clearing and refilling keeps the same list object, the one the adapter and click
			// listener use.
			mCommonAddressesList.clear();
			mCommonAddressesList.addAll(commonAddressesList);
		}

	}

	private void initListViewListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position matches the list index because the adapter is built over
				// mCommonAddressesList.
				mEditAddressActivity.updatePoi(mCommonAddressesList.get(position));
				mEditAddressActivity.jumpToMainActiviyResult(false);
			}

		});
	}

	@Override
	public void onResume() {
		super.onResume();

		initMyAddressData();
		initAddressList();
	}

	private void initMyAddressData() {

		Resources res = getResources();
		mMyCommonAddressesList = CommonAddressHelper.getInstance(getActivity()).query(WHERE_MYADDRESS);

		if (!mMyCommonAddressesList.isEmpty()) {
			mCommonAddress = mMyCommonAddressesList.get(0);

			// A latitude or longitude of exactly 0 counts as unset, and the header text is then
			// left as it was.
			if (mCommonAddress != null && mCommonAddress.getLat() != 0 && mCommonAddress.getLng() != 0) {
				String myAddrFormat = String.format(res.getString(R.string.my_address_click_settings), mCommonAddress.getAddress());
				// Passes the range from index 4 to the end of the string, so the first four
				// characters fall outside the styled span.
				myAddrTextView.setText(MTextUtils.getFormatedSmallSpannedSize(myAddrFormat, 4, myAddrFormat.length()));
			}
		} else {
			myAddrTextView.setText(String.format(res.getString(R.string.my_address_click_settings), res.getString(R.string.my_address_click)));
		}
	}

	private void initAddressList() {
		// Rebuilt on every resume, but over the list loaded in onViewCreated; that list is not
		// re-queried here.
		mPoiListAdapter = new PoiListAdapter(mEditAddressActivity, mCommonAddressesList, R.drawable.edit_address_native_list_item_address);
		mListView.setAdapter(mPoiListAdapter);

	}

	@OnClick(R.id.myaddr_edit)
	void settingMyAddress() {
		Intent intent = new Intent(mEditAddressActivity, MyAddressSettingsActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.myaddr_tv)
	void backMainActivity() {
		// Depends on onResume having filled mMyCommonAddressesList; when it is empty the user goes
		// to the settings screen.
		if (mMyCommonAddressesList.isEmpty()) {
			settingMyAddress();
		} else {
			mEditAddressActivity.updatePoi(mCommonAddress);
			mEditAddressActivity.jumpToMainActiviyResult(false);
		}
	}

	@Override
	public String getPageName() {
		return null;
	}
}
