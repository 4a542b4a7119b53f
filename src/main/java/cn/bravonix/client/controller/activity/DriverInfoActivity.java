/*
 * Shows a driver's details in a single-tab fragment host and serves that data to the hosted
 * fragment through getDriverOnWayInfo and getShareInfo. onCreate picks one of two intent sources
 * by the formWaitServiceDriverActivity extra: value 1 reads a WaitServiceDriverInfo, and any other
 * value reads a DriverOnWayInfoFromOrders. Both are copied into one DriverOnWayInfo, while share
 * data is filled only on the first path. Both title buttons open the orders list and finish this
 * screen. Activity results go to a listener that can be registered from outside.
 */
package cn.bravonix.client.controller.activity;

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
import cn.bravonix.client.controller.fragment.DriverInfoFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.mode.DriverOnWayInfo;
import cn.bravonix.client.mode.DriverOnWayInfoFromOrders;
import cn.bravonix.client.mode.ShareInfo;
import cn.bravonix.client.mode.WaitServiceDriverInfo;
import cn.bravonix.client.ui.activity.OrdersActivity;

/**
 * 司机个人信息页面
 */
public class DriverInfoActivity extends FastActivity {

    public static final String TAG = "DriverInfo";

    private FragmentTabManager tabManager;

    /**
     * Single entry, so the screen shows one DriverInfoFragment inside the tab host.
     */
    private FragmentTabInfo[] tabInfos = new FragmentTabInfo[] {

            new FragmentTabInfo(TAG, 0, 0, DriverInfoFragment.class, true),
    };

    private DriverOnWayInfoFromOrders driverOnWayInfoFromOrders;

    private DriverOnWayInfo driverOnWayInfo;

    private int orderNumber;

    @InjectView(android.R.id.tabhost)
    TabHost mTabHost;

    @InjectView(R.id.title_text)
    TextView mTitle;

    @InjectView(R.id.title_btn_right)
    Button mTitleRight;

    /**
     * Value 1 means opened from the wait-service screen. 0 is the default when the extra is
     * absent, and any other value means another source. dataDisplay also branches on it.
     */
    private int fromWaitService;

    private ShareInfo shareInfo;

