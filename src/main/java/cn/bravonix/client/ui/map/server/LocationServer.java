/*
 * Gets the device position from the Baidu LocationClient, pairs it with the nearest
 * reverse-geocoded POI as a BRLocation, and hands the result to every registered
 * BRLocationListener. The constructor starts the client. Each reported location goes to
 * parserBDLocation, which waits for BaiduHelp and only then caches the BRLocation with its
 * location type and notifies the listeners. A listener added later receives the cached value
 * immediately. The static helpers check and request the location permissions on API 23 and above,
 * and deallocLocationClient or stop ends location updates.
 */
package cn.bravonix.client.ui.map.server;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import cn.bravonix.client.ui.map.BaiduHelp;
import cn.bravonix.client.ui.map.bean.BRLocation;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class LocationServer {

    private static final String TAG = "LocationServer";

    private LocationClient mLocationClient;

    private BDLocationListener mBDdLocationListener;

    /**
     * The Vector keeps add and remove synchronized across threads, and notification iterates over
     * a copy of it.
     */
    private final Vector<BRLocationListener> mBRLocationListenerList = new Vector<BRLocationListener>();

    private static final int REQUEST_PERMISSION_LOCATION_CODE = 3;

    private static final int MIN_SCAN_SPAN_NETWORK = 10000;

    /**
     * Holds the last location whose reverse geocoding succeeded. It is null until the first one
     * arrives and again after deallocLocationClient.
     */
    private BRLocation brLotion;

    public interface BRLocationListener {
        void onReceiveLocationComplete(BRLocation brLocation, int type);
    }

    public LocationServer(Context context) {
        initLocationClient(context);
    }


    /**
     * Returns true when nothing needs requesting, which is always the case below API 23. When fine
     * or coarse location is missing, it requests only the missing ones with code 3 and returns
     * false. The user's answer reaches the activity's onRequestPermissionsResult, which can
     * forward it to the static method below.
     */
    public static boolean check(Activity activity) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> requestPermissions = new ArrayList<String>();
            if (activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION")
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add("android.permission.ACCESS_FINE_LOCATION");
            }

            if (activity.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION")
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add("android.permission.ACCESS_COARSE_LOCATION");
            }

            if (requestPermissions.size() != 0) {
                String[] permissionArray = requestPermissions.toArray(new String[requestPermissions.size()]);
                requestPermissions(permissionArray, activity);
                result = false;

            }
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermissions(String[] permissionArray, Activity activity) {
        activity.requestPermissions(permissionArray, REQUEST_PERMISSION_LOCATION_CODE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean onRequestPermissionsResult(int requestCode, String[] permissions,
                                                     int[] grantResults) {
        boolean result = false;
        switch (requestCode) {
            case REQUEST_PERMISSION_LOCATION_CODE:
                // Only the first grant result is checked. If fine location comes first and is
                // granted while coarse is denied, this still returns true. Any other request code
                // returns false.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                    break;
                }
                result = false;
                break;
            default:
                result = false;
        }
        return result;
    }

    public void addBRLocationListener(BRLocationListener mBRLocationListener) {
        mBRLocationListenerList.add(mBRLocationListener);
        if (mBRLocationListener == null) {
            return;
        }
        // A listener added after a location is cached is called at once with it, and again for
        // every later location.
        onCallBack(mBRLocationListener);
    }

    public void removeBRLocationListener(BRLocationListener mBRLocationListener) {
        mBRLocationListenerList.remove(mBRLocationListener);
    }

    private void initLocationClient(Context context) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setScanSpan(0);
        // Asks for bd09ll coordinates, the form BaiduHelp passes straight to the reverse geocoder.
        option.setCoorType("bd09ll");
        option.setIgnoreKillProcess(false);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(true);
        mLocationClient = new LocationClient(context, option);
        mBDdLocationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                parserBDLocation(location);
            }

        };
        mLocationClient.registerLocationListener(mBDdLocationListener);
        mLocationClient.start();
    }

    private int type;

    /**
     * The closure keeps this location, so each BRLocation is built from the fix that started its
     * lookup. When reverse geocoding finds no POI, nothing is cached or sent, and listeners keep
     * the previous value.
     */
    private void parserBDLocation(final BDLocation location) {
        Log.e(TAG, "parserBDLocation " + (location == null ? "null" : (location.getAddrStr()
                + "  " + location.getCityCode())));
        BaiduHelp baiduHelp = new BaiduHelp(location);
        baiduHelp.registerGeoPoiListener(new BaiduHelp.GeoPoiListener() {
            @Override
            public void onReceiveGeoPoiComplete(PoiInfo poiInfo) {
                if (poiInfo == null) {
                    return;
                }
                brLotion = new BRLocation(location, poiInfo);
                // The type is cached with the location so that listeners added later get a
                // matching pair.
                type = location.getLocType();
                if (mBRLocationListenerList == null || brLotion == null) {
                    return;
                }
                for (BRLocationListener mBRLocationListener
                        : new ArrayList<BRLocationListener>(mBRLocationListenerList)) {
                    onCallBack(mBRLocationListener);
                }
            }
        });
    }

    private void onCallBack(BRLocationListener mBRLocationListener) {
        if (brLotion == null) {
            return;
        }
        mBRLocationListener.onReceiveLocationComplete(brLotion, type);
    }

    /**
     * Once this runs, no method here can restart the client, because only the constructor creates
     * it; a new LocationServer is needed.
     */
    public void deallocLocationClient() {
        if (mBRLocationListenerList != null) {
            mBRLocationListenerList.clear();
        }
        brLotion = null;
        stop();
    }

    public void stop() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            // The client is stopped before the listener is unregistered. Setting it to null makes
            // a repeated stop do nothing.
            mLocationClient.unRegisterLocationListener(mBDdLocationListener);
            mLocationClient = null;
        }
    }

}
