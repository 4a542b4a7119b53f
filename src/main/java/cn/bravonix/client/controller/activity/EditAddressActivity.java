/*
 * Hosts three fragments as tabs of one TabHost (editing, searching and a map) and switches between
 * them, keeping the shared address field, its delete icon and the left icon in step with the
 * current tab. onCreate reads the point and its position from the intent and opens the editing
 * tab, and only then attaches the text watcher. Typing while the field is enabled switches to the
 * search tab and forwards the text to a registered listener. The back button goes from map to
 * search to edit, and on the edit tab it finishes with the current point as the result. Fragments
 * read and change that point and the address text through the public getters, setters and jump
 * methods.
 */
package cn.bravonix.client.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.EditAddressFragment;
import cn.bravonix.client.controller.fragment.EditAddressMapFragment;
import cn.bravonix.client.controller.fragment.EditSearchAddressFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.utils.InputMethodUnitls;

public class EditAddressActivity extends FastActivity {

    /**
     * Tab tags. pressBackButton and the jump methods test and select tabs by these strings, so
     * they must match the tags given in mFragmentTab.
     */
    public static final String FRAGMENT_ID_EDIT_ADDRESS = "editAddress";
    public static final String FRAGMENT_ID_SEARCH_ADDRESS = "editSearchAddress";
    public static final String FRAGMENT_ID_EDIT_ADDRESS_MAP = "editAddressMap";

    /**
     * Values that updateEditAddressView stores in CURRENT_ADDRESS_STATUS. They tell whether the
     * edited point is the first, a middle or the last in its list.
     */
    public static final int ADDRESS_START = 1;
    public static final int ADDRESS_PASS = 2;
    public static final int ADDRESS_END = 3;



    /**
     * Tabs are added in this order, but every fragment is reached by its tag, not by its index.
     */
    private FragmentTabInfo[] mFragmentTab = new FragmentTabInfo[]{
            new FragmentTabInfo(FRAGMENT_ID_EDIT_ADDRESS, 0, 0, EditAddressFragment.class, true),
            new FragmentTabInfo(FRAGMENT_ID_SEARCH_ADDRESS, 0, 0, EditSearchAddressFragment.class, true),
            new FragmentTabInfo(FRAGMENT_ID_EDIT_ADDRESS_MAP, 0, 0, EditAddressMapFragment.class, true)};

    private FragmentTabManager mTabManager;
    /**
     * Static, so one value is shared by every instance of this activity. It stays 4 until
     * updateEditAddressView first runs, which onCreate triggers through jumpToEditAddressFragment.
     */
    private static int CURRENT_ADDRESS_STATUS = 4;

    @InjectView(android.R.id.tabhost)
    TabHost mTabHost;
    @InjectView(R.id.edit_address_left_icon)
    ImageView mLeftIcon;
    @InjectView(R.id.edit_address)
    LinearLayout mScreenView;
    @InjectView(R.id.edit_address_edit_address)
    EditText mEditAddress;
    @InjectView(R.id.edit_address_title)
    RelativeLayout mTitleView;
    @InjectView(R.id.edit_address_delete)
    ImageView mDelete;

    private BRPoi mCurrentPoi;
    /**
     * Index of the point being edited, taken from the intent's flags. Together with POI_LIST_SIZE
     * it decides the status in updateEditAddressView.
     */
    private int mPosition;
    private int POI_LIST_SIZE;

    private OnAddressAfterChange mOnAddressAfterChange;

    public void setOnAddressAfterChange(OnAddressAfterChange onAddressAfterChange) {
        this.mOnAddressAfterChange = onAddressAfterChange;
    }

    /**
     * Called from the text watcher with the field's current text after each change made while the
     * field is enabled, including a clear to "".
     */
    public interface OnAddressAfterChange {
        public void onAddressAfferChange(String text);
    }

    private OnJumpToEditAddressFragment mOnJumpToEditAddressFragment;

    public void setOnJumpToEditAddressFragment(OnJumpToEditAddressFragment onJumpToEditAddressFragment) {
        this.mOnJumpToEditAddressFragment = onJumpToEditAddressFragment;
    }