    private WaitServiceDriverInfo waitServiceDriverInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_driverinfo);

        // Views must be injected before initializeTab, which calls setup on mTabHost.
        ButterKnife.inject(this);

        // 初始化fragment管理
        initializeTab();

        //分配司机信息空间
        driverOnWayInfo = new DriverOnWayInfo();

        //分配分享信息空间
        shareInfo = new ShareInfo();

        //区分是否从待服务页面是进入司机列表页面
        fromWaitService = getIntent().getIntExtra("formWaitServiceDriverActivity", 0);

        // The chosen path requires its parcelable extra: a missing one leaves the source null and
        // its getter calls throw. orderNumber falls back to -1 when absent.
        if (fromWaitService == 1) {

            //获取订单ID
            orderNumber = getIntent().getIntExtra("orderNumber", -1);

            //获取司机相关信息
            waitServiceDriverInfo = getIntent().getParcelableExtra("WaitServiceDriverInfo");

            //存储司机信息
            saveDriverInfo();

        } else {

            //获取订单ID
            orderNumber = getIntent().getIntExtra("orderNumber", -1);

            //获取司机相关信息
            driverOnWayInfoFromOrders = getIntent().getParcelableExtra("DriverOnWayInfoFromOrders");

            //存储司机信息
            saveDriverInfoFromOrders();

        }

        //存储分享信息
        saveShareInfo();

        //更新顶部显示
        dataDisplay();

    }

    /**
     * 显示头部信息
     */
    private void dataDisplay() {
        mTitle.setText(R.string.driverinfo);

        // Three cases: 0 leaves the right button as the layout defines it; 1 shows it with the
        // get_drivers_order text; any other nonzero value hides it.
        if (fromWaitService != 0) {
            if (fromWaitService == 1) {
                //待服务来的司机详情
                mTitleRight.setVisibility(View.VISIBLE);
                mTitleRight.setText(R.string.get_drivers_order);
            } else {
                //其他来源隐藏右侧按钮
                mTitleRight.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 保存分享信息
     */
    private void saveShareInfo() {
        // This is null on the orders path, so shareInfo then keeps whatever a new ShareInfo holds.
        if (waitServiceDriverInfo != null) {
            shareInfo.userShareContent = waitServiceDriverInfo.getShareContent();
            shareInfo.shareCount = waitServiceDriverInfo.getShareCount();
            shareInfo.userShareImage = waitServiceDriverInfo.getShareImage();
            shareInfo.userShareTitle = waitServiceDriverInfo.getShareTitle();
            shareInfo.shareUrl = waitServiceDriverInfo.getShareUrl();
        }
    }

    /**
     * 存储司机数据
     */
    private void saveDriverInfo() {

        // The order number is stored as text: 1024 becomes "1024", and a missing extra becomes
        // "-1". The delivery coordinates are stored as the from-coordinates.
        driverOnWayInfo.setOrderNumber(String.valueOf(orderNumber));
        driverOnWayInfo.setCarNum(waitServiceDriverInfo.getCarNum());
        driverOnWayInfo.setName(waitServiceDriverInfo.getName());
        driverOnWayInfo.setImage(waitServiceDriverInfo.getImage());
        driverOnWayInfo.setPhone(waitServiceDriverInfo.getPhone());
        driverOnWayInfo.setFromLat(waitServiceDriverInfo.getDeliverLat());
        driverOnWayInfo.setFromLng(waitServiceDriverInfo.getDeliverLng());

    }

    /**
     * fromOrder的存储
     */
    private void saveDriverInfoFromOrders() {

        // Same copy as saveDriverInfo, but from the orders model. The two must stay
        // field-for-field alike so the fragment sees one shape whatever the source.
        driverOnWayInfo.setOrderNumber(String.valueOf(orderNumber));
        driverOnWayInfo.setCarNum(driverOnWayInfoFromOrders.getCarNum());
        driverOnWayInfo.setName(driverOnWayInfoFromOrders.getName());
        driverOnWayInfo.setImage(driverOnWayInfoFromOrders.getImage());
        driverOnWayInfo.setPhone(driverOnWayInfoFromOrders.getPhone());
        driverOnWayInfo.setFromLat(driverOnWayInfoFromOrders.getDeliverLat());
        driverOnWayInfo.setFromLng(driverOnWayInfoFromOrders.getDeliverLng());

    }

    /**
     * 初始化fragment标签
     */
    private void initializeTab() {
        // setup must precede adding tabs to a TabHost found by id. Every tab gets an empty
        // indicator and shares one empty Bundle.
        mTabHost.setup();

        tabManager = new FragmentTabManager(this, mTabHost, R.id.realtabcontent);

        Bundle tabArgs = new Bundle();

        for (FragmentTabInfo info : tabInfos) {
            tabManager.addTab(mTabHost.newTabSpec(info.tag).setIndicator(""), info.fragmentClass, tabArgs,
                    false);
        }
    }

    /**
     * The back button does not just finish: like the right button, it goes to the orders screen.
     */
    @OnClick(R.id.title_activity_backbtn)
    void jumpTo() {
        //调用左上角退回按钮退出按钮
        jumpToOrders();
    }

    @OnClick(R.id.title_btn_right)
    void jumpToOrders() {
        // Starts the orders list and finishes this screen, so pressing back there does not return
        // here.
        Intent orders_intent = new Intent(this, OrdersActivity.class);
        startActivity(orders_intent);
        finish();
    }

    /**
     * 获取司机信息
     *
     * @return
     */
    public DriverOnWayInfo getDriverOnWayInfo() {
        return driverOnWayInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handed only to the registered listener. super is not called, so with no
        // listener set they are dropped.
        if (resultListener != null) {
            resultListener.handleResult(requestCode, resultCode, data);
        }
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setOnActivityResult(OnActivityResult resultListener) {
        this.resultListener = resultListener;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    private OnActivityResult resultListener;
    public interface OnActivityResult {
        void handleResult(int requestCode, int resultCode, Intent data);
    }
}
