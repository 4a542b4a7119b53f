/*
 * Lets the user pick a current city, either from a grid of cities fetched from the server or from
 * the city the app has located. On create it requests the city list, sending the cached update
 * time, and caches any non-empty answer. It then reads the intent flags, fills the grid from the
 * cache and starts locating. A pick may save the city to storage and post a LocationEvent, then
 * either opens HomeActivity or returns the location as the activity result. A Handler plays
 * loading frames every 30 ms while the request runs.
 */
package cn.bravonix.client.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.constant.Animation;
import cn.bravonix.client.eventbusmode.LocationEvent;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.storage.StorageNowLocationInfo;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.ui.map.server.LocationServer;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelectCurrentCityActivity extends FastActivity {
    /**
     * Starts the screen with both flags as extras. They are read only after a successful city-list
     * response, and a missing extra counts as true.
     */
    public static void start(Context context, boolean isChangeStorage, boolean isGoHomeFlag) {
        Intent intent = new Intent(context, SelectCurrentCityActivity.class);
        intent.putExtra("isChangeStorage", isChangeStorage);
        intent.putExtra("isGoHome", isGoHomeFlag);
        context.startActivity(intent);
    }

    /**
     * Same extras as start. When isGoHome is false, the chosen BRLocation comes back to the
     * caller's onActivityResult under the extra "location" with RESULT_OK.
     */
    public static void startForResult(Activity activity, boolean isChangeStorage, boolean isGoHomeFlag, final int requestCode) {
        Intent intent = new Intent(activity, SelectCurrentCityActivity.class);
        intent.putExtra("isChangeStorage", isChangeStorage);
        intent.putExtra("isGoHome", isGoHomeFlag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * These are sent as Message.what codes to loadingHandler, which keeps only the low four bits,
     * so 0x01 & 0x0F gives STATE_LOADING.
     */
    private static final byte STATE_LOADING = 0x01;
    private static final byte STATE_SUCCESS = 0x02;
    private static final byte STATE_FAILED = 0x03;
    @BindView(R.id.back_barbutton)
    ImageView mBackBarButton;
    @BindView(R.id.current_city_textview)
    TextView mCurrentCity;
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.city_gridview)
    GridView mCityGridView;
    private BRLocation currentLocation;
    /**
     * 选中城市后是否跳转至主页。
     */
    private boolean isGoHome;
    /**
     * Controls whether a pick is written to StorageBRLocation. Like isGoHome, it keeps its default
     * false until the first successful response sets it from the intent.
     */
    private boolean isChangeStorage;
    private List<CityData.CityEntity> cityList;
    private CityListAdapter cityAdapter;
    private LocationServer.BRLocationListener locationListener;
    private final String logTag = SelectCurrentCityActivity.class.getSimpleName();
    /**
     * Delay in milliseconds between loading frames, about 33 frames per second.
     */
    private static final long frameDelay = 30;
    @BindView(R.id.iv_loading)
    ImageView loadingImageView;
    @BindView(R.id.rl_loading)
    RelativeLayout loadingRelativeLayout;
    @BindView(R.id.btn_reload)
    Button reloadButton;
    /**
     * Frame index shared by all states. It wraps to 0 when it reaches the length of
     * Animation.frameIdsFirst.
     */
    private int animationIndex;

    /**
     * Each message advances one frame. A STATE_LOADING message reposts itself, so the loop runs
     * until a success or failure message draws one last frame and clears the queue.
     */
    private Handler loadingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int animationLength = Animation.frameIdsFirst.length;
            int operation = msg.what & 0x0F;
            animationIndex++;
            if (animationIndex >= animationLength) {
                animationIndex = 0;
            }
            if (loadingImageView != null) {
                // A failure shows a frame from the second frame set at the current index. Loading
                // and success use the first set.
                if (operation == STATE_FAILED) {
                    loadingImageView.setImageResource(Animation.frameIdsSecond[animationIndex]);
                } else {
                    loadingImageView.setImageResource(Animation.frameIdsFirst[animationIndex]);
                }
            }
            if (operation == STATE_LOADING) {
                // Requeues the same what value after frameDelay, which keeps the loop alive.
                sendEmptyMessageDelayed(msg.what, frameDelay);
            } else {
                // Drops the pending STATE_LOADING message, which ends the animation loop.
                loadingHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_current_city);
        loadCityData();
    }

    /**
     * 加载城市数据
     */
    private void loadCityData() {
        // Hides reload during the attempt. An error shows it again and re-attaches a listener that
        // calls this method, so every retry starts a new loading loop.
        reloadButton.setVisibility(View.GONE);
        loadingHandler.sendEmptyMessage(STATE_LOADING);
        RequestParams params = new RequestParams();

        // An empty update_time is sent when no city data is cached. Otherwise the cached update
        // time is sent, read from a second StorageCityData instance.
        params.put("update_time", new StorageCityData().getCached() == null ? "" : new StorageCityData().getCached().getUpdate_time());
        RequestController.getInstance().requestCityList(SelectCurrentCityActivity.this,
                new RequestController.OnResponse() {
                    @Override
                    public void onErrorResponse(int errorCode, String errorMsg) {
                        reloadButton.setVisibility(View.VISIBLE);
                        loadingHandler.sendEmptyMessage(STATE_FAILED);
                        reloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadCityData();
                            }
                        });
                    }

                    @Override
                    public void onSuccessRespose(String response) {
                        loadingHandler.sendEmptyMessage(STATE_SUCCESS);
                        loadingRelativeLayout.setVisibility(View.GONE);
                        JsonHelp<CityData> json = new JsonHelp<CityData>(CityData.class);
                        CityData cityData = json.getItem(response.toString());
                        // Only a non-empty city list overwrites the cache. A null or empty answer
                        // keeps the old cache, which setupCityGrid then shows.
                        if (cityData != null && cityData.getCity() != null && cityData.getCity().size() != 0) {
                            new StorageCityData().saveCityData(cityData);
                        }

                        // The flags are read here and not in onCreate. Until the first success,
                        // the grid has no click listener and both flags stay false.
                        isChangeStorage = getIntent().getBooleanExtra("isChangeStorage", true);
                        isGoHome = getIntent().getBooleanExtra("isGoHome", true);
                        updateBackButton();
                        showTitle();
                        setupCityGrid();
                        setupItemClick();
                        initLocation();

                        // Runs after updateBackButton and overrides it: when isGoHome is true the
                        // back button is hidden even if a city is stored.
                        if (isGoHome) {
                            //isGoHome为true
                            mBackBarButton.setVisibility(View.GONE);
                        } else {
                            mBackBarButton.setVisibility(View.VISIBLE);
                        }
                    }
                }, params, logTag);
    }

    @Override
    protected void onDestroy() {
        // locationListener is null if initLocation used a cached location, or if no successful
        // response arrived.
        ApplicationController.getInstance().removeLocationListener(locationListener);
        super.onDestroy();
    }


    /**
     * 更新Back按钮的显示状态。
     */
    private void updateBackButton() {
        // With no stored city the back button is hidden, so the user has to pick one.
        if (hasNoStoredLocation()) {
            mBackBarButton.setVisibility(View.GONE);
        } else {
            mBackBarButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否存储了位置信息
     *
     * @return true:没有存储位置信息（本地没有缓存用户所在城市）。
     */
    private boolean hasNoStoredLocation() {
        return new StorageBRLocation().getCached() == null;
    }

    private void showTitle() {
        mCommonTitle.setText(R.string.select_current_city_title);
    }

    private void setupCityGrid() {
        // The grid reads from the cache and not from the response, so it still fills when the
        // server sent nothing new. With no cache it stays empty.
        if (new StorageCityData().getCached() != null) {
            cityList = new StorageCityData().getCached().getCity();
            cityAdapter = new CityListAdapter(cityList);
            mCityGridView.setAdapter(cityAdapter);
        }
    }

    private void setupItemClick() {
        mCityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String cityCode;
                // Captures the previously stored city code before a new location may be saved, so
                // the two can be compared below. It is empty when nothing was stored.
                if (new StorageBRLocation().getCached() != null) {
                    cityCode = new StorageBRLocation().getCached().getCityCode();
                } else {
                    //存储中暂无城市信息
                    cityCode = "";
                }
                CityData.CityEntity cityEntity = (CityData.CityEntity) cityAdapter.getItem(position);
                String city = cityEntity.getName();
                Integer cityId = cityEntity.getCode();
                // Coordinates arrive as strings, and parseDouble throws on a value that is not a
                // number.
                double lat = Double.parseDouble(cityEntity.getDesc().getLat());
                double lng = Double.parseDouble(cityEntity.getDesc().getLng());
                BRLocation location = new BRLocation();
                location.setCity(city);
                location.setCityCode(String.valueOf(cityId));
                location.setLatitude(lat);
                location.setLongitude(lng);
                if (isChangeStorage) {
                    new StorageBRLocation().saveLocation(location);
                    // The event is posted only when the city changed. For example, stored "101"
                    // and picked code 101 post nothing, while an empty stored code always posts.
                    if (!String.valueOf(cityId).equals(cityCode)) {
                        postLocationEvent();
                    }
                }
                if (isGoHome) {
                    jumpToMainActivity();
                } else {
                    Intent data = new Intent();
                    data.putExtra("location", location);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.current_city_textview)
    void currentCity() {
        // currentLocation comes from StorageNowLocationInfo or from the location listener in
        // initLocation.
        String city = currentLocation.getCity();
        // The located city is accepted only once the city list has loaded and CityDataUtils
        // reports it as a service city. Otherwise a toast says it is not yet available.
        if (city != null && cityList != null && CityDataUtils.isServiceCity(city)) {
            //当前城市有效
            if (isChangeStorage) {
                new StorageBRLocation().saveLocation(currentLocation);
                //发送事件， 已更改存储城市。
                postLocationEvent();
            }
            if (isGoHome) {
                jumpToMainActivity();
            } else {
                Intent data = new Intent();
                data.putExtra("location", currentLocation);
                setResult(RESULT_OK, data);
                finish();
            }
        } else {
            //定位城市错误
            CommonUtils.showToast("定位城市暂未开通，敬请期待。");
        }
    }

    private void postLocationEvent() {
        EventBus.getDefault().post(new LocationEvent());
    }

    /**
     * 定位城市
     */
    private void initLocation() {
        // The cached current location is used only when returning a result. With isGoHome true,
        // currentLocation is still null on the first call, so a listener is registered.
        if (!isGoHome){
            currentLocation = new StorageNowLocationInfo().getCached();
        }
        if (currentLocation == null) {
            try {
                locationListener = new LocationServer.BRLocationListener() {
                    @Override
                    public void onReceiveLocationComplete(BRLocation location, int errorCode) {
                        // The listener removes itself after the first non-null location, so later
                        // updates do not change the label. The view null check guards against
                        // callbacks after the views are gone.
                        if (location != null && mCurrentCity != null) {
                            ApplicationController.getInstance().removeLocationListener(locationListener);
                            currentLocation = location;
                            mCurrentCity.setText(CommonUtils.trimCitySuffix(location.getCity()));
                            // Enabling the label makes the located city tappable through
                            // currentCity.
                            mCurrentCity.setEnabled(true);
                        }

                    }
                };
                ApplicationController.getInstance().addLocationListener(locationListener);
            } catch (Exception e) {
                LogUtils.log("SelectCurrentCity", "initLocationCity fail");
            }
        } else {
            mCurrentCity.setText(CommonUtils.trimCitySuffix(currentLocation.getCity()));
            mCurrentCity.setEnabled(true);
        }
    }

    /**
     * Bound to the back button and also called after a pick when isGoHome is true. In both cases
     * it finishes this screen after starting HomeActivity.
     */
    @OnClick(R.id.back_barbutton)
    void jumpToMainActivity() {
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        finish();
    }

    /**
     * 已开通城市的adapter
     */
    private static class CityListAdapter extends BaseAdapter {

        /**
         * Holds the list from StorageCityData without copying it. A null list would make getCount
         * throw.
         */
        private List<CityData.CityEntity> items;

        public CityListAdapter(List<CityData.CityEntity> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as item ids, and onItemClick uses the position to look up the
            // entity.
            return position;
        }

        /**
         * Inflates a new item view from the application context on every call and never reuses
         * convertView. Only the city name is shown.
         */
        @SuppressLint({"ViewHolder", "ResourceAsColor"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityData.CityEntity city = (CityData.CityEntity) getItem(position);
            LinearLayout view = (LinearLayout) View.inflate(ApplicationController.getInstance().getBaseContext(),
                    R.layout.select_current_city_item, null);
            TextView cityTextView = ((TextView) view.findViewById(R.id.current_city_item_textview));
            cityTextView.setText(city.getName());
            return view;
        }
    }

}
