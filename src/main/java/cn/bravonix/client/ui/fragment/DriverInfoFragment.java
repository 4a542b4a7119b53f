/*
 * Shows the driver on the way to the pickup point on a Baidu map, with the driver's photo, name
 * and car number taken from the hosting DriverInfoActivity. Once the map has loaded, the
 * driver-on-way request is polled. A success with status 0 and a non-zero position schedules a
 * redraw of the pickup pin, car marker and info bubble, which then sends the next request. A zero
 * coordinate only re-requests, and any other status shows a toast and moves to the orders screen.
 * One Handler carries every delayed step and onDestroy cancels them, while a share popup is posted
 * 2000 ms after setup when share info has a non-zero count.
 */
package cn.bravonix.client.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.DriverOnWayInfo;
import cn.bravonix.client.mode.DriverOnWayInfoInDriverInfo;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.activity.DriverInfoActivity;
import cn.bravonix.client.ui.activity.OrdersActivity;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.ui.view.ShareForDiacountContentPopwindow;
import cn.bravonix.client.ui.view.ShareForDiacountPopwindow;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.ContactUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DriverInfoFragment extends FastFragment {

    public static final String TAG = DriverInfoFragment.class.getSimpleName();
    @InjectView(R.id.map)
    MapView mMap;
    @InjectView(R.id.driver_icon)
    ImageView mDriverIcon;
    @InjectView(R.id.driver_name)
    TextView mDriverName;
    @InjectView(R.id.driver_car)
    TextView mDriverCarNumber;
    @InjectView(R.id.share_bag)
    ImageView mShareBag;

    /**
     * Wait between a driver response and the redraw or re-request it schedules.
     */
    private static final int pollDelayMs = 3000;
    private DriverInfoActivity activity;
    private DriverOnWayInfo driverOnWayInfo;
    BaiduMap baiduMap;
    private OverlayOptions pickupMarker;
    private OverlayOptions driverMarker;
    /**
     * Built once and reused by every showPickupMarker call; recycled only in onDestroy.
     */
    private BitmapDescriptor pickupIcon = BitmapDescriptorFactory.fromResource(R.drawable.bg_takeup_mark);
    private ShareInfoData shareInfo;
    ShareForDiacountPopwindow sharePopup;
    ShareForDiacountContentPopwindow shareContentPopup;
    /**
     * Latest parsed driver response; written in requestDriverInfo and read by showDriverMarker
     * when refreshRunnable runs.
     */
    DriverOnWayInfoInDriverInfo driverInfo;
    /**
     * One handler carries the refresh, retry and share-popup runnables, so onDestroy can remove
     * all three from it.
     */
    Handler handler = new Handler();

    /**
     * The bubble views are created once and reused on every redraw, which is why refreshRunnable
     * empties infoContainer before they are added again.
     */
    private TextView infoLeftText = null;
    private TextView infoRightText = null;
    LinearLayout infoContainer = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View driverInfoPage = inflater.inflate(R.layout.frag_driver_info, container, false);
        ButterKnife.inject(this, driverInfoPage);
        // The cast requires the host to be DriverInfoActivity; any other activity throws
        // ClassCastException here.
        activity = (DriverInfoActivity) getActivity();
        return driverInfoPage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because it sets baiduMap and driverOnWayInfo, which
        // bindMapCallbacks and the map-loaded callback use.
        initViews();
        bindMapCallbacks();
    }

    @OnClick(R.id.share)
    void callDriver() {
        // The number comes from driverOnWayInfo, which initViews read from the activity.
        ContactUtils.getInstance().callPhone(activity, driverOnWayInfo.getPhone());
    }

    @OnClick(R.id.share_bag)
    void shareBag() {
        // shareContentPopup is created here if the tap comes before showSharePopup has run. The
        // bag is hidden when there is nothing to share.
        if (shareContentPopup == null)
            shareContentPopup = new ShareForDiacountContentPopwindow(activity, shareInfo);
        shareContentPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 显示司机位置的标记和信息气泡
     */
    final void showDriverMarker() {
        showPickupMarker();
        BitmapDescriptor driverIcon = CommonUtils.getCarTypeIcon(driverInfo.getCarType());
        // Anchor (0.5, 0.0) centres the car icon horizontally on the driver's coordinate and
        // aligns it by its top edge rather than Baidu's default bottom edge.
        driverMarker = new MarkerOptions()
                    .position(new LatLng(driverInfo.getLat(), driverInfo.getLng()))
                    .anchor(((float) 0.5), ((float) 0.0))
                    .icon(driverIcon).zIndex(9).draggable(true);
        baiduMap.addOverlay(driverMarker);
        driverIcon.recycle();
        //       气泡
        String InfoStr = driverInfo.getInfo();

        // The text is split at the first comma only. For "a,b,c" the left view shows "a " on the
        // left-half background and the right view shows "b,c". With no comma the whole text goes
        // in the left view on the one-piece background.
        int dotPosition = InfoStr.indexOf(",");
        if (dotPosition != -1) {
            String s = InfoStr.substring(0, dotPosition);
            infoLeftText.setBackgroundResource(R.drawable.bg_driverinfo_review_left);
            infoLeftText.setTextColor(getResources().getColor(R.color.primary_text_inverse));
            infoLeftText.setText(s + " ");
            s = InfoStr.substring(dotPosition + 1);
            infoRightText.setBackgroundResource(R.drawable.bg_driverinfo_review_right);
            infoRightText.setTextColor(getResources().getColor(R.color.primary_text_inverse));
            infoRightText.setText(s);
            infoContainer.setOrientation(LinearLayout.HORIZONTAL);
            infoContainer.addView(infoLeftText);
            infoContainer.addView(infoRightText);
        } else {
            infoLeftText.setBackgroundResource(R.drawable.bg_driverinfo_review);
            infoLeftText.setTextColor(getResources().getColor(R.color.primary_text_inverse));
            infoLeftText.setText(InfoStr);
            infoContainer.setOrientation(LinearLayout.HORIZONTAL);
            infoContainer.addView(infoLeftText);
        }

        LatLng latlng = new LatLng(driverInfo.getLat(), driverInfo.getLng());
        // The bubble is anchored at the same driver coordinate as the car marker, with no vertical
        // offset.
        InfoWindow window = new InfoWindow(infoContainer, latlng, 0);
        baiduMap.showInfoWindow(window);

    }

    /**
     * 显示接乘点的大头针
     */
    final void showPickupMarker() {
        // The pickup point is the order's from-coordinates. It is drawn on map load and again
        // inside each redraw, because refreshRunnable clears the map first.
        pickupMarker = new MarkerOptions()
                .position(new LatLng(driverOnWayInfo.getFromLat(), driverOnWayInfo.getFromLng()))
                .anchor(((float) 0.5), ((float) 0.0))
                .icon(pickupIcon).zIndex(9).draggable(true);
        baiduMap.addOverlay(pickupMarker);
    }

    private void initViews() {
        baiduMap = mMap.getMap();
        mMap.showZoomControls(false);
        driverOnWayInfo = activity.getDriverOnWayInfo();
        infoLeftText = new TextView(getActivity());
        infoRightText = new TextView(getActivity());
        infoContainer = new LinearLayout(getHostContext());
        ImageLoad.loadCircle(getContext(), mDriverIcon, driverOnWayInfo.getImage());
        mDriverName.setText(driverOnWayInfo.getName());
        mDriverCarNumber.setText(driverOnWayInfo.getCarNum());

        shareInfo = activity.getShareInfo();
        // A pending popup is removed in onDestroy if the fragment goes away before the 2000 ms
        // pass.
        if (hasShare())
            handler.postDelayed(sharePopupRunnable, 2000);
        else
            mShareBag.setVisibility(View.GONE);
    }

    private boolean hasShare() {
        // A null shareInfo or a shareCount of 0 both count as nothing to share.
        return shareInfo != null && shareInfo.shareCount != 0;
    }

    private void bindMapCallbacks() {
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                // Polling starts only once the map has loaded. The pin is drawn at once so it is
                // visible before the first driver position arrives.
                requestDriverInfo();
                showPickupMarker();
            }
        });

        activity.setActivityResultListener(new DriverInfoActivity.OnActivityResult() {

            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                // Results are passed on only when a content popup has been built; before that they
                // are dropped.
                if (shareContentPopup != null)
                    shareContentPopup.onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    /**
     * 获取司机信息
     */
    final void requestDriverInfo() {
        // The request carries the stored token and this order's number.
        RequestParams params = new RequestParams(Storage.getInstance().getToken());
        params.put("OrderNum", driverOnWayInfo.getOrderNumber());
        RequestController.getInstance().requestDriverOnWayInfo(getActivity(), new RequestController.OnResponseSuccess() {

            @Override
            public void onSuccess(String responses) {
                Type type = new TypeToken<DriverOnWayInfoInDriverInfo>() {
                }.getType();
                Gson gson = new Gson();
                // The whole response string is parsed by Gson into one
                // DriverOnWayInfoInDriverInfo, replacing the previous one.
                driverInfo = gson.fromJson(responses.toString(), type);
                // Any status other than 0 ends polling, because this branch schedules no further
                // request before leaving for the orders screen.
                if (driverInfo.getStatus() == 0) {
                    if (driverInfo.getLat() != 0 && driverInfo.getLng() != 0) {
                        // Only status 0 with a non-zero position schedules a redraw, 3000 ms
                        // later. A zero latitude or longitude is treated as having no location,
                        // and the driver is asked for again without a redraw.
                        handler.postDelayed(refreshRunnable, pollDelayMs);
                    } else {
                        handler.postDelayed(retryRunnable, pollDelayMs);
                    }
                } else {
                    Toast.makeText(getHostContext(), "司机已经到达发货地", Toast.LENGTH_SHORT).show();
                    goToOrders();
                }
            }
        }, params, TAG);
    }

    /**
     * 重新绘制司机位置的标记
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The order matters: the old bubble children and overlays are removed before
            // showDriverMarker adds new ones. The next request is sent only after drawing, so each
            // cycle runs response, 3000 ms wait, redraw, request.
            infoContainer.removeAllViews();
            baiduMap.clear();
            showDriverMarker();
            requestDriverInfo();
        }
    };

    /**
     * Asks for the driver again without a redraw, while he has no position fix.
     */
    Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            requestDriverInfo();
        }
    };

    final void goToOrders() {
        // Finishing the host after starting OrdersActivity keeps back navigation from returning to
        // this tracking screen.
        Intent intent = new Intent(activity, OrdersActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onPause() {
        // The MapView gets the fragment's pause and resume so the map follows the fragment
        // lifecycle.
        mMap.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMap.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The map is destroyed and pending runnables are cancelled so no queued redraw or request
        // runs after destruction; the shared pickup icon is recycled last.
        if (mMap != null)
            mMap.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            handler.removeCallbacks(retryRunnable);
            handler.removeCallbacks(sharePopupRunnable);
        }
        pickupIcon.recycle();
        super.onDestroy();
    }

    /**
     * 显示分享红包dialog
     */
    final void showSharePopup() {
        // A tap on the bag before this runs has already built the content popup; it is reused.
        if (shareContentPopup == null)
            shareContentPopup = new ShareForDiacountContentPopwindow(activity, shareInfo);
        // Tapping share on the first popup opens the content popup, then dismisses the first
        // popup.
        sharePopup = new ShareForDiacountPopwindow(activity, shareInfo, new ShareForDiacountPopwindow.OnShare() {

            @Override
            public void onShare() {
                shareContentPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                sharePopup.dismiss();
            }
        });
        sharePopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 2秒后显示分享dialog
     */
    private Runnable sharePopupRunnable = new Runnable() {

        @Override
        public void run() {
            showSharePopup();
        }
    };
}
