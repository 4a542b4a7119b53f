/*
 * Map screen where the user chooses a delivery address, returned as a BRPoi with result code 18.
 * It starts from the cached current location. From then on one selection (targetLatLng, address,
 * city, addressRemark, selectedPoi) is kept up to date from four sources: map drags that
 * reverse-geocode the map centre, taps in the address list, picks from the BrEditText, and the
 * first POI of each geocode result. Three tab buttons refill a single shared addressList shown by
 * one adapter, always sorted newest first: nearby POIs, locally stored addresses, and favourites
 * fetched through RequestController. Favourites are also reloaded when EventBus delivers a login
 * event.
 */
package cn.bravonix.client.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.mode.LoginSuccessEventBean;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageCommonAddress;
import cn.bravonix.client.storage.StorageNowLocationInfo;
import cn.bravonix.client.ui.adapter.SelectAddressAdapter;
import cn.bravonix.client.ui.base.FastFragmentActivity;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.ui.view.BrEditText;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.InputMethodUnitls;
import cn.bravonix.client.utils.UnitUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddressActivity extends FastFragmentActivity {
    private static final String TAG = "AddressActivity";
    private Context context;
    /**
     * The current selection; written from the cached location in onCreate, by showPoi and by the
     * reverse-geocode callback, and read by centerMapOnTarget.
     */
    private LatLng targetLatLng;
    private String address;
    private String city;
    private String addressRemark;
    /**
     * Nearby POIs from the latest reverse geocode; null until the first result arrives, and the
     * nearby tab leaves the list unchanged while it is null.
     */
    private List<PoiInfo> poiList;
    private SelectAddressAdapter adapter;
    /**
     * The POI that the confirm button returns; assigned only in showPoi.
     */
    private BRPoi selectedPoi;
    /**
     * Replaced wholesale by each successful favourites load; the code checks it for null before
     * sizing the list.
     */
    private List<CommonAddress> favoriteAddresses = new ArrayList<CommonAddress>();
    /**
     * True only while the favourites tab is active. It decides whether a late favourites response
     * may repaint the list, so a response that arrives after switching tabs is stored but not
     * shown.
     */
    boolean favManageMode;
    @BindView(R.id.rl_root)
    RelativeLayout rootRelativeLayout;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.image_view)
    ImageView mImageView;
    @BindView(R.id.remark_explain_text)
    TextView mRemarkExplainView;
    @BindView(R.id.remark_text)
    TextView mRemarkView;
    @BindView(R.id.back_barbutton)
    ImageView backImageView;
    @BindView(R.id.br_edt)
    BrEditText brEditText;
    @BindView(R.id.et_other_address)
    EditText otherAddressText;
    @BindView(R.id.select_address)
    Button selectAddressButton;
    @BindView(R.id.btn_addressList1)
    Button addressList1Button;
    @BindView(R.id.btn_addressList2)
    Button addressList2Button;
    @BindView(R.id.btn_addressList3)
    Button addressList3Button;
    @BindView(R.id.lv_addressList)
    ListView addressListView;
    @BindView(R.id.ll_addressList)
    LinearLayout addressListLinearLayout;
    @BindView(R.id.ll_fav_manage)
    LinearLayout favManageLinearLayout;
    @BindView(R.id.btn_fav_manage)
    Button favManageButton;

    private BaiduMap baiduMap;

    private int[] imagePoint = new int[2];

    //显示给用户 地址list
    private List<CommonAddress> addressList = new ArrayList<CommonAddress>();
    //用作中心点
    private Point centerPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        context = this;
        // baiduMap must be obtained here, before centerMapOnTarget and the zoom call use it.
        baiduMap = mMapView.getMap();

        centerMapOnTarget();

        // Zoom 18 is animated; only the zoom level changes, not the target.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(18.0f);
        baiduMap.animateMapStatus(mapStatusUpdate);

        mMapView.showZoomControls(false);

        StorageBRLocation storageBRLocation = new StorageBRLocation();
        // Without a stored location the screen finishes and setup stops here.
        if (null == storageBRLocation.getCached()) {
            finish();
            return;
        } else {
            StorageNowLocationInfo nowLocationInfo = new StorageNowLocationInfo();
            BRLocation brLocationInBaidUMap = nowLocationInfo.getCached();
            // Both caches must be present; this second one also supplies the starting coordinates,
            // address and street.
            if (brLocationInBaidUMap == null) {
                finish();
                CommonUtils.showToast("定位未完成");
                return;
            }

            city = brLocationInBaidUMap.getCity();

            targetLatLng = new LatLng(brLocationInBaidUMap.getLatitude(), brLocationInBaidUMap.getLongitude());

            address = brLocationInBaidUMap.getAddrStr();
            city = brLocationInBaidUMap.getCity();
            addressRemark = brLocationInBaidUMap.getStreet();

            // At start the remark view shows the street and the explain view the full address
            // string.
            mRemarkView.setText(brLocationInBaidUMap.getStreet());
            mRemarkExplainView.setText(brLocationInBaidUMap.getAddrStr());
            mImageView.getLocationInWindow(imagePoint);

            int[] l = new int[2];
            mMapView.getLocationInWindow(l);
            mMapView.getLocationOnScreen(l);
            // The centre of the map view in its own pixels, e.g. a 1080×1200 view gives (540,
            // 600). Views normally have no size yet in onCreate, so this can be (0, 0);
            // onMapStatusChangeFinish recomputes it before using it.
            centerPoint = new Point(mMapView.getWidth() / 2, mMapView.getHeight() / 2);

            // Listeners are attached once targetLatLng holds the cached location, so the
            // map-loaded re-centre uses it.
            setupMapListeners();

            /**
             * 定位完成。
             */
            showPoi(new BRPoi(brLocationInBaidUMap));
        }

        // One adapter over one list serves all three tabs; showAddresses rewrites addressList in
        // place, so the adapter is never replaced.
        adapter = new SelectAddressAdapter(this, addressList);
        addressListView.setAdapter(adapter);
        adapter.setItemClickListener(new SelectAddressAdapter.OnItemContentViewClick() {
            @Override
            public void onItemContentClick(int position) {
                // A tap in any tab converts that CommonAddress to a BRPoi, makes it the selection,
                // and closes the list.
                CommonAddress address = adapter.getAddress(position);
                BRPoi poi = new BRPoi();
                poi.setDeliverAddress(address.getAddress());
                poi.setDeliverCity(address.getCity());
                poi.setDeliverLat(address.getLat());
                poi.setDeliverLng(address.getLng());
                poi.setDeliverRemark(address.getAddressremark());
                showPoi(poi);
                addressListLinearLayout.setVisibility(View.GONE);
            }
        });

        addressList1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nearby tab: clearing favManageMode stops a pending favourites response from
                // overwriting the list. The height is reset to wrap content, and the POIs of the
                // last geocode are shown.
                favManageMode = false;
                favManageLinearLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) addressListView.getLayoutParams();
                lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                addressListView.setLayoutParams(lp);

                addressListLinearLayout.setVisibility(View.VISIBLE);
                addressList1Button.setTextColor(Color.parseColor("#333333"));
                addressList2Button.setTextColor(Color.parseColor("#999999"));
                addressList3Button.setTextColor(Color.parseColor("#999999"));
                showPoiResults(poiList);
            }
        });
        addressList2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favManageMode = false;
                favManageLinearLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) addressListView.getLayoutParams();
                lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                addressListView.setLayoutParams(lp);

                addressListLinearLayout.setVisibility(View.VISIBLE);
                addressList1Button.setTextColor(Color.parseColor("#999999"));
                addressList2Button.setTextColor(Color.parseColor("#333333"));
                addressList3Button.setTextColor(Color.parseColor("#999999"));
                // The stored tab reads addresses saved locally by confirmAddress; nothing is
                // fetched from the network.
                StorageCommonAddress storageAddresses = new StorageCommonAddress();
                List<CommonAddress> list = storageAddresses.getCached();
                showAddresses(list);
            }
        });
        addressList3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favManageMode = true;
                // The flag is set before the request starts, so its response may repaint the list.
                // Meanwhile the favourites from the previous load are shown at once below.
                loadFavoriteAddresses();
                favManageLinearLayout.setVisibility(View.VISIBLE);
                addressListLinearLayout.setVisibility(View.VISIBLE);
                addressList1Button.setTextColor(Color.parseColor("#999999"));
                addressList2Button.setTextColor(Color.parseColor("#999999"));
                addressList3Button.setTextColor(Color.parseColor("#333333"));
                // More than three favourites fixes the list at 220dp, e.g. four entries get a
                // 220dp list that scrolls, while three or fewer wrap their content. The response
                // handler applies the same rule again.
                if(favoriteAddresses!=null && favoriteAddresses.size()>3){
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) addressListView.getLayoutParams();
                    lp.height = (int)UnitUtil.dipToPx(context, (float)220);
                    addressListView.setLayoutParams(lp);
                }else{
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) addressListView.getLayoutParams();
                    lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    addressListView.setLayoutParams(lp);
                }
                showAddresses(favoriteAddresses);
            }
        });

        addressList1Button.setTextColor(Color.parseColor("#000000"));
        addressList2Button.setTextColor(Color.parseColor("#999999"));
        addressList3Button.setTextColor(Color.parseColor("#999999"));

        // The list starts hidden until a tab is pressed; the nearby tab also opens it after each
        // map drag.
        addressListLinearLayout.setVisibility(View.GONE);

        //地理位置解析
        reverseGeocode(targetLatLng);

        // Focusing either text field hides the address list.
        otherAddressText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    addressListLinearLayout.setVisibility(View.GONE);
                }
            }
        });

        brEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    addressListLinearLayout.setVisibility(View.GONE);
                }
            }
        });

        // Unlike AddAddressActivity, this listener ignores isCanScopecity and accepts every pick.
        brEditText.setOnSelectAddressListener(new BrEditText.OnSelectAddressListener() {
            @Override
            public void onSelectAddress(BRPoi poi, boolean isCanScopecity) {
                showPoi(poi);
                addressListLinearLayout.setVisibility(View.GONE);
            }
        });

        favManageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favourites edited there are not reloaded on return, only when the favourites tab
                // is pressed again or a login event arrives.
                CommonAddressActivity.start(AddressActivity.this, -1, false);
            }
        });

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 确认选中的地址并返回
        selectAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showPoi in onCreate always runs before this listener can fire, so selectedPoi is
                // set by the time of any click.
                confirmAddress(selectedPoi);
            }
        });
        // EventBus finds onEventMainThread by its name and runs it on the main thread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    private void setupMapListeners() {
        // Loading the map re-centres it on targetLatLng; starting a drag hides the list and
        // keyboard; each settle reverse-geocodes the new centre.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                centerMapOnTarget();
            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {
                addressListLinearLayout.setVisibility(View.GONE);
                InputMethodUnitls.hideKeyboard(rootRelativeLayout);
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {
                // Without a map or projection the centre pixel cannot be turned into coordinates,
                // so the settle is ignored.
                if (baiduMap == null || baiduMap.getProjection() == null) {
                    return;
                }
                mImageView.getLocationInWindow(imagePoint);

                int[] l = new int[2];
                mMapView.getLocationInWindow(l);
                mMapView.getLocationOnScreen(l);
                centerPoint = new Point(mMapView.getWidth() / 2, mMapView.getHeight() / 2);

                //返回经纬度的方法 fromScreenLocation
                LatLng p0 = baiduMap.getProjection().fromScreenLocation(centerPoint);
                // Switching to the nearby tab first shows poiList from the previous position; the
                // new POIs replace it when reverseGeocode's callback calls showPoiResults.
                addressList1Button.callOnClick();
                reverseGeocode(p0);
            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {

            }
        });
    }

    /**
     * Makes poi the single selection. It copies coordinates, address, remark and city into the
     * fields, re-centres the map, updates both labels and hides the keyboard. Every selection path
     * ends here.
     */
    public void showPoi(BRPoi poi) {
        targetLatLng = new LatLng(poi.getDeliverLat(), poi.getDeliverLng());
        address = poi.getDeliverAddress();
        addressRemark = poi.getDeliverRemark();
        city = poi.getDeliverCity();
        centerMapOnTarget();
        mRemarkView.setText(address);
        mRemarkExplainView.setText(addressRemark);
        InputMethodUnitls.hideKeyboard(rootRelativeLayout);

        selectedPoi = poi;
    }

    /**
     * Moves the map at once, without animation, to targetLatLng; only the target is given to the
     * builder.
     */
    private void centerMapOnTarget() {
        MapStatus mapStatus = new MapStatus.Builder()
                .target(targetLatLng)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mapStatus);
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView must follow the activity lifecycle, so onResume, onPause and onDestroy are
        // forwarded to it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A null list leaves the current list unchanged. Otherwise the list is copied in place and
     * blank last-use times are filled. It is then sorted in descending order of getTime(), e.g.
     * times 5, 9, 7 become 9, 7, 5, with equal times keeping their order because Collections.sort
     * is stable. The adapter is told last.
     */
    private void showAddresses(List<CommonAddress> addresses) {
        if (addresses == null)  {
            return;
        }

        this.addressList.clear();
        this.addressList.addAll(addresses);
        for (int i = 0; i < this.addressList.size(); i++) {
            if (this.addressList.get(i).getLast_use_time() == null
                    || TextUtils.isEmpty(this.addressList.get(i)
                    .getLast_use_time())) {
                // Null or empty last-use times get a zero timestamp, so every entry has a value
                // before sorting.
                this.addressList.get(i).setLast_use_time(
                        "0000-00-00 00:00:00");
            }
        }

        Collections.sort(this.addressList, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareByTime((CommonAddress) o1, (CommonAddress) o2);
            }

            public int compareByTime(CommonAddress sam1, CommonAddress sam2) {
                if (sam1.getTime() > sam2.getTime())
                    return -1;
                if (sam1.getTime() < sam2.getTime())
                    return 1;
                return 0;
            }
        });
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Wraps each PoiInfo as a CommonAddress; null means no geocode result yet and leaves the list
     * as it is.
     */
    private void showPoiResults(List<PoiInfo> poiInfos) {
        if (poiInfos == null) {
            return;
        }
        List<CommonAddress> addresses = new ArrayList<>();
        for (PoiInfo poiInfo : poiInfos) {
            addresses.add(new CommonAddress(poiInfo));
        }

        showAddresses(addresses);
    }


    //获得地理位置信息，并在 map view上显示
    private void reverseGeocode(LatLng latLng) {
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();

        reverseGeoCodeOption.location(latLng);

        // Each call creates its own GeoCoder and destroys it when its result arrives.
        final GeoCoder geoCoder = GeoCoder.newInstance();

        geoCoder.reverseGeoCode(reverseGeoCodeOption);

        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult arg0) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                geoCoder.destroy();
                // The callback stops if no result came or the remark view field is null.
                if (reverseGeoCodeResult == null || mRemarkView == null) {
                    return;
                }

                // 如果获取到了 address detail，就用更精细的地址信息
                address = reverseGeoCodeResult.getAddress();

                // With address detail, address becomes street plus number joined with no space,
                // e.g. "Main Rd" and "12" give "Main Rd12", and the full formatted address moves
                // to addressRemark. Without detail, address keeps the formatted address and city
                // falls back to a fixed default.
                if (reverseGeoCodeResult.getAddressDetail() != null) {
                    city = reverseGeoCodeResult.getAddressDetail().city;

                    address = reverseGeoCodeResult.getAddressDetail().street
                            + reverseGeoCodeResult.getAddressDetail().streetNumber;

                    //这个是明确的描述地址，以备用户参考
                    addressRemark = reverseGeoCodeResult.getAddress();

                    mRemarkView.setText(address);
                    mRemarkExplainView.setText(addressRemark);

                } else {
                    city = "北京";
                }

                // targetLatLng takes the geocoder's location, not the point passed in.
                targetLatLng = reverseGeoCodeResult.getLocation();

                poiList = reverseGeoCodeResult.getPoiList();

                //手动设定 poi 的city
                if (poiList != null && reverseGeoCodeResult.getAddressDetail() != null) {
                    // Each POI gets the detail's city so CommonAddress and BRPoi built from it
                    // carry a city; without detail the POIs keep their own.
                    for (PoiInfo info : poiList) {
                        info.city = reverseGeoCodeResult.getAddressDetail().city;
                    }
                }

                //默认选中第一个 POI
                if (poiList != null && !poiList.isEmpty()) {
                    // The first POI becomes the selection through showPoi, overwriting the
                    // address, remark and city set above and re-centring the map on that POI.
                    CommonAddress address = new CommonAddress(poiList.get(0));

                    BRPoi selectPoi = new BRPoi();
                    selectPoi.setDeliverAddress(address.getAddress());
                    selectPoi.setDeliverCity(address.getCity());
                    selectPoi.setDeliverLat(address.getLat());
                    selectPoi.setDeliverLng(address.getLng());
                    selectPoi.setDeliverRemark(address.getAddressremark());
                    showPoi(selectPoi);

                }

                // The list contents are refreshed even while it is hidden, so a later nearby-tab
                // press shows these POIs.
                showPoiResults(poiList);
            }
        });
    }

    /**
     * 加载我的常用地址，并根据管理模式刷新
     */
    private void loadFavoriteAddresses(){
        RequestParams params = new RequestParams();
        RequestController.getInstance().getCommonAddresses(this,
                new RequestController.OnResponse() {
                    @Override
                    public void onSuccessRespose(String response) {
                        favoriteAddresses = new JsonHelp<CommonAddress>(
                                CommonAddress.class).getItemList(response);
                        if (favManageMode==true) {
                            if(favoriteAddresses!=null && favoriteAddresses.size()>3){
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) addressListView.getLayoutParams();
                                lp.height = (int)UnitUtil.dipToPx(context, (float)220);
                                addressListView.setLayoutParams(lp);
                            }else{
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) addressListView.getLayoutParams();
                                lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                addressListView.setLayoutParams(lp);
                            }
                            showAddresses(favoriteAddresses);
                        }
                    }

                    @Override
                    public void onErrorResponse(int statusCode, String errorMessage) {
                        CommonUtils.showToast(errorMessage);
                    }
                }, params, AddressActivity.TAG);
    }

    /**
     * Overwrites the POI's remark with the other-address text, so an empty field gives an empty
     * remark. The address is saved locally so the stored tab lists it. It goes back under extra
     * BRPoi with isCanScopecity false and result code 18.
     */
    public void confirmAddress(BRPoi poi) {
        if (otherAddressText.getText() != null) {
            poi.setDeliverRemark(otherAddressText.getText().toString());
        }
        CommonAddress commitAddress = new CommonAddress(poi);
        StorageCommonAddress storageAddresses = new StorageCommonAddress();
        storageAddresses.addAddress(commitAddress);
        Log.d("AddressLog", poi.toString());
        Intent intent = new Intent();
        intent.putExtra("BRPoi", poi);
        intent.putExtra("isCanScopecity", false);
        setResult(18, intent);
        finish();
    }

    /**
     * Called by EventBus after a login. It reloads favourites; the list changes only if the
     * favourites tab is active.
     */
    public void onEventMainThread(LoginSuccessEventBean loginEvent) {
        /*
        用户登陆后刷新已有地址
         */
        loadFavoriteAddresses();
    }
}
