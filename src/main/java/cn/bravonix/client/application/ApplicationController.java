/*
 * Runs process-wide setup when the app starts, and is the single access point for stored session,
 * location and order-draft data. onCreate always starts crash reporting and records the instance.
 * Only in the main process, found by isMainProcess, does it set up the SDKs, bind push and make
 * the analytics call. initLocation makes sure a current location is stored, from the chosen city
 * or a fixed default, before location updates start. Most getters wrap a fresh storage or
 * caretaker object on each call, while order drafts and the unique id live only in this object's
 * memory.
 */
package cn.bravonix.client.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.bravonix.client.caretaker.Memento;
import cn.bravonix.client.caretaker.PreChargeDiscountCaretaker;
import cn.bravonix.client.memento.BRLocationMemento;
import cn.bravonix.client.memento.FastMemento;
import cn.bravonix.client.memento.OrderInfoMemento;
import cn.bravonix.client.memento.PreChargeDiscountMemento;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.mode.PreChargeDisocuntInfo;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.pushHandler.PushHandler;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageNowLocationInfo;
import cn.bravonix.client.storage.StorageUser;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.map.BaiduHelp;
import cn.bravonix.client.ui.map.MapInit;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.ui.map.server.LocationServer;
import cn.bravonix.client.ui.view.FloatViewFactory;
import cn.bravonix.client.utils.ChannelUtil;

