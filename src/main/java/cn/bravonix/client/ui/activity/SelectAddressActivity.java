/*
 * Lets the user pick an address from a list tab or a map tab inside a TabHost and returns it to
 * the caller with result code 18 and a "BRPoi" extra. The back button or back press on the map tab
 * returns to the list; on the list tab it finishes. Search picks from BrEditText return at once on
 * the list tab or are shown on the map fragment on the map tab. The "position" and
 * "is_finish_point" extras only choose which analytics event is reported and are forwarded to
 * CommonAddressActivity.
 */
package cn.bravonix.client.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.storage.StorageCommonAddress;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.base.FastFragmentActivity;
import cn.bravonix.client.ui.fragment.SelectAddressFragment;
import cn.bravonix.client.ui.fragment.SelectAddressMapFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.ui.view.BrEditText;
import cn.bravonix.client.utils.CommonUtils;

public class SelectAddressActivity extends FastFragmentActivity {

    private static final String TAB_EVENT = "SelectAddressEvent";
    private static final String TAB_MAP = "SelectAddressMap";
    /**
     * Used when the intent has no "position" extra; only position 0 reports the sender-side
     * events.
     */
    private static final int DEFAULT_POSITION = -1;
    @BindView(android.R.id.tabhost)
    TabHost mTabHost;
    @BindView(R.id.br_edt)
    BrEditText brEditText;
    private FragmentTabManager tabManager;
    /**
     * The tags also serve as the case labels in the tab switches; the list tab is added first.
     */
    private FragmentTabInfo[] tabs = {
            new FragmentTabInfo(TAB_EVENT, 0, 0, SelectAddressFragment.class, true),
            new FragmentTabInfo(TAB_MAP, 0, 0, SelectAddressMapFragment.class, true),
    };
    private int position = DEFAULT_POSITION;

    private boolean isFinishPoint = false;//是否是终点

    @OnClick(R.id.back_barbutton)
    void jumpToMainActivity() {
        // Back on the map tab only switches to the list; only the list tab closes the activity.
        switch (mTabHost.getCurrentTabTag()) {
            case TAB_EVENT:
                finish();
                break;
            case TAB_MAP:
                mTabHost.setCurrentTabByTag(TAB_EVENT);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        initTabs();
        position = getIntent().getIntExtra("position", DEFAULT_POSITION);
        isFinishPoint = getIntent().getBooleanExtra("is_finish_point",false);

    }

    private void initTabs() {
        mTabHost.setup();
        tabManager = new FragmentTabManager(this, mTabHost, R.id.realtabcontent);

        // The same empty Bundle is passed to both tab fragments.
        Bundle mapBundle = new Bundle();
        for (FragmentTabInfo tab : tabs) {
            tabManager.addTab(
                    mTabHost.newTabSpec(tab.tag).setIndicator(""),
                    tab.fragmentClass,
                    mapBundle,
                    false);
        }

        setupAddressListener();
    }


    private void setupAddressListener() {
        brEditText.setOnSelectAddressListener(new BrEditText.OnSelectAddressListener() {
            @Override
            public void onSelectAddress(BRPoi address, boolean using_seach_recommend_detailed_address) {
                // Only picks with this flag set are handled; other selections are ignored here.
                if (using_seach_recommend_detailed_address) {
                    switch (mTabHost.getCurrentTabTag()) {
                        case TAB_EVENT:
                            returnSelectedAddress(address);
                            break;
                        case TAB_MAP:
                            if (tabManager != null) {
                                // The map fragment is looked up by its tab tag through tabManager.
                                SelectAddressMapFragment selectAddressFragment = ((SelectAddressMapFragment) tabManager.getFragment(TAB_MAP));
                                selectAddressFragment.showPoi(address);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Result code 18 is also the code onActivityResult accepts, so addresses returned by
     * CommonAddressActivity pass through here as well, being stored and returned the same way.
     */
    public void returnSelectedAddress(BRPoi poi) {
        CommonAddress commonAddress = new CommonAddress(poi);
        // 将地址加入到本地
        new StorageCommonAddress().addAddress(commonAddress);
        Intent mIntent = new Intent();
        mIntent.putExtra("BRPoi", poi);
        mIntent.putExtra("isCanScopecity", false);
        setResult(18, mIntent);
        finish();
    }

    public void openCommonAddress() {
        // Nothing opens and no event is reported unless ensureLoggedIn succeeds; the event depends
        // first on isFinishPoint, then on position being 0.
        if(new StorageUserLoginInfo().ensureLoggedIn(this)) {
            CommonAddressActivity.start(SelectAddressActivity.this, position, isFinishPoint);
            if (isFinishPoint) {
                CommonUtils.reportEvent("acceptAddress_often"); //收货地址点击常用收货地址使用次数
            } else {
                if (position == 0) {
                    CommonUtils.reportEvent("sendAddress_collection"); //寄货地址点击常用收货地址使用次数
                }
            }
        }
    }

    public void showMapTab() {
        if (isFinishPoint) {
            CommonUtils.reportEvent("acceptAddress_map"); //收货地址点击地图选址使用次数
        } else {
            if (position == 0) {
                CommonUtils.reportEvent("sendAddress_map"); //寄货地址点击地图选址使用次数
            }
        }
        // Clears the typed text before the map tab is shown.
        brEditText.clearEditText();
        mTabHost.setCurrentTabByTag(TAB_MAP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored; only result code 18 with a "BRPoi" extra is forwarded to
        // returnSelectedAddress.
        if (resultCode == 18) {
            returnSelectedAddress((BRPoi) data.getParcelableExtra("BRPoi"));
        }
    }

    @Override
    public void onBackPressed() {
        jumpToMainActivity();
    }

    @Override
    protected void onDestroy() {
        // Destroys the input view before the base activity tears down.
        brEditText.destroy();
        super.onDestroy();
    }

    private OnAddressAfterChange onAddressAfterChange;

    public void setOnAddressAfterChange(OnAddressAfterChange onAddressAfterChange) {
        this.onAddressAfterChange = onAddressAfterChange;
    }

    /** true 切到地图选址, false 回到地址列表 */
    public void switchMode(boolean showMap) {
        mTabHost.setCurrentTabByTag(showMap ? TAB_MAP : TAB_EVENT);
    }

    /** 把选中的地址作为结果交给调用方 (结果码 18, 同 returnSelectedAddress) */
    public void onAddressSelected(CommonAddress address) {
        // Copies address, city, latitude and longitude into a new BRPoi; unlike
        // returnSelectedAddress, it neither stores the address nor finishes, so finishSelect must
        // be called to close the screen.
        BRPoi poi = new BRPoi();
        poi.setDeliverAddress(address.getAddress());
        poi.setDeliverCity(address.getCity());
        poi.setDeliverLat(address.getLat());
        poi.setDeliverLng(address.getLng());
        Intent mIntent = new Intent();
        mIntent.putExtra("BRPoi", poi);
        mIntent.putExtra("isCanScopecity", false);
        setResult(18, mIntent);
    }

    public void finishSelect() {
        finish();
    }

    /** 输入的地址关键字变化 */
    public interface OnAddressAfterChange {
        void onAddressChanged(String address);
    }
}
