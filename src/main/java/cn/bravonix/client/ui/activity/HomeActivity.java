/*
 * Runs the app's main screen. onCreate starts the loading animation and fetches the city list.
 * Only when that request succeeds does it add the freight fragment, wire the tab and header
 * clicks, and start the banner check; a failure shows a reload button that retries the same fetch.
 * A separate menu request decides whether the header menu button appears and which web pages its
 * popup lists. Each onResume runs two update checks and one stored extra-charge order check.
 * Static helpers relaunch this activity as a fresh task, carrying POIs or a scheme action that the
 * next successful city load forwards.
 */
package cn.bravonix.client.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.IntentCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.constant.Animation;
import cn.bravonix.client.eventbusmode.LocationEvent;
import cn.bravonix.client.mode.Advertisement;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.mode.OrderCoast;
import cn.bravonix.client.mode.PopMenuItemBean;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.network.BRURL;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.storage.StorageCurrentBanner;
import cn.bravonix.client.storage.StorageExtraChargeOrder;
import cn.bravonix.client.storage.StorageUser;
import cn.bravonix.client.ui.base.FastFragmentActivity;
import cn.bravonix.client.dialog.CommonDialog;
import cn.bravonix.client.ui.dialog.DialogExtraCharges;
import cn.bravonix.client.ui.fragment.HomeFreightFragment;
import cn.bravonix.client.ui.fragment.HomeMoveHouseFragment;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.ui.server.CheckUpdateServer;
import cn.bravonix.client.ui.view.FloatViewFactory;
import cn.bravonix.client.utils.CommonUtils;