import com.crashlytics.android.Crashlytics;
import com.belvelia.PushMain;
import com.calvinex.UpdateMain;
import com.umeng.analytics.MobclickAgent;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class ApplicationController extends Application {

    /**
     * Set in onCreate, so getInstance returns null if it is called before then.
     */
    private static ApplicationController instance;

    /**
     * Built on first use by getUniqueId and rebuilt by updateUniqueId, in the form "<user id or
     * 0>_<12 hex chars>".
     */
    private String uniqueId;
    /**
     * Drafts of the older order page, kept by memento code while the process lives.
     */
    private final SparseArray<OrderInfoMemento> orderMementos = new SparseArray<OrderInfoMemento>();
    /**
     * Null until initLocation runs, which is why the listener methods and exit check it first.
     */
    public LocationServer locationServer;

    public static ApplicationController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the main-process check, so crashes in every process of the app are reported.
        Fabric.with(this, new Crashlytics());
        // Set before the main-process work, so code reached from initSdks and bindPush can already
        // call getInstance().
        instance = this;
        if (isMainProcess()) {//只有主进程才做初始化
            initSdks();
            bindPush();
            MobclickAgent.c(this, "test_event_start_times");
        }
    }

    /**
     * Finds this pid in the running-process list and compares its name with the package name. A
     * process declared with a suffix, such as "package:remote", has a different name and gives
     * false, as does a null list.
     */
    private boolean isMainProcess(){
        boolean mainProcess = false;
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : list) {
                if (appProcessInfo.pid == pid && appProcessInfo.processName != null &&
                        super.getPackageName().equals(appProcessInfo.processName)) {
                    mainProcess = true;
                    break;
                }
            }
        }
        return mainProcess;
    }

    private void initSdks() {
        // The build channel goes into the analytics configuration, so it is attached to the
        // analytics data.
        String channel =  ChannelUtil.getChannel(this);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY", channel));
        MobclickAgent.e(false);
        MobclickAgent.b(false);
        MapInit.init(getApplicationContext());
        PushHandler.registerPushListener();
        UpdateMain.init(this);
    }

    public void bindPush() {
        User user = new StorageUser().getCached();
        // Skipped when there is no stored user or no phone number; the phone number is the id used
        // for the push binding.
        if (user != null && !TextUtils.isEmpty(user.getTelephone())) {
            PushMain.bind(this, user.getTelephone());
        }
    }

    public void initLocation() {
        BRLocation mBRLocation = new StorageNowLocationInfo().getCached();
        // Fallback order: keep an already saved current location, else copy the stored chosen
        // location, else save the fixed default below.
        if (mBRLocation == null) {
            if (new StorageBRLocation().getCached() == null) {
                // The default city code is 131, set together with the fixed city name, address and
                // coordinates below.
                Integer cityCode = 131;
                mBRLocation = new BRLocation();
                mBRLocation.setCity("北京市");
                mBRLocation.setCityCode(String.valueOf(cityCode));
                mBRLocation.setAddrStr("天安门");
                mBRLocation.setStreet("天安门");
                mBRLocation.setLatitude(39.915553);
                mBRLocation.setLongitude(116.404449);
                new StorageNowLocationInfo().saveNowLocation(mBRLocation);
            } else {
                new StorageNowLocationInfo().saveNowLocation(new StorageBRLocation().getCached());
            }
        }
        /** 百度定位初始化 */
        locationServer = new LocationServer(this);
        locationServer.addBRLocationListener(new LocationServer.BRLocationListener() {
            @Override
            public void onReceiveLocationComplete(BRLocation mBRLocation, int locType) {
                // Saves only a successful fix with a non-empty address, then stops updates. One
                // good fix ends tracking, while failed or address-less fixes leave it running.
                if (BaiduHelp.isLocateSuccess(locType)) {
                    if (mBRLocation != null && mBRLocation.getAddrStr() != null &&
                            !mBRLocation.getAddrStr().equals("")) {
                        new StorageNowLocationInfo().saveNowLocation(mBRLocation);
                        if (locationServer != null) {
                            locationServer.stop();
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing before initLocation, so a listener added earlier is dropped, not queued.
     */
    public void addLocationListener(LocationServer.BRLocationListener mListener) {
        if (locationServer != null) {
            locationServer.addBRLocationListener(mListener);
        }
    }

    public void removeLocationListener(LocationServer.BRLocationListener mListener) {
        if (locationServer != null) {
            locationServer.removeBRLocationListener(mListener);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        exit();
    }

    public void exit() {
        // Cleanup and the analytics call come first, because killProcess on the app's own pid ends
        // the process.
        FloatViewFactory.destory();
        if (locationServer != null) {
            locationServer.deallocLocationClient();
        }
        MobclickAgent.c(this);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public String getUniqueId() {
        // Built lazily, so the first call after start gives an id matching whatever login state is
        // stored then.
        if (uniqueId == null) {
            updateUniqueId();
        }
        return uniqueId;
    }

    /**
     * The stored login token; empty when nobody is logged in.
     */
    public String getToken() {
        // Each call builds a new storage wrapper and reads the current value, so nothing is cached
        // here.
        return new StorageUserLoginInfo().currentToken();
    }

    /**
     * The signed-in user as stored by the login screens; null when nobody is stored.
     */
    public User getStoredUser() {
        return new StorageUser().getCached();
    }

    /**
     * The located/chosen city as stored; null before the first location or city choice.
     */
    public BRLocation getStoredLocation() {
        return new StorageBRLocation().getCached();
    }

    public UserLoginInfo getUserLoginInfo() {
        return Storage.getInstance().getUserLoginInfo();
    }

    public void setUserLoginInfo(UserLoginInfo info) {
        Storage.getInstance().setUserLoginInfo(info);
    }

    public void setUser(User user) {
        Storage.getInstance().setUser(user);
    }

    /**
     * The stored location wrapped as the older screens read it.
     */
    public BRLocationMemento getLocationMemento() {
        return new BRLocationMemento(getStoredLocation());
    }

    /**
     * Keeps an order-page draft under mementoCode, replacing the one stored there before.
     */
    public void setOrderMemento(OrderInfoMemento memento, int mementoCode) {
        orderMementos.put(mementoCode, memento);
    }

    /**
     * The draft kept under mementoCode; one that holds no order when nothing was kept there.
     */
    public FastMemento<OrderInfo> getOrderInfoMemento(int mementoCode) {
        OrderInfoMemento memento = orderMementos.get(mementoCode);
        // The fallback is not put into orderMementos, so later calls for the same code get a new
        // empty one until setOrderMemento stores a draft.
        return memento != null ? memento : new FastMemento<OrderInfo>();
    }

    /**
     * The recharge discounts kept in the caretaker's file; null when none were saved.
     */
    public PreChargeDisocuntInfo getPreChargeDiscountInfo() {
        Memento memento = PreChargeDiscountCaretaker.getInstance().load();
        // instanceof is false for null, so a null load result and a memento of another type both
        // give null.
        return memento instanceof PreChargeDiscountMemento ? ((PreChargeDiscountMemento) memento).get() : null;
    }

    /**
     * 清除上一会话的应用状态：登录界面存好新的登录信息和用户后调用，唯一标识随新登录更新。
     */
    public void clearSession() {
        // Only the unique id is regenerated here. The stored login info and user stay as the login
        // screen saved them.
        updateUniqueId();
    }

    public void updateUniqueId() {
        StorageUserLoginInfo l = new StorageUserLoginInfo();
        // With no token the prefix is 0. Otherwise it is the stored user's id, as in
        // "0_3fa2b19c04de" versus "57_3fa2b19c04de". The random part changes on every call.
        if (TextUtils.isEmpty(l.currentToken())) {
            uniqueId = "0_" + randomHex();
        } else {
            StorageUser s = new StorageUser();
            User u = s.getCached();
            uniqueId = u.getId() + "_" + randomHex();
        }
    }

    private String randomHex() {
        String hexStr = "";
        // Each half is at most 6 hex digits, so the loop repeats until both have 6. For example,
        // 0x0abcde prints as "abcde", the total is 11, and another pair is drawn.
        while (hexStr.length() != 12) {
            hexStr = Integer.toHexString((int)(Math.random() * 0xFFFFFF))
                + Integer.toHexString((int)(Math.random() * 0xFFFFFF));
        }
        return hexStr;
    }

    /**
     * The data dictionary kept in the caretaker's file, wrapped as the older screens read it; an
     * empty one when none was saved.
     */
    public cn.bravonix.client.memento.DataDictionaryMemento getDataDictionaryMemento() {
        Memento memento = cn.bravonix.client.caretaker.DataDictionaryCaretaker.getInstance().load();
        // A null or foreign load result gets a new memento around an empty DataDictionary, which
        // is returned but not saved.
        return memento instanceof cn.bravonix.client.memento.DataDictionaryMemento
                ? (cn.bravonix.client.memento.DataDictionaryMemento) memento
                : new cn.bravonix.client.memento.DataDictionaryMemento(new cn.bravonix.client.mode.DataDictionary());
    }
}
