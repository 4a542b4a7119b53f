/*
 * Hosts three fragment tabs under a title bar with an address EditText, and holds the BRPoi being
 * chosen. Typing splits the text at its first space and forwards both parts to the listener that
 * matches the current tab. On the first tab, the first edit switches to the search tab. Fragments
 * register listeners through the setters and fill or replace the poi, and returnResultAndFinish
 * returns the poi and canScopeCity with result code 18. A local broadcast with action
 * SELECT_ADDRESS_TAG finishes the activity, and the intent extras position, is_finish_point and
 * phone are read once in onCreate.
 */
package cn.bravonix.client.controller.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.SelectAddressFragment;
import cn.bravonix.client.controller.fragment.SelectAddressMapFragment;
import cn.bravonix.client.controller.fragment.SelectSearchAddressFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.utils.LocalBroadCastUtils;
import cn.bravonix.client.utils.LogUtils;

public class SelectAddressActivity extends FastActivity{
	private FragmentTabManager tabManager;
	public final static String SELECT_ADDRESS_TAG = "SelectAddress";
	public final static String SELECT_ADDRESS_MAP_TAG = "SelectAddressMap";
	public final static String SELECT_ADDRESS_SEARCH_TAG = "SelectAddressSearch";

	/**
	 * Starts as a new BRPoi from the constructor and is later filled by fillPoiFromAddress or
	 * swapped whole by setPoi or replacePoi. getPoi and returnResultAndFinish return whichever
	 * instance is current.
	 */
	private BRPoi poi;
	/**
	 * Notified on edits while the first or search tab is shown; while null, edits are not
	 * forwarded.
	 */
	OnAddressAfterChange onAddressAfterChange;
	private OnClearAddressKeyWord onClearAddressKeyWord;
	OnAddressAfterChangeInMap onAddressAfterChangeInMap;
	/**
	 * Value of position when the launching intent carries no position extra.
	 */
	public static final int NO_POSITION = -1;

	@InjectView(android.R.id.tabhost) TabHost mTabHost;
	@InjectView(R.id.layout_select_address_top) RelativeLayout mTitleView;
	@InjectView(R.id.ll_selectaddress_screen)LinearLayout mScreenView;
	@InjectView(R.id.iv_selectaddress_left) ImageView mLeftIcon;
	@InjectView(R.id.et_selectaddress_edittext) EditText mEditAddressView;
	@InjectView(R.id.iv_selectaddress_delete) ImageView mDelete;

	private int position = NO_POSITION;
	/**
	 * Taken from the is_finish_point extra, false when absent, and only read back by
	 * isFinishPoint.
	 */
	private boolean finishPoint = false;
	/**
	 * Set by setCanScopeCity and sent back under the key isCanScopecity.
	 */
	private boolean canScopeCity = false;
	/**
	 * When non-empty, fillPoiFromAddress and replacePoi write it into the poi's deliver phone.
	 */
	private String phone;
	private BroadcastReceiver finishReceiver;
	public SelectAddressActivity() {
		poi = new BRPoi();
	}

