/*
 * Startup service that fetches city data and then sends the user to the guide, city selection or
 * home screen. onCreate reads cached city data, creates the observable and requests the city list,
 * sending the cached update_time when there is one. A successful response marks the single
 * observer complete. An error does so only when cached data exists; otherwise it shows a message
 * and leaves the service waiting. Completion runs onInitDone, which picks the next screen from
 * preferences and the stored location, restarts the task with that screen and stops the service.
 */
package cn.bravonix.client.controller.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.IntentCompat;

import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.BRResponseError;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.ui.activity.GuideActivity;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.SelectCurrentCityActivity;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LogUtils;

import com.android.volley.NetworkError;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class InitService extends Service {
    public static final String ACTION_INIT = "cn.bravonix.client.INIT";
    /**
     * Serves as log prefix and request tag, so cancelAll(TAG) in onDestroy drops the pending city
     * request.
     */
    static final String TAG = InitService.class.getSimpleName();

    private InitCompleteObservable completeObservable;
    private RequestQueue requestQueue;
    /**
     * Cached data read in onCreate; only its update_time is used, as a request parameter.
     */
    private CityData cityData;
    private CompleteObserver initObserver;
    private CompleteObserver dataObserver;
    CompleteObserver completeObserver;


    /**
     * With city data cached, startup goes on using the cache and the message is not shown. With no
     * cache, the message is shown and this request never completes init, so no next screen is
     * launched.
     */
    final void showError(String errmsg) {
        if (new StorageCityData().getCached() != null) {
            completeObserver.onInitComplete(true);
        } else {
            CommonUtils.showMessage(errmsg);
        }
    }

    private void requestCityData() {
        // Created before the request is queued, so both listeners can reach it; constructing it
        // registers it with completeObservable.
        completeObserver = new CompleteObserver(completeObservable);
        RequestParams params = new RequestParams("");
        if (cityData != null) {
            // An empty city list in the response means no update (handleCityData keeps the cache),
            // so sending the cached time lets the server reply with nothing.
            params.put("update_time", cityData.getUpdate_time());
        }
        BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(new BRJsonRequest$BRJsonObjectResponse() {
                    public void handleCityData(JSONObject response) {
                        Gson gson = new Gson();
                        CityData cityData1 = gson.fromJson(response.toString(), new TypeToken<CityData>() {
                        }.getType());
                        LogUtils.log(TAG + " 城市信息   解析出来的数据", cityData1.toString());
                        // An empty city list completes init and leaves the cache untouched; a
                        // non-empty list completes init and then replaces the cache.
                        if (cityData1.getCity().size() == 0) {
                            LogUtils.log(TAG, " 不更新城市信息");
                            completeObserver.onInitComplete(true);
                        } else {
                            LogUtils.log(TAG, " 更新城市信息");
                            // onInitComplete runs onInitDone synchronously, so the next screen is
                            // requested before putCached stores the new data.
                            completeObserver.onInitComplete(true);
                            new StorageCityData().putCached(cityData1);

                        }
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        handleCityData(response);
                    }
                })
                .setErrorListener(new BRErrorListener(this) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every error type goes through showError, which completes init when city
                        // data is cached.
                        if (error instanceof BRResponseError) {
                            showError(((BRResponseError) error).getMessage());
                        } else if (error instanceof TimeoutError) {
                            showError("连接超时");
                        } else if (error instanceof NetworkError) {
                            showError("请检查你的网络");
                        } else {
                            // ServerError and any other error type.
                            showError("服务器错误");
                        }
                    }
                })
                .setParams(params)
                .setUrl("http://www.movingco.example/BaseApi/getCityData")

                .setTag(TAG).build();
        // Volley delivers the response or error on the main thread, where onInitComplete and
        // onInitDone then run.
        RequestManager.getInstance().getRequestQueue().add(request);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The observable must exist before requestCityData registers the observer on it, and the
        // cache is read first so its update_time can go into the request.
        completeObservable = new InitCompleteObservable(this);
        cityData = new StorageCityData().getCached();
        requestCityData();
    }

    /**
     * Picks the first screen. The guide is shown while "isShowGuide" is true, which is the default
     * on a fresh install. City selection, with a "formGuiderActivity" extra, is shown when no city
     * is stored. Otherwise the home screen is shown.
     */
    final Runnable onInitDone = new Runnable() {

        private boolean isGuideShown() {
            return getSharedPreferences("Configuration", MODE_PRIVATE).getBoolean("isShowGuide", true);
        }

        @Override
        public void run() {
            Intent target = new Intent();
            if (isGuideShown()) {
                target.setClass(getBaseContext(), GuideActivity.class);
            } else {
                BRLocation location = new StorageBRLocation().getCached();
                if (location == null || location.getCity() == null) {
                    target.putExtra("formGuiderActivity", "formGuiderActivity");
                    target.setClass(getBaseContext(), SelectCurrentCityActivity.class);
                } else {
                    target.setClass(getBaseContext(), HomeActivity.class);
                }
            }
            // target only carries the class and extras; putExtras copies those extras onto the
            // restart intent, so the city-selection flag survives.
            Intent restart = IntentCompat.makeRestartActivityTask(target.getComponent());
            restart.putExtras(target);
            startActivity(restart);
            // Stopping after the launch leads to onDestroy, which unregisters the observers and
            // cancels tagged requests.
            stopSelf();
        }

    };

    @Override
    public void onDestroy() {
        completeObservable.unregisterAll();
        // Cancelling by tag keeps a late response from completing init after the service is gone.
        RequestManager.getInstance().getRequestQueue().cancelAll(TAG);
        super.onDestroy();
    }

}