    /**
     * Fired by jumpToEditAddressMapFragment just before the map tab is selected.
     */
    public interface OnJumpToEditAddressFragment {
        public void onJumpToEditAddressFragment();
    }

    //#################Override Function@##################
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // Injection comes first because loadTabView uses mTabHost. parseIntent must run before
        // jumpToEditAddressFragment, whose updateEditAddressView reads mPosition and
        // POI_LIST_SIZE. initListener comes last, so the text clear inside that jump never reaches
        // the watcher.
        ButterKnife.inject(this);
        loadTabView();
        parseIntent();
        jumpToEditAddressFragment();
        initListener();
    }

    /**
     * Measured heights are 0 until the view has gone through a layout pass, so callers get real
     * values only after the first layout.
     */
    public int getActivityHeight() {
        return mScreenView.getMeasuredHeight();
    }

    public int getTitleHeight() {
        return mTitleView.getMeasuredHeight();
    }

    @Override
    public void onBackPressed() {
        pressBackButton();
    }




    private void loadTabView() {
        // setup() must run before tabs are added to a TabHost that is not owned by a TabActivity.
        mTabHost.setup();
        mTabManager = new FragmentTabManager(EditAddressActivity.this, mTabHost, R.id.realtabcontent);
        Bundle args = new Bundle();
        for (FragmentTabInfo tab : mFragmentTab) {
            // Every tab gets an empty indicator and the same empty Bundle as its arguments.
            mTabManager.addTab(mTabHost.newTabSpec(tab.tabid).setIndicator(""), tab.fragmentClass, args, false);
        }
    }

    private void parseIntent() {
        mCurrentPoi = (BRPoi) getIntent().getParcelableExtra("BRPoi");
        // Without these extras, mCurrentPoi stays null and POI_LIST_SIZE falls back to 6.
        POI_LIST_SIZE = getIntent().getIntExtra("BRPoiListSize", 6);
        mPosition = getIntent().getFlags();
    }


    //############BUTTON LISTENER###############

    private void initListener() {
        initAddressChangeListener();
        initDeleteAddressListener();
    }


    //#####MODIFITE EIDT_ADDRESS##################
    private void initAddressChangeListener() {
        mEditAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is disabled on the map tab, so text set there through setShowAddress
                // neither switches tabs nor reaches the listener.
                if (mEditAddress.isEnabled()) {
                    if (TextUtils.isEmpty(mEditAddress.getText())) {
                        hideDeleteImg();
                    } else {
                        showDeleteImg();
                        // Any non-empty text, typed or set, moves to the search tab. When the
                        // search tab is already showing, this only re-applies the search icon and
                        // the visible delete icon.
                        jumpToEditSearchAddressFragment();
                    }
                    mOnAddressAfterChange.onAddressAfferChange(mEditAddress.getText().toString());
                }
            }
        });
    }

    private void initDeleteAddressListener() {
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEditAddress();
            }
        });
    }


    private void showDeleteImg() {
        mDelete.setVisibility(View.VISIBLE);
    }

    private void hideDeleteImg() {
        mDelete.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.back_barbutton)
    void pressBackButton() {
        // At most one branch runs here. The search branch moves to the edit tab and the map branch
        // moves to the search tab, and neither of those tags is tested again afterwards.
        if (FRAGMENT_ID_EDIT_ADDRESS.equals(mTabHost.getCurrentTabTag())) {
            jumpToMainActiviyResult(true);
        }

        if (FRAGMENT_ID_SEARCH_ADDRESS.equals(mTabHost.getCurrentTabTag())) {
            jumpToEditAddressFragment();

        }
        if (FRAGMENT_ID_EDIT_ADDRESS_MAP.equals(mTabHost.getCurrentTabTag())) {
            // The clear happens while the field is still disabled from the map tab, so the watcher
            // ignores it. jumpToEditSearchAddressFragment then re-enables editing.
            clearEditAddress();
            jumpToEditSearchAddressFragment();
        }
    }


    //################FragmentJUMPMETHOD#############

    public void jumpToMainActiviyResult(boolean isBack) {
        Intent data = new Intent();
        data.putExtra("BRPoi", mCurrentPoi);
        data.putExtra("EditAddressIsBack", isBack);
        // The caller receives result code 17 with the extras "BRPoi" and "EditAddressIsBack". The
        // keyboard is hidden from the field's window before the activity finishes.
        setResult(17, data);
        InputMethodUnitls.hideSoftInputFromWindow(mEditAddress);
        finish();
    }

    public void jumpToEditAddressFragment() {
        // If the field is enabled, the clear reaches the watcher, which hides the delete icon and
        // passes "" to the listener. The explicit hide covers the disabled case, where the watcher
        // does nothing. The field's enabled state is left unchanged.
        clearEditAddress();
        hideDeleteImg();
        mTabHost.setCurrentTabByTag(FRAGMENT_ID_EDIT_ADDRESS);
        updateEditAddressView();
    }

    private void updateEditAddressView() {
        // Example with POI_LIST_SIZE 6: position 0 gives ADDRESS_START, 5 gives ADDRESS_END, and 1
        // to 4 give ADDRESS_PASS. With a size of 1, position 0 matches this first test and gets
        // START.
        if (mPosition == 0) {
            CURRENT_ADDRESS_STATUS = ADDRESS_START;
            mLeftIcon.setImageResource(R.drawable.edit_address_location);
        } else if (mPosition == POI_LIST_SIZE - 1) {
            CURRENT_ADDRESS_STATUS = ADDRESS_END;
            mLeftIcon.setImageResource(R.drawable.edit_address_location);
        } else {
            CURRENT_ADDRESS_STATUS = ADDRESS_PASS;
            mLeftIcon.setImageResource(R.drawable.edit_address_location);
        }
    }

    private void clearEditAddress() {
        mEditAddress.setText("");
    }

    public void jumpToEditSearchAddressFragment() {
        setCanEditAddress();
        mTabHost.setCurrentTabByTag(FRAGMENT_ID_SEARCH_ADDRESS);
        updateEditSearchAddressView();
    }

    private void updateEditSearchAddressView() {
        mLeftIcon.setImageResource(R.drawable.edit_search_icon);
        // The delete icon is shown here even when the field is empty, whereas the watcher hides it
        // for empty text.
        mDelete.setVisibility(View.VISIBLE);
    }

    private void setCanEditAddress() {
        mEditAddress.setEnabled(true);
    }

    private void setNoCanEditAddress() {
        mEditAddress.setEnabled(false);
    }

    public void jumpToEditAddressMapFragment() {
        // Editing is disabled first, so text set later on the map tab bypasses the watcher. The
        // status is then recomputed the same way as on the edit tab.
        setNoCanEditAddress();
        hideDeleteImg();
        if (mOnJumpToEditAddressFragment != null) {
            mOnJumpToEditAddressFragment.onJumpToEditAddressFragment();
        }
        mTabHost.setCurrentTabByTag(FRAGMENT_ID_EDIT_ADDRESS_MAP);
        updateEditAddressView();
    }

    //FRAMGENT SET_AND_GET METHOD
    public BRPoi getCurrentPoi() {
        return mCurrentPoi;
    }

    public int getCurrentAddressStatus() {
        return CURRENT_ADDRESS_STATUS;
    }

    public int getIconHigh() {
        return mLeftIcon.getMeasuredHeight();
    }

    /**
     * While the field is enabled, this passes through the watcher just like typing, so non-empty
     * text switches to the search tab.
     */
    public void setShowAddress(String text) {
        mEditAddress.setText(text);
    }

    public void updatePoi(BRPoi poi) {
        mCurrentPoi = poi;
    }

    /**
     * Changes the delivery fields of the current point in place, so mCurrentPoi must already be
     * set, either from the intent or by updatePoi(BRPoi). The changed point is what
     * jumpToMainActiviyResult returns.
     */
    public void updatePoi(CommonAddress address) {
        mCurrentPoi.setDeliverAddress(address.getAddress());
        mCurrentPoi.setDeliverCity(address.getCity());
        mCurrentPoi.setDeliverLat(address.getLat());
        mCurrentPoi.setDeliverLng(address.getLng());
        mCurrentPoi.setDeliverRemark(address.getAddressremark());
    }
}
