/*
 * Shows a driver's details for an order on a single-tab screen that hosts DriverInfoFragment. In
 * onCreate it reads an Intent flag that tells which screen launched it. It then copies the driver
 * and pickup coordinates from the matching Parcelable extra into one DriverOnWayInfo, fills share
 * data on the wait-service path and sets up the title bar. Other code can read these objects
 * through the public getters, and can receive onActivityResult calls by registering an
 * OnActivityResult listener. Both the back button and the right title button open OrdersActivity
 * and close this screen.
 */
package cn.bravonix.client.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.DriverOnWayInfo;
import cn.bravonix.client.mode.DriverOnWayInfoFromOrders;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.mode.WaitServiceDriverInfo;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.fragment.DriverInfoFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;

public class DriverInfoActivity extends FastActivity {

    public final static String tabTag = "DriverInfo";
    @InjectView(android.R.id.tabhost)
    TabHost mTabHost;
    @InjectView(2131689885)
    TextView mTitle;
    @InjectView(R.id.btn_right)
    Button mTitleRight;
    private FragmentTabInfo[] tabInfos = new FragmentTabInfo[]{
            new FragmentTabInfo(tabTag, 0,
                    0, DriverInfoFragment.class, true)
    };

    private FragmentTabManager tabManager;
    private String orderNumber;
    private WaitServiceDriverInfo waitServiceDriverInfo;
    private DriverOnWayInfoFromOrders driverOnWayInfoFromOrders;
    private DriverOnWayInfo driverOnWayInfo;
    private int fromWaitServiceDriver;
    private OnActivityResult activityResultListener;
    private ShareInfoData shareInfo;

    @OnClick(R.id.btn_banner_back)
    void jumpTo() {
        jumpToOrders();
    }

    @OnClick(R.id.btn_right)
    void jumpToOrders() {
        startActivity(new Intent(this, OrdersActivity.class));
        finish();
    }

    /**
     * Returns the instance built in onCreate, so the result is null until onCreate has run, and
     * callers see any later changes to it.
     */
    public DriverOnWayInfo getDriverOnWayInfo() {
        return this.driverOnWayInfo;
    }

    public ShareInfoData getShareInfo() {
        return shareInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_info);
        ButterKnife.inject(this);
        initTabs();
        // Both holders must exist before the fill methods run, because those methods write into
        // them.
        driverOnWayInfo = new DriverOnWayInfo();
        shareInfo = new ShareInfoData();
        // Launch source: 1 selects the wait-service path, and any other value, including the
        // default 0 when the extra is absent, takes the orders path.
        fromWaitServiceDriver = getIntent().getIntExtra("formWaitServiceDriverActivity", 0);
        if (fromWaitServiceDriver == 1) {
            orderNumber = getIntent().getStringExtra("orderNumber");

            // Each path reads a different Parcelable extra, and the fill method that follows
            // dereferences it, so the launching screen must supply it.
            waitServiceDriverInfo = getIntent().getParcelableExtra("WaitServiceDriverInfo");

            fillFromWaitService();
        } else {
            orderNumber = getIntent().getStringExtra("orderNumber");

            driverOnWayInfoFromOrders = getIntent().getParcelableExtra("DriverOnWayInfoFromOrders");

            fillFromOrders();
        }
        // Runs after both branches but copies data only when waitServiceDriverInfo was set, so on
        // the orders path shareInfo keeps the values of a fresh ShareInfoData.
        fillShareInfo();
        initTitle();
    }

    private void fillShareInfo() {
        if (waitServiceDriverInfo != null) {
            shareInfo.setShare_content(waitServiceDriverInfo.getShareContent());
            shareInfo.shareCount = waitServiceDriverInfo.getShareCount();
            shareInfo.setShare_image(waitServiceDriverInfo.getShareImage());
            shareInfo.setShare_title(waitServiceDriverInfo.getShareTitle());
            shareInfo.setShare_url(waitServiceDriverInfo.getShareUrl());
        }
    }

    private void initTitle() {
        mTitle.setText(R.string.driver_info_title);
        // Three cases: 1 shows the right button with the orders label, 0 leaves the button as the
        // layout defines it, and any other value hides it.
        if (fromWaitServiceDriver == 1) {
            mTitleRight.setVisibility(View.VISIBLE);
            mTitleRight.setText(R.string.driver_info_order);
        } else if (fromWaitServiceDriver != 0) {
            mTitleRight.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the driver's identity, and its DeliverLat and DeliverLng become the from coordinates
     * of driverOnWayInfo.
     */
    private void fillFromWaitService() {
        driverOnWayInfo.setOrderNumber(orderNumber);
        driverOnWayInfo.setCarNum(waitServiceDriverInfo.getCarNum());
        driverOnWayInfo.setName(waitServiceDriverInfo.getName());
        driverOnWayInfo.setImage(waitServiceDriverInfo.getImage());
        driverOnWayInfo.setPhone(waitServiceDriverInfo.getPhone());
        driverOnWayInfo.setFromLat(waitServiceDriverInfo.getDeliverLat());
        driverOnWayInfo.setFromLng(waitServiceDriverInfo.getDeliverLng());
    }

    /**
     * Uses the same mapping as fillFromWaitService, but reads from the orders extra.
     */
    private void fillFromOrders() {
        driverOnWayInfo.setOrderNumber(orderNumber);
        driverOnWayInfo.setCarNum(driverOnWayInfoFromOrders.getCarNum());
        driverOnWayInfo.setName(driverOnWayInfoFromOrders.getName());
        driverOnWayInfo.setImage(driverOnWayInfoFromOrders.getImage());
        driverOnWayInfo.setPhone(driverOnWayInfoFromOrders.getPhone());
        driverOnWayInfo.setFromLat(driverOnWayInfoFromOrders.getDeliverLat());
        driverOnWayInfo.setFromLng(driverOnWayInfoFromOrders.getDeliverLng());
    }

    private void initTabs() {
        mTabHost.setup();
        tabManager = new FragmentTabManager(this,
                this.mTabHost, 2131689569);
        Bundle defaultArg = new Bundle();
        for (FragmentTabInfo info : tabInfos) {
            tabManager.addTab(
                    mTabHost.newTabSpec(info.tag).setIndicator(""),
                    info.fragmentClass, defaultArg, false);
        }
    }

    public void setActivityResultListener(OnActivityResult activityResultListener) {
        this.activityResultListener = activityResultListener;
    }

    public interface OnActivityResult {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Forwards each result to the registered listener if there is one; no other handling of
     * results happens in this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultListener != null) {
            activityResultListener.onResult(requestCode, resultCode, data);
        }
    }
}