	/**
	 * Tabs are added in this order, and these tags are the only values switchTab and
	 * afterTextChanged compare against.
	 */
	private FragmentTabInfo[] tabInfos = new FragmentTabInfo[]{
			new FragmentTabInfo(SELECT_ADDRESS_TAG, 0, 0, SelectAddressFragment.class, true),
			new FragmentTabInfo(SELECT_ADDRESS_MAP_TAG, 0, 0, SelectAddressMapFragment.class, true),
			new FragmentTabInfo(SELECT_ADDRESS_SEARCH_TAG, 0, 0, SelectSearchAddressFragment.class, true),
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectaddress);
		// Injection must come before setupTabs and the listeners below, which all use the injected
		// views.
		ButterKnife.inject(this);
		setupTabs();
		addEditTextListeners();
		registerFinishReceiver();
		// Hidden at start; afterTextChanged shows it once the field holds text.
		hideDeleteButton();
		// Missing extras leave position at NO_POSITION, finishPoint false and phone null.
		position = getIntent().getIntExtra( "position",NO_POSITION);
		finishPoint = getIntent().getBooleanExtra("is_finish_point", false);
		phone = getIntent().getStringExtra("phone");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the same instance registered in onCreate, so the broadcast no longer reaches
		// a destroyed activity.
		LocalBroadCastUtils.getInstance().unregisterReceiver(finishReceiver);
	}

    private void registerFinishReceiver(){
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(SELECT_ADDRESS_TAG.equals(intent.getAction()))
                    finish();
            }
        };
        LocalBroadCastUtils.getInstance().registerReceiver(getBaseContext(), finishReceiver, new IntentFilter(SELECT_ADDRESS_TAG));
    }

	private void addEditTextListeners(){
		mEditAddressView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Example: "Main St Building 5" has its first space at index 4, giving drivingPart
				// "Main" and introduction "St Building 5". Text with no space goes whole into
				// drivingPart with an empty introduction.
				String address = s.toString().trim();
				String introduction = "";
				String drivingPart = address;
				// This local shadows the position field and holds only the index of the first
				// space.
				final int position = address.indexOf(" ");
				if( position != -1){
					drivingPart = address.substring(0, position);
					introduction = address.substring(position).trim();
				}
				// The switch happens before notifying, so the search tab is current when the
				// listener runs. The tag read below then no longer matches the map tab.
				if (SELECT_ADDRESS_TAG.equals(mTabHost.getCurrentTabTag())){  // 这部分不用显示，直接切换。
					switchTab(SELECT_ADDRESS_SEARCH_TAG);
					if( onAddressAfterChange != null) {
						onAddressAfterChange.onAddressChanged(drivingPart, introduction);
					}
				}
				else if( SELECT_ADDRESS_SEARCH_TAG.equals(mTabHost.getCurrentTabTag()) && onAddressAfterChange != null)
					onAddressAfterChange.onAddressChanged(drivingPart, introduction);
				// A separate if, but only one tag can be current, so at most one listener is
				// called per edit.
				if (SELECT_ADDRESS_MAP_TAG.equals(mTabHost.getCurrentTabTag()) && onAddressAfterChangeInMap != null ){
					onAddressAfterChangeInMap.onAddressChangedInMap(drivingPart, introduction);
				}
				// Tests the untrimmed text, so a field holding only spaces shows the delete button
				// while both forwarded strings are empty.
				if(TextUtils.isEmpty(s.toString())) {
					hideDeleteButton();
				} else {
					showDeleteButton();
				}
			}
		});

		mEditAddressView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean isfocus) {
				LogUtils.log("===jordan","isfocus"+isfocus);
				// The soft keyboard is hidden only on losing focus and is never shown here.
				if (!isfocus) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		});

	}
	private void setupTabs() {
		// TabHost.setup() must run before tabs are added when the host is not inside a
		// TabActivity.
		mTabHost.setup();
		tabManager = new FragmentTabManager( this, mTabHost, R.id.content_layout );
		// One empty Bundle is shared by every tab.
		Bundle args = new Bundle();
		for(FragmentTabInfo info : tabInfos){
			tabManager.addTab(mTabHost.newTabSpec(info.tag).setIndicator(""), info.fragmentClass, args,false);
		}
	}
	
	@OnClick(R.id.iv_selectaddress_delete)
	void clearAddress(){
		// setText("") fires afterTextChanged, which hides the delete button and forwards empty
		// strings before onKeyWordCleared runs.
		clearEditText();
		if ( onClearAddressKeyWord != null ){
			onClearAddressKeyWord.onKeyWordCleared();
		}
	}
	
	final void showDeleteButton(){
		mDelete.setVisibility(View.VISIBLE);
	}
	
	final void hideDeleteButton(){
		// INVISIBLE keeps the button's layout space, unlike GONE.
		mDelete.setVisibility(View.INVISIBLE);
	}

	public void setOnAddressAfterChangeListener(OnAddressAfterChange onAddressAfterChange){
		this.onAddressAfterChange = onAddressAfterChange;
	}
	
	public void setOnAddressAfterChangeInMapListener(
			OnAddressAfterChangeInMap OnAddressAfterChangeInMapListener){
		this.onAddressAfterChangeInMap = OnAddressAfterChangeInMapListener;
	}

	public void setOnClearAddressKeyWordListener(
			OnClearAddressKeyWord onClearAddressKeyWord){
		this.onClearAddressKeyWord = onClearAddressKeyWord;
	}

	
	public void setPoi(BRPoi poi){
		this.poi = poi;
	}
	
	
	/**
	 * Copies the given address into the poi, together with the phone passed in the intent if there is one.
	 * @param commonAddress the address to copy
	 */
	public void fillPoiFromAddress(CommonAddress commonAddress){
		// commonAddress must be non-null. Address, city, coordinates and remark are always
		// overwritten, but the phone only when the intent supplied one; otherwise the poi keeps
		// its previous phone.
		poi.setDeliverAddress(commonAddress.getAddress());
		poi.setDeliverCity(commonAddress.getCity());
		poi.setDeliverLat(commonAddress.getLat());
		poi.setDeliverLng(commonAddress.getLng());
		poi.setDeliverRemark(commonAddress.getAddressremark());
		if( !TextUtils.isEmpty(phone)){
			poi.setDeliverPhone(phone);
		}
	}
	
	
	public void switchTab(String tabTag){
		// tabTag must be non-null because equals is called on it. An unknown tag leaves the icon
		// unchanged but is still passed to setCurrentTabByTag.
		if (tabTag.equals(SELECT_ADDRESS_TAG)) {  // search title
			mLeftIcon.setImageResource(R.drawable.void_address_search_btn_dix);
		}else if( tabTag.equals(SELECT_ADDRESS_MAP_TAG) ){   // pin in map model
			mLeftIcon.setImageResource(R.drawable.void_select_pin_ic);
		}else if( tabTag.equals(SELECT_ADDRESS_SEARCH_TAG) ){  // search address
			mLeftIcon.setImageResource(R.drawable.void_select_pin_ic);
		}
		mTabHost.setCurrentTabByTag(tabTag);
	}
	
	public void setCanScopeCity(boolean isCanScopeCity){
		this.canScopeCity = isCanScopeCity;
	}
	
	public boolean isFinishPoint(){
		return finishPoint;
	}
	
	public void replacePoi(BRPoi poi){
		// Unlike setPoi, this applies the intent phone to the new poi.
		this.poi = poi;
		if( !TextUtils.isEmpty(phone)){
			this.poi.setDeliverPhone(phone);
		}
	}
	
	public boolean isCanScopeCity(){
		return canScopeCity;
	}
	
	public void clearEditText(){
		mEditAddressView.setText("");
	}

	public RelativeLayout getTitleView(){
		return mTitleView;
	}
	
	public BRPoi getPoi(){
		return poi;
	}

	public int getScreenViewHeight(){
		// Measured heights stay 0 until the view has gone through a measure pass.
		return mScreenView.getMeasuredHeight();
	}

	public int getTitleViewHeight(){
		return mTitleView.getMeasuredHeight();
	}

	public int getLeftIconHeight(){
		return mLeftIcon.getMeasuredHeight();
	}
	
	/**
	 * @return the "position" extra passed in the intent, or NO_POSITION when none was passed.
	 */
	public int getPosition(){
		return position;
	}

	@OnClick(R.id.iv_set_back)
	void jumpToMainActivity(){
		// Only finishes this activity and starts nothing.
		finish();
	}
	
	/**
	 * Hands the poi and the scope flag back to the caller and finishes this activity.
	 */
	public void returnResultAndFinish(){
		Bundle resultBundle = new Bundle();
		resultBundle.putParcelable("BRPoi", poi);
		resultBundle.putBoolean("isCanScopecity", canScopeCity);
		Intent intent = new Intent();
		intent.putExtras(resultBundle);
		// The caller must check result code 18 and read the keys BRPoi and isCanScopecity exactly
		// as written.
		setResult(18, intent);
		finish();
	}
	
	public interface OnAddressAfterChange{
		/**
		 * 
		 * @param text  地址中第一个空格之前的部分。
		 * @param introduction 第一个空格之后的其余部分。
		 */
		void onAddressChanged(String text, String introduction);
	}
	public interface OnAddressAfterChangeInMap{
		/**
		 * 
		 * @param text  地址中第一个空格之前的部分。
		 * @param introduction 第一个空格之后的其余部分。
		 */
		void onAddressChangedInMap(String text, String introduction);
	}

	public interface OnClearAddressKeyWord{
		/**
		 * this method is called when user press the delete button, after the edit text has been cleared.
		 */
		void onKeyWordCleared();
	}
	
}
