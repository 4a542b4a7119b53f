/*
 * Shows an order's live tracking in one InRealTimeFollowFragment. When the intent already carries
 * an OrderInfo extra, the tab is added at once. Otherwise the track is requested by orderNum and
 * the parsed OrderInfo is put into this activity's intent; only then is the tab added, so the
 * fragment finds it there. A failed request shows the message and closes the screen. The title
 * always comes from the title extra.
 */
package cn.bravonix.client.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.mode.OrderTrackAndLocation;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.fragment.InRealTimeFollowFragment;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabInfo;
import cn.bravonix.client.ui.fragmentmanager.FragmentTabManager;
import cn.bravonix.client.utils.CommonUtils;

public class InRealTimeFollowActivity extends FastActivity {
    public static final String TAG = "inRealTimeFollow";
    private FragmentTabManager tabManager;

    private FragmentTabInfo[] tabInfos = new FragmentTabInfo[]{

            new FragmentTabInfo(TAG, 0, 0, InRealTimeFollowFragment.class, true),

    };

    @InjectView(android.R.id.tabhost)
    TabHost mTabHost;

    @InjectView(R.id.title_text)
    TextView mTitle;

    /**
     * For callers that have only the order number: the screen fetches the order's track itself
     * (the caller may finish right after this call).
     */
    public static void start(Context context, int orderNum, String city) {
        Intent intent = new Intent(context, InRealTimeFollowActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("city", city);
        intent.putExtra("title", "实时追踪");
        context.startActivity(intent);
    }

    /**
     * The fragment reads the "OrderInfo" extra: it is taken from the order's track and location
     * on the server before the tab is added. An error closes the screen.
     */
    private void loadOrderInfo() {
        RequestParams params = new RequestParams();
        // A missing orderNum sends 0.
        params.putInt("orderNum", getIntent().getIntExtra("orderNum", 0));
        RequestController.getInstance().requestRealTimeTracking(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                // Stored on the activity's own intent so the fragment reads it the same way as an
                // OrderInfo passed in by a caller.
                getIntent().putExtra("OrderInfo", new JsonHelp<>(OrderInfo.class).getItem(response));
                // The tab is added only after the data is in place.
                initializeTab();
            }

            @Override
            public void onErrorResponse(int code, String msg) {
                CommonUtils.showToast(msg);
                // On error no tab is ever added, so the screen is closed instead of left empty.
                finish();
            }
        }, params, TAG);
    }

    private void initializeTab() {
        // setup is required before tabs are added; the single tab has an empty indicator and an
        // empty Bundle.
        mTabHost.setup();
        tabManager = new FragmentTabManager(this, mTabHost, R.id.realtabcontent);
        Bundle tabArgs = new Bundle();
        for (FragmentTabInfo info : tabInfos) {
            tabManager.addTab(mTabHost.newTabSpec(info.tag).setIndicator(""), info.fragmentClass, tabArgs, false);
        }

    }

    @OnClick(R.id.title_activity_backbtn)
    void jumpToMainActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driverinfo);
        ButterKnife.inject(this);
        // Only the OrderInfo key skips the request. The second start method puts
        // OrderTrackAndLocation, not OrderInfo, so those launches also go through loadOrderInfo.
        if (getIntent().hasExtra("OrderInfo")) {
            initializeTab();
        } else {
            loadOrderInfo();
        }
        // Null when the extra is absent; both start methods supply one.
        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);
    }

    /** 以给定标题打开订单的实时追踪, 带上已取得的轨迹和位置 */
    public static void start(Context context, String title, String orderNum, OrderTrackAndLocation trackAndLocation) {
        Intent intent = new Intent(context, InRealTimeFollowActivity.class);
        intent.putExtra("title", title);
        // orderNum must be a decimal integer string, or parseInt throws NumberFormatException
        // before anything starts; for example, "305" is sent as 305.
        intent.putExtra("orderNum", Integer.parseInt(orderNum));
        intent.putExtra("OrderTrackAndLocation", trackAndLocation);
        context.startActivity(intent);
    }
}