import com.torvenor.RsaMain;
import com.calvinex.ForUpdateConfig;
import com.calvinex.UpdateMain;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class HomeActivity extends FastFragmentActivity {

    /**
     * HomeActivity_ViewBinding assigns these fields directly, so they must stay non-private and
     * keep these names and types.
     */
    @BindView(R.id.freight)         View freight;
    @BindView(R.id.movehouse)       View movehouse;
    @BindView(R.id.iv_bannerHistory)ImageView mIvBannerHistory;
    @BindView(R.id.user_center)     ImageView mTitleLeftView;
    @BindView(R.id.rl_loading)      RelativeLayout loadingRelativeLayout;
    @BindView(R.id.iv_loading)      ImageView loadingImageView;
    @BindView(R.id.btn_reload)      Button reloadButton;

    @BindView(R.id.iv_bannerMenu)   ImageView bannerMenuImageView;

    private final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Extra key under which restartWithPoiList puts the POI list into the relaunch intent.
     */
    public static final String poiListTAG = "poiListTAG";
    /**
     * Delay in milliseconds between loading frames while the handler keeps reposting
     * IS_CONTINUOUS.
     */
    private static final long intervalTime = 30L;
    /**
     * Message codes for animationHandler, which reads msg.what masked with 0x0F, so any code must
     * fit in the low four bits.
     */
    private static final byte IS_CONTINUOUS = 0X01;
    private static final byte NORMAL = 0X02;
    private static final byte UNVISIBLE = 0X03;
    private Context context;
    /**
     * Frame position shared by both frame arrays; it wraps to zero at the length of
     * Animation.frameIdsFirst.
     */
    private int index;
    private Fragment mFreightFragment;
    private Fragment mMoveHouseFragment;
    /**
     * elapsedRealtime of the last back press that showed the exit toast; it starts at zero.
     */
    private long mExitTime;
    /**
     * Assigned only in the city-list success callback, just before initClickListeners registers
     * the listeners that use it.
     */
    private FragmentManager fManager;
    /**
     * Set to the result of CommonUtils.getScreenSize after the city list loads, and null until
     * then.
     */
    public static int[] freeMemory;
    private LayoutInflater layoutInflater;
    /**
     * Menu entries from the server; while this is null or empty the menu button is left as the
     * layout has it.
     */
    private List<PopMenuItemBean> popMenuItemList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FloatViewFactory.show();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        context = this;
        layoutInflater = getLayoutInflater();
        // The fragments and click listeners are created only inside this request's success
        // callback, not here.
        loadCityData();

        // Independent of the city load; errors are ignored, so a failed request changes nothing on
        // screen.
        RequestController.getInstance().requestMenuList(context, new RequestController.OnResponse() {
            @Override
            public void onErrorResponse(int type, String msg) {
            }
            @Override
            public void onSuccessRespose(String response) {
                try {
                    // A parse failure is caught below and only printed, so the button keeps its
                    // layout visibility.
                    popMenuItemList = new JsonHelp<>(PopMenuItemBean.class).getItemList(response);
                    if (popMenuItemList == null || popMenuItemList.isEmpty()) return;
                    bannerMenuImageView.setVisibility(View.VISIBLE);
                    bannerMenuImageView.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // Reads the field at click time, so it shows whatever list was parsed
                            // last.
                            showMenuPopup(popMenuItemList);
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, null , TAG);
    }

    /**
     * Compares the banners the server returns for the current city with the cached ones and sets
     * the history icon. A missing or empty response leaves the icon unchanged. It runs once per
     * successful city load.
     */
    private void checkBannerUpdate() {
        RequestParams params = new RequestParams();
        // cityCode is added only when a current city is stored; otherwise the request is sent
        // without it.
        if (new StorageCityData().findCurrentCity(false) != null) {
            params.putInt("cityCode", new StorageCityData().findCurrentCity(false).getCode());
        }
        RequestController.getInstance().requestBannerList(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                Advertisement advertisementData = new JsonHelp<Advertisement>(
                        Advertisement.class).getItem(response);
                if (advertisementData == null) return;
                if (advertisementData.getData() == null) return;
                if (advertisementData.getData().size() <= 0) return;
                ArrayList<ShareInfoData> critBannersList = (ArrayList<ShareInfoData>) advertisementData
                        .getData();
                List<ShareInfoData> list = new StorageCurrentBanner()
                        .getCached();
                boolean hasNewBanners = false;
                // list为空时,代表缓存中已经没有banner信息,这种情况就代表应该直接提醒有新的banner信息
                if (list == null) {
                    hasNewBanners = true;
                    mIvBannerHistory.setImageResource(R.drawable.home_icon_msg_red_dot);
                    return;
                }
                // 如果list不包含最新的banner列表,则认为有新的banner需要弹出
                if (!list.containsAll(critBannersList)) {
                    hasNewBanners = true;
                    mIvBannerHistory.setImageResource(R.drawable.home_icon_msg_red_dot);
                }

                if (!hasNewBanners) {
                    mIvBannerHistory.setImageResource(R.drawable.home_icon_msg);
                }
            }

            @Override
            public void onErrorResponse(int error, String msg) {

            }
        }, params, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CheckUpdateServer checkUpdateServer = new CheckUpdateServer(this);
        checkUpdateServer.checkUpdate();

        ForUpdateConfig.UpdataRequestParams params = new ForUpdateConfig.UpdataRequestParams();
        params.url = BRURL.checkVersionUrl;
        // An empty telephone is sent when no user is cached.
        String tel = new StorageUser().getCached() == null ? "" : new StorageUser().getCached().getTelephone();
        params.telephone =  tel;
        params.appType = 55;
        params.imei = CommonUtils.getImei();
        params.macAddress = CommonUtils.getWifiMacAddress();
        params.version = "android_c_" + CommonUtils.getAppVersionCode();
        params.sign = RsaMain.getSign(ApplicationController.getInstance().getApplicationContext());
        BRLocation location = new StorageBRLocation().getCached();
        // 0 is sent when no location is stored; a stored city code that is not numeric makes
        // parseInt throw NumberFormatException here.
        params.cityCode = location == null ? 0 :Integer.parseInt(location.getCityCode());

        UpdateMain.startUpdate(this, params);
        checkExtraChargeOrder();
    }

    /**
     * Hides the reload button and starts the frame loop, then requests cities with the cached
     * update_time, or an empty value when nothing is cached.
     */
    private void loadCityData() {
        reloadButton.setVisibility(View.GONE);
        animationHandler.sendEmptyMessage(IS_CONTINUOUS);
        RequestParams params = new RequestParams();
        params.put("update_time", new StorageCityData().getCached() == null ? "" : new StorageCityData().getCached().getUpdate_time());
        RequestController.getInstance().requestCityList(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                // NORMAL makes the handler draw one more frame and then clear its queue, which
                // ends the loop.
                animationHandler.sendEmptyMessage(NORMAL);
                loadingRelativeLayout.setVisibility(View.GONE);
                CityData cityData = new JsonHelp<CityData>(CityData.class).getItem(response.toString());
                // Saved only when at least one city came back, so an empty or unparsable response
                // keeps the previous cache.
                if (cityData != null && cityData.getCity() != null && cityData.getCity().size() != 0) {
                    new StorageCityData().saveCityData(cityData);
                }
                // 启动时带有action的交给SchemeCenterActivity处理
                if(getIntent().hasExtra("action")){
                        // The action and share extras are the ones set by startWithAction.
                        SchemeCenterActivity.startWebView(HomeActivity.this,getIntent().getStringExtra("action"),getIntent().getStringExtra("share"));
                }
                fManager = getSupportFragmentManager();
                FragmentTransaction transaction = fManager.beginTransaction();
                // After a restore, fragments saved under these tags may already sit in home_root.
                // Removing them before adding a new freight fragment keeps a single copy. The
                // move-house fragment is created again on the first tap.
                Fragment restored = fManager.findFragmentByTag("freight");
                if (restored != null) transaction.remove(restored);
                restored = fManager.findFragmentByTag("movehouse");
                if (restored != null) transaction.remove(restored);
                mFreightFragment = new HomeFreightFragment();
                transaction.add(R.id.home_root, mFreightFragment, "freight");
                transaction.show(mFreightFragment);
                // Allowing state loss lets the commit run even when the response arrives after the
                // state was saved.
                transaction.commitAllowingStateLoss();

                // Until this point the tabs and header icons have no listeners and do nothing when
                // tapped.
                initClickListeners();

                BannerActivity.startIfNotShownToday(HomeActivity.this);
                checkBannerUpdate();
                freeMemory = CommonUtils.getScreenSize(HomeActivity.this);
            }

            @Override
            public void onErrorResponse(int type, String msg) {
                // Shows the reload button and sends UNVISIBLE, which draws one frame from the
                // second set and stops the loop. Tapping the button reruns loadCityData, and that
                // call hides the button again.
                reloadButton.setVisibility(View.VISIBLE);
                animationHandler.sendEmptyMessage(UNVISIBLE);
                reloadButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        loadCityData();
                    }
                });
            }
        }, params, TAG);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms finish the activity. E.g. a press at 10000 ms shows the
        // toast, a press at 11500 ms finishes, but a press at 12500 ms would only show the toast
        // again. Other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = SystemClock.elapsedRealtime();
            if ((now - mExitTime) > (2 * 1000)) {
                Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = now;
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before the city list loads no fragment exists, so the result takes the default path.
        // Later it goes only to the visible tab's fragment, and super is not called.
        if (mFreightFragment == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (mFreightFragment.isHidden()) {
            // Freight is hidden only after the move-house tab has been shown, which creates
            // mMoveHouseFragment, so it is non-null here.
            mMoveHouseFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            mFreightFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * One listener serves all four views and chooses the action by view id.
     */
    private void initClickListeners() {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                switch (v.getId()) {
                    case R.id.freight: // 货的
                        // Acting only when freight is hidden means repeated taps on the current
                        // tab commit nothing.
                        if (mFreightFragment.isHidden()) {
                            View logo = HomeActivity.this.findViewById(R.id.blue_rhino_logo);
                            FragmentTransaction transaction1 = fManager.beginTransaction();
                            logo.setSelected(false); // 顶部logo的显示切换
                            if (mMoveHouseFragment != null) {
                                transaction1.hide(mMoveHouseFragment);
                            }
                            transaction1.show(mFreightFragment);
                            transaction1.commitAllowingStateLoss();
                        }
                        break;
                    case R.id.movehouse: // 搬家
                        // The move-house fragment is created and added under the tag "movehouse"
                        // on its first tap. Later taps only hide and show it, so its state
                        // survives tab switches.
                        if (mMoveHouseFragment == null || mMoveHouseFragment.isHidden()) {
                            View logo = HomeActivity.this
                                    .findViewById(R.id.blue_rhino_logo);
                            FragmentTransaction transaction = fManager
                                    .beginTransaction();
                            logo.setSelected(true); // 顶部logo的显示切换
                            transaction.hide(mFreightFragment);
                            if (mMoveHouseFragment == null) {
                                mMoveHouseFragment = new HomeMoveHouseFragment();
                                transaction.add(R.id.home_root,
                                        mMoveHouseFragment, "movehouse");
                            }
                            transaction.show(mMoveHouseFragment);
                            transaction.commitAllowingStateLoss();
                        }
                        break;
                    case R.id.user_center: // 个人中心

                        it.setClass(HomeActivity.this, PersonCenterActivity.class);
                        startActivity(it);
                        break;
                    case R.id.iv_bannerHistory:
                        // 当点击进入的时候切换成无提示红点图标
                        mIvBannerHistory.setImageResource(R.drawable.home_icon_msg);
                        BannerHistoryActivity.start(HomeActivity.this);
                        break;
                }
            }
        };

        mIvBannerHistory.setOnClickListener(listener);
        mTitleLeftView.setOnClickListener(listener);
        freight.setOnClickListener(listener);
        movehouse.setOnClickListener(listener);
    }

    /**
     * Checks only the first stored order on each resume. Once the server has answered for it, the
     * order leaves storage, and an unpaid extra charge shows the dialog.
     */
    private void checkExtraChargeOrder() {
        // The callback removes from this same list and saves it back, so the stored list stays in
        // step with this copy.
        final List<StorageExtraChargeOrder.ExtraChargeOrder> orders = new StorageExtraChargeOrder().getOrders();
        if (orders != null && orders.size() > 0) {
            final StorageExtraChargeOrder.ExtraChargeOrder firstOrder = orders.get(0);

            RequestParams params = new RequestParams();
            params.put("orderNum", firstOrder.orderId);

            RequestController.getInstance().requestOrderCost(this, new RequestController.OnResponse() {
                @Override
                public void onSuccessRespose(String response) {
                    OrderCoast coast = new JsonHelp<>(OrderCoast.class).getItem(response);
                    // An unparsable answer leaves the order stored, so the next resume checks it
                    // again.
                    if (coast == null) {
                        return;
                    }
                    // The order is removed from storage once its cost is known, so it is never
                    // offered twice and the next resume checks the next order. The break must
                    // stay: removing during a for-each and then continuing throws
                    // ConcurrentModificationException.
                    for (StorageExtraChargeOrder.ExtraChargeOrder order : orders) {
                        if (firstOrder.orderId.equals(order.orderId)) {
                            orders.remove(order);
                            // 清除相应的order
                            new StorageExtraChargeOrder().saveOrders(orders);
                            break;
                        }
                    }
                    // hasExtraPay is compared as the string "1" and hasPay as the int 1.
                    // Confirming opens the cost detail for this order's id; a non-numeric id makes
                    // parseInt throw, which the empty catch absorbs, so nothing opens.
                    if ("1".equals(coast.hasExtraPay) && coast.hasPay != 1) { // 需要补差价并且没有补差价
                        DialogExtraCharges dialog = new DialogExtraCharges(HomeActivity.this, coast,
                                new DialogExtraCharges.OnClickOk() {
                                    @Override
                                    public void onClickOk() {
                                        try {
                                            OrderCoastDetailActivity.start(HomeActivity.this,
                                                    Integer.parseInt(firstOrder.orderId));
                                        } catch (Exception e) {
                                        }
                                    }
                                });

                        dialog.show();
                    }
                }

                @Override
                public void onErrorResponse(int type, String msg) {

                }
            }, params, TAG);

        }
    }
    /**
     * Relaunches directly when currentCityName contains the stored current city's name. Otherwise
     * each cached city whose name occurs in currentCityName gets a confirm dialog; e.g. a city
     * named "Foo" matches "Foo City". With no city cache or no match, nothing happens.
     */
    public static void startWithPoiList(final Context context, final ArrayList<BRPoi> poiList, String currentCityName) {
        CityData.CityEntity currentCity = new StorageCityData().findCurrentCity(false);
        if (currentCity != null && currentCityName.contains(currentCity.getName())) {
            restartWithPoiList(context, poiList);
            return;
        }

        CityData cd = new StorageCityData().getCached();
        if (cd != null) {
            List<CityData.CityEntity> city = cd.getCity();

            if (city == null) return;

            // The loop does not break, so several matching cities would each open their own
            // dialog.
            for (final CityData.CityEntity cityEntity : city) {
                if (currentCityName.contains(cityEntity.getName())) {
                    String message = "是否切换到" + currentCityName + "?";
                    CommonDialog.Builder builder = new CommonDialog.Builder(context);
                    CommonDialog commonDialog = builder.setMessage(message).setBtnClickListener(new CommonDialog.CommonDialogBtnClickListener() {
                        @Override
                        public void onConfirm() {
                            String cityName = cityEntity.getName();
                            Integer cityCode = cityEntity.getCode();
                            // A coordinate that parseDouble cannot read throws here, before any
                            // location is saved.
                            double latitude = Double.parseDouble(cityEntity.getDesc().getLat());
                            double longitude = Double.parseDouble(cityEntity.getDesc().getLng());

                            BRLocation location = new BRLocation();
                            location.setCity(cityName);
                            location.setCityCode(String.valueOf(cityCode));
                            location.setLatitude(latitude);
                            location.setLongitude(longitude);

                            new StorageBRLocation().saveLocation(location);

                            // Posted after the location is saved, so subscribers that read storage
                            // see the new city.
                            EventBus.getDefault().post(new LocationEvent());

                            //将HomeActivity重新启动一次
                            restartWithPoiList(context, poiList);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).create();
                    commonDialog.show();
                }
            }
        }
    }

    /**
     * makeRestartActivityTask clears the current task and starts HomeActivity as its new root, so
     * every screen above it is discarded; the POIs travel under poiListTAG.
     */
    private static void restartWithPoiList(Context context, ArrayList<BRPoi> poiList) {
        Intent intent = new Intent();
        intent.setClass(context, HomeActivity.class);
        ComponentName cn = intent.getComponent();
        Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
        mainIntent.putParcelableArrayListExtra(poiListTAG, poiList);
        context.startActivity(mainIntent);
    }
    /**
     * Same relaunch, carrying action and share, which the success callback in loadCityData hands
     * to SchemeCenterActivity.startWebView.
     */
    public static void startWithAction(Context context,String action,String share) {
        Intent intent = new Intent();
        intent.setClass(context, HomeActivity.class);
        ComponentName cn = intent.getComponent();
        Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
        mainIntent.putExtra("action",action);
        mainIntent.putExtra("share",share);
        context.startActivity(mainIntent);
    }

    /**
     * Relaunches HomeActivity as the root of a cleared task with no extras.
     */
    public static void restart(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HomeActivity.class);
        ComponentName cn = intent.getComponent();
        Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
        context.startActivity(mainIntent);
    }
    /**
     * Created on the first showMenuPopup call and reused afterwards; the rows inside are rebuilt
     * on every call.
     */
    private PopupWindow menuPopupWindow;
    private LinearLayout menuLayout;
    /**
     * The last row hides its divider. Tapping a row opens its url in WebViewActivity, titled with
     * its name, and dismisses the popup. The popup drops below the menu button, shifted 150 pixels
     * left, and only when it is not already showing.
     */
    public void showMenuPopup(List<PopMenuItemBean> popMenuItemList) {
        if (menuLayout == null) {
            menuLayout = (LinearLayout) View.inflate(HomeActivity.this, R.layout.orderflow_title_pop, null);
            menuLayout.setFocusable(true);
            menuLayout.setFocusableInTouchMode(true);
        }
        //每次有变化 清空 重新绘制
        menuLayout.removeAllViews();
        if (popMenuItemList != null && !popMenuItemList.isEmpty()) {
            for (int i = 0 ; i < popMenuItemList.size(); i ++){
                View view = layoutInflater.inflate(R.layout.pop_menu_item, null);
                TextView tv_menu_name = (TextView) view.findViewById(R.id.tv_menu_name);
                View v_line = view.findViewById(R.id.view_line);
                if (i == popMenuItemList.size() -1){
                    v_line.setVisibility(View.GONE);
                }else {
                    v_line.setVisibility(View.VISIBLE);
                }
                final PopMenuItemBean menuItem = popMenuItemList.get(i);
                tv_menu_name.setText(menuItem.getName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.startWebViewWithTitle(context,menuItem.getUrl(),menuItem.getName());
                        menuPopupWindow.dismiss();
                    }
                });
                menuLayout.addView(view);
            }
        }

        if (menuPopupWindow == null) {
            menuPopupWindow = new PopupWindow(menuLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            menuPopupWindow.setOutsideTouchable(true);
            // The background drawable together with setOutsideTouchable lets a tap outside the
            // popup dismiss it.
            menuPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        if (menuPopupWindow != null && !menuPopupWindow.isShowing()) {
            menuPopupWindow.showAsDropDown(bannerMenuImageView,-150,0);
        }
    }

    // 加载动画: 1 连续播放, 其他状态停止
    private Handler animationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int animationLength = Animation.frameIdsFirst.length;
            // Masking keeps the low four bits, so the codes 1 to 3 pass through unchanged.
            int status = msg.what & 0X0F;
            index++;
            if (index >= animationLength) {
                index = 0; // 循环播放
            }
            // Skips drawing once the binding has nulled the view, so late messages after unbind do
            // nothing.
            if (loadingImageView != null) {
                if (status == UNVISIBLE) {
                    loadingImageView.setImageResource(Animation.frameIdsSecond[index]);
                } else {
                    loadingImageView.setImageResource(Animation.frameIdsFirst[index]);
                }
            }
            if (status == IS_CONTINUOUS) { // 连续播放
                sendEmptyMessageDelayed(msg.what, intervalTime);
            } else {
                animationHandler.removeCallbacksAndMessages(null);
            }
        }

        ;
    };
}
