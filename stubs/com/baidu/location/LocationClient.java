// Stand-in for Baidu's LocationClient (the device's location service): start() reports a stand-in position to the listeners.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.LocalPoiTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixes are posted on the main thread. By default the device is in central Beijing with a network fix (161); the static
 * setters let tests or a debug start put it elsewhere or make the fix fail.
 */
public final class LocationClient {

    private static final int NETWORK_FIX = 161;
    private static final float NETWORK_ACCURACY = 40f;
    /** A device position farther than this from every known place gets no address. */
    private static final double MAX_ADDRESS_DISTANCE = 50000;

    private static double sLatitude;
    private static double sLongitude;
    private static String sCity;
    private static String sCityCode;
    private static String sAddrStr;
    private static String sStreet;
    private static int sLocType;

    static {
        resetDevicePosition();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final LocationClientOption option;
    private boolean started;

    private final Runnable deliverFix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentFix(option);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context, LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliverFix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliverFix);
    }

    /** Puts the device at an explicit position with its address parts; the fix is a network fix (161). */
    public static synchronized void setDevicePosition(double latitude, double longitude, String city, String cityCode,
                                                      String addrStr, String street) {
        sLatitude = latitude;
        sLongitude = longitude;
        sCity = city;
        sCityCode = cityCode;
        sAddrStr = addrStr;
        sStreet = street;
        sLocType = NETWORK_FIX;
    }

    /** Puts the device at a point; city, city code and address come from the nearest known place (none when far from all). */
    public static synchronized void setDevicePosition(double latitude, double longitude) {
        LocalPoiTable.Place place = LocalPoiTable.nearest(new LatLng(latitude, longitude), MAX_ADDRESS_DISTANCE);
        if (place == null) {
            setDevicePosition(latitude, longitude, null, null, null, null);
        } else {
            setDevicePosition(latitude, longitude, place.city, place.cityCode, place.fullAddress(), place.street);
        }
    }

    /** The result code the next fixes carry, e.g. 62 or 167 for a failed fix (BaiduHelp.isLocateSuccess). */
    public static synchronized void setDeviceLocType(int locType) {
        sLocType = locType;
    }

    /** Back to the default: 天安门, Beijing, network fix. */
    public static synchronized void resetDevicePosition() {
        setDevicePosition(39.915553, 116.404449, "北京市", "131", "北京市东城区天安门", "东长安街");
    }

    private static synchronized BDLocation currentFix(LocationClientOption option) {
        BDLocation location = new BDLocation();
        location.locType = sLocType;
        location.latitude = sLatitude;
        location.longitude = sLongitude;
        location.radius = NETWORK_ACCURACY;
        if (option.isNeedAddress) {
            location.city = sCity;
            location.cityCode = sCityCode;
            location.addrStr = sAddrStr;
            location.street = sStreet;
        }
        return location;
    }
}
