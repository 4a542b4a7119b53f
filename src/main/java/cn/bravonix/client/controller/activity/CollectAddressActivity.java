/*
 * Hosts the saved-addresses screen as a TabHost with two fragment pages: one lists saved addresses
 * and one is shown when there are none. onEmptyStateChanged picks between them. A title-bar button
 * toggles an editing flag, swaps its label between the save and edit strings, and passes the new
 * state to the listener set through setEditAddressListener. onCreate must inflate the layout and
 * inject the views before setupTabs and the title setup, because those steps use the injected
 * views. The intent extras position and is_finish_point are read once at creation and exposed
 * through getters.
 */
package cn.bravonix.client.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.CollectAddressFragment;
import cn.bravonix.client.controller.fragment.CollectAddressFragment$CollectAddressDataEmptyListener;
import cn.bravonix.client.controller.fragment.NoCollectAddressFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CommonAddress;

/**
 * 收藏的地址activity
 */
public class CollectAddressActivity extends FastActivity
		implements CollectAddressFragment$CollectAddressDataEmptyListener {

	/**
	 * Starts false to match the edit label set in onCreate, and flips on every right-button click.
	 */
	private boolean editing = false;
	@InjectView(android.R.id.tabhost)
	TabHost mTabHost;
	@InjectView(R.id.title)
	TextView mTitle;
	@InjectView(R.id.title_right_button)
	Button mRightButton;

	/**
	 * Stays NO_POSITION (-1) unless the starting intent carries a position extra.
	 */
	private int position = -1;
	private boolean finishAtPoint;

	public static final int NO_POSITION = -1;

	private FragmentTabManager tabManager;

	private String tag;
	private int index;

	private CollectAddressActivity$OnEditAddress editAddressListener;


	public static final String NO_COLLECT_ADDRESS_TAG = "NoCollectAddress";
	public static final String COLLECT_ADDRESS_TAG = "CollectAddress";

	/**
	 * The address list is added first, so the TabHost shows it until onEmptyStateChanged switches
	 * pages.
	 */
	private FragmentTabInfo[] tabs = new FragmentTabInfo[] {

			new FragmentTabInfo(COLLECT_ADDRESS_TAG, 0,
					0,
					CollectAddressFragment.class, // 收藏地址fragment
					true),
			new FragmentTabInfo(NO_COLLECT_ADDRESS_TAG, 0,
					0, NoCollectAddressFragment.class, true), };


	/**
	 * TabHost.setup() is required before adding tabs to a host found by id. Every tab shares one
	 * empty Bundle and has an empty indicator, so pages change only through showTab.
	 */
	private void setupTabs() {
		mTabHost.setup();
		tabManager = new FragmentTabManager(this, mTabHost,
				R.id.realtabcontent);
		Bundle arg = new Bundle();
		for (FragmentTabInfo info : tabs) {
			tabManager.addTab(
					mTabHost.newTabSpec(info.tag)
							.setIndicator(""), info.fragmentClass,
					arg, false);
		}
	}


	@OnClick(R.id.title_right_button)
	void EditCollectAddress() {
		// The listener gets the new value. For example, the first click turns false into true,
		// reports true and sets the save label.
		editing = !editing;

		if (editAddressListener != null)
			editAddressListener.onEditStateChanged(editing);
		
		if (editing) {
			mRightButton.setText(R.string.coillect_address_title_save);
		} else {
			mRightButton.setText(R.string.coillect_address_title_edit);
		}
	}


	/**
	 * 转换CommonAddress -> BRPoi
	 */
	public BRPoi toBRPoi(CommonAddress address) {
		// Copies address, city, latitude, longitude and remark into a new BRPoi. A null address
		// fails with NullPointerException at the first getter.
		BRPoi poi = new BRPoi();
		poi.setDeliverAddress(address.getAddress());
		poi.setDeliverCity(address.getCity());
		poi.setDeliverLat(address.getLat());
		poi.setDeliverLng(address.getLng());
		poi.setDeliverRemark(address.getAddressremark());
		return poi;
	}

	public void setEditAddressListener(CollectAddressActivity$OnEditAddress editAddressListener) {
		this.editAddressListener = editAddressListener;
	}


	public void showTab(String tag) {
		mTabHost.setCurrentTabByTag(tag);
	}

	@Override
	public void onEmptyStateChanged(boolean isEmpty) {
		// For example, isEmpty true shows the NoCollectAddress page and hides the right button;
		// false restores the list and the button.
		showTab(isEmpty ? NO_COLLECT_ADDRESS_TAG : COLLECT_ADDRESS_TAG);

		mRightButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
	}


	public boolean isFinishAtPoint() {
		return finishAtPoint;
	}

	public String getTag() {
		return tag;
	}

	public int getIndex() {
		return index;
	}

	public int getPosition() {
		return position;
	}

	public void close() {
		finish();
	}

	public void hideRightButton() {
		mRightButton.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_tabhost);
		ButterKnife.inject(this);

		setupTabs();

		mTitle.setText(R.string.coillect_address_title);

		mRightButton.setText(R.string.coillect_address_title_edit);
		mRightButton.setVisibility(View.VISIBLE);

		// Read only here, at creation; a later intent does not change it.
		position = getIntent().getIntExtra("position", NO_POSITION);

		// Defaults to false when the extra is missing.
		finishAtPoint = getIntent().getBooleanExtra("is_finish_point", false);

	}


	@OnClick(R.id.title_left_button)
	void jumpToMainActivity() {
		// Only finishes this activity; the back stack decides which screen appears next.
		finish();
	}

}
