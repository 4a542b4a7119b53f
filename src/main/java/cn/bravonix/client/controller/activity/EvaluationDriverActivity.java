/*
 * Hosts one EvaluationDriverFragment in a tab on the shared driver-info layout. It exposes the
 * order id, driver id, driver info and favourite flag from the launching intent through getters.
 * onCreate injects views, adds the tab, sets the title and then reads the extras. The back button
 * only finishes.
 */
package cn.bravonix.client.controller.activity;

import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.EvaluationDriverFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.mode.DriverInfo;

public class EvaluationDriverActivity extends FastActivity {

    public static final String TAG = "EvaluationDriver";

    private FragmentTabManager tabManager;

    private FragmentTabInfo[] tabInfos = new FragmentTabInfo[] {

            new FragmentTabInfo(TAG, 0, 0, EvaluationDriverFragment.class, true),

    };

    private int orderId;

    private int driverId;

    private DriverInfo driverInfo;

    private int isFavourite;

    @InjectView(android.R.id.tabhost)
    TabHost mTabHost;

    @InjectView(R.id.title_text)
    TextView mTitle;

    /**
     * setup must run before tabs are added; the single tab gets an empty indicator and an empty
     * Bundle.
     */
    private void initializeTab() {
        mTabHost.setup();

        tabManager = new FragmentTabManager(this, mTabHost, R.id.realtabcontent);

        Bundle tabArgs = new Bundle();

        for (FragmentTabInfo info : tabInfos) {
            tabManager.addTab(mTabHost.newTabSpec(info.tag).setIndicator(""), info.fragmentClass, tabArgs, false);
        }
    }

    /**
     * A plain finish, returning to whatever started this screen.
     */
    @OnClick(R.id.title_activity_backbtn)
    void jumpToMainActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_driverinfo);

        ButterKnife.inject(this);

        initializeTab();

        mTitle.setText(R.string.evaluation_driver);

        // getExtras() is called for each read, so the activity must be started with extras. Absent
        // keys give 0 for the ints and null for driverInfo.
        orderId = getIntent().getExtras().getInt("orderID", 0);

        driverId = getIntent().getExtras().getInt("did", 0);

        driverInfo = getIntent().getExtras().getParcelable("driverInfo");

        // Kept as an int flag; 0 when the extra is absent.
        isFavourite = getIntent().getExtras().getInt("isFavourite", 0);

    }

    /**
     * 获取订单ID
     *
     * @return
     */
    public int getOrderId() {
        return orderId;
    }

    /**
     * 获取司机id
     *
     * @return
     */
    public int getDriverId() {
        return driverId;
    }

    /**
     * @return the driverInfo
     */
    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    /**
     * @return the isFavourite
     */
    public int getIsFavourite() {
        return isFavourite;
    }
}
