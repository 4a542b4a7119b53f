/*
 * Splash screen. It sizes the logo area, shows the splash image cached from last time and fetches
 * the current image URL for later launches. On a background thread it keeps the newest of three
 * copies of city data: temporary, stored and bundled in assets. After that thread finishes and at
 * least three seconds have passed since it started, a Handler opens the guide, the home screen or
 * city selection, then closes this screen. The navigated flag stops a late image load and a second
 * navigation.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;
import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.storage.StorageCityDataTemp;
import cn.bravonix.client.storage.StorageGudie;
import cn.bravonix.client.storage.StoragePreferences;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.ui.map.server.LocationServer;
import cn.bravonix.client.utils.AssetsHelp;
import cn.bravonix.client.utils.CommonUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

// 闪屏页
public class WelcomeActivity extends Activity {
    private final static String TAG = "WelcomeActivity";
    /**
     * Set by the Handler just before it leaves the screen; checked so that a late response or a
     * second message does nothing.
     */
    private boolean navigated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        final ImageView imageView = (ImageView) findViewById(R.id.image);

        RelativeLayout logoLayout=(RelativeLayout)findViewById(R.id.rl_logo);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;                     // 屏幕宽度（像素）
        int height = metric.heightPixels;					//屏幕高度
        // Example: on a 1080x1920 screen x is 1512, so the logo area gets 1920 - 1512 = 408 pixels
        // of height.
        int x=(int)Math.round(width*1.4);
        ViewGroup.LayoutParams params=logoLayout.getLayoutParams();
        params.height=height-x;
        params.width=width;
        logoLayout.setLayoutParams(params);
        // The URL saved by an earlier launch is shown at once; an empty value leaves the image
        // view as it is.
        final String url = new StoragePreferences().getCached();
        if (!TextUtils.isEmpty(url)) {
            ImageLoad.load(this, imageView, url);
        }

        RequestParams params1 = new RequestParams();
        // The response is used only to update the image and the saved URL; errors are ignored and
        // the cached image stays.
        RequestController.getInstance().requestSplashImage(this, new RequestController.OnResponse() {

            @Override
            public void onSuccessRespose(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray arr = jsonObject.optJSONArray("imgs");
                    if (arr != null) {
                        // Only the first entry of imgs is used.
                        String splashUrl = arr.optString(0);

                        // A new URL is shown now only if navigation has not happened yet, but it
                        // is always saved so the next launch shows it immediately.
                        if (splashUrl != null && !splashUrl.equals(url)) {
                            if (WelcomeActivity.this != null && !WelcomeActivity.this.isFinishing() && imageView != null && !navigated) {
                                ImageLoad.load(WelcomeActivity.this, imageView, splashUrl);
                            }
                            StoragePreferences preferences = new StoragePreferences();
                            preferences.saveSplashUrl(splashUrl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String errorMessage) {

            }
        }, params1, TAG);

        OnlineConfigAgent.getInstance().setDebugMode(true);
        OnlineConfigAgent.getInstance().updateOnlineConfig(ApplicationController.getInstance());
        String value = OnlineConfigAgent.getInstance().getConfigParams(
                ApplicationController.getInstance(), "safeMode");
        // With safeMode equal to "1" the stored city data is cleared first, so the choice below is
        // made among the temporary and bundled copies; both branches then continue the same way.
        if ("1".equals(value)) {
            //	安全模式：清空已保存的城市数据
            new StorageCityData().saveCityData(null);
            loadCityDataAndDelay();
        } else {
            loadCityDataAndDelay();
        }
    }

    /**
     * Starts the location check and setup, then picks city data on a new thread and schedules
     * navigation from there.
     */
    private void loadCityDataAndDelay() {
        MobclickAgent.d(false);
        LocationServer.check(WelcomeActivity.this);
        ApplicationController.getInstance().initLocation();
        // Taken before the thread starts so the city data work counts toward the minimum splash
        // time.
        startTime = System.currentTimeMillis();
        new Thread() {

            @Override
            public void run() {
                CityData CityDataTemp = new StorageCityDataTemp()
                        .loadTemp();
                CityData CityDataStorage = new StorageCityData()
                        .getCached();
                CityData CityDataAssets = new JsonHelp<CityData>(
                        CityData.class).getItem(AssetsHelp
                        .getInstance().getCityData());
                long timestampCityDataTemp = parseUpdateTime(CityDataTemp);
                long timestampCityDataStorage = parseUpdateTime(CityDataStorage);
                long timestampCityDataAssets = parseUpdateTime(CityDataAssets);
                long timestamp = 0;
                // Keeps the largest update time; a source that failed to load or parse counts as
                // 0.
                if (timestampCityDataStorage > timestampCityDataTemp) {
                    timestamp = timestampCityDataStorage;
                } else {
                    timestamp = timestampCityDataTemp;
                }
                if (timestampCityDataAssets > timestamp) {
                    timestamp = timestampCityDataAssets;
                }
                // 保存更新时间最新的城市数据
                if (timestamp != 0) {
                    // On a tie the temporary data wins, then stored, then assets; if every time is
                    // 0 nothing is saved.
                    if (timestamp == timestampCityDataTemp) {
                        new StorageCityData().saveCityData(CityDataTemp);
                    } else if (timestamp == timestampCityDataStorage) {
                        new StorageCityData().saveCityData(CityDataStorage);
                    } else if (timestamp == timestampCityDataAssets) {
                        new StorageCityData().saveCityData(CityDataAssets);
                    }
                }
                // Remaining wait: if the work took 1200 ms the message is sent after 1800 ms; if
                // it took 3500 ms it is sent at once.
                long delay = SPLASH_DELAY_MS - (System.currentTimeMillis() - startTime);
                if (delayHandler != null) {
                    if (delay <= 0) {
                        delayHandler.sendEmptyMessage(0);
                    } else {
                        delayHandler.sendEmptyMessageDelayed(0, delay);
                    }
                }
            }

        }.start();
    }

    /**
     * Shortest time in milliseconds between starting the city data work and leaving the splash.
     */
    private static final int SPLASH_DELAY_MS = 3000;
    private long startTime;

    /**
     * Runs on the thread that created the activity and makes the single navigation away from the
     * splash.
     */
    private android.os.Handler delayHandler = new android.os.Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Skips a message that arrives after the screen is finishing or has already navigated.
            if (WelcomeActivity.this == null || WelcomeActivity.this.isFinishing() || navigated) {
                return;
            }
            int guideInt = new StorageGudie().getCached();
            RequestController.getInstance().cancelAllRequests(TAG);
            navigated = true;
            // A guide version older than the current app version code opens the guide, so it is
            // shown after each version change.
            if (guideInt < CommonUtils.getVersionCode()) {
                GuideActivity.start(WelcomeActivity.this);
            } else {
                // A saved location with a city goes to the home screen; otherwise the user must
                // choose a city first.
                BRLocation location = new StorageBRLocation().getCached();
                if (location != null && location.getCity() != null) {
                    HomeActivity.restart(WelcomeActivity.this);
                } else {
                    SelectCurrentCityActivity.start(WelcomeActivity.this, true, true);
                }
            }
            finish();
        }

    };

    /**
     * Returns the update time in milliseconds, read as yyyy-MM-dd HH:mm:ss in the device's default
     * time zone; returns 0 for null data, an empty city list or a date that does not parse.
     */
    private long parseUpdateTime(CityData obj) {
        long timestamp = 0;
        if (obj != null && obj.getCity() != null && obj.getCity().size() != 0) {
            String updateTime = obj.getUpdate_time();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = formatter.parse(updateTime);
                timestamp = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return timestamp;
    }

    @Override
    protected void onDestroy() {
        // Cancels the splash-image request tagged with TAG so its callback does not run after the
        // screen has closed.
        RequestController.getInstance().cancelAllRequests(TAG);
        super.onDestroy();
    }

}
