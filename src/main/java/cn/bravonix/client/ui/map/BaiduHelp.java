/*
 * Reverse-geocodes one BDLocation into the first nearby PoiInfo through the Baidu GeoCoder and
 * reports it to a registered GeoPoiListener. The constructor starts the lookup at once, and the
 * answer arrives later through a callback, so the caller must register the listener right after
 * construction, before that answer comes back. Each failed attempt creates a fresh GeoCoder and
 * retries the same coordinates, and the class gives up after three failures.
 */
package cn.bravonix.client.ui.map;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class BaiduHelp {

    /**
     * Limits the attempts to three: they run with time at 0, 1 and 2, and the call made after the
     * third failure, with time at 3, reports null instead.
     */
    private static final int MAX_TIMES = 3;

    private int time = 0;

    public BaiduHelp(BDLocation location) {
        getGeoPoiList(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    private void getGeoPoiList(final LatLng latLng) {
        // After three failures the listener receives null. It is called here without a null check,
        // so it must be registered by then.
        if (time >= MAX_TIMES) {
            mGeoPoiListener.onReceiveGeoPoiComplete(null);
            return;
        }
        final GeoCoder mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Each GeoCoder serves one request and is destroyed as soon as its answer arrives,
                // so a retry always builds a new one.
                mSearch.destroy();
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    time++;
                    getGeoPoiList(latLng);
                } else {
                    // A successful answer with no POIs produces no callback at all, so the
                    // listener may never hear back.
                    if (mGeoPoiListener != null && result.getPoiList() != null && !result.getPoiList().isEmpty()) {
                        mGeoPoiListener.onReceiveGeoPoiComplete(result.getPoiList().get(0));
                    }
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                }
            }

        });

        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    private GeoPoiListener mGeoPoiListener;

    public void registerGeoPoiListener(GeoPoiListener geoPoiListener) {
        mGeoPoiListener = geoPoiListener;
    }

    public interface GeoPoiListener {
        void onReceiveGeoPoiComplete(PoiInfo poiInfo);
    }

    /**
     * 百度地图返回码 10:网络连接阻塞异常 12:AndroidManifest.xml中的key字符串不正确
     * 13:http请求返回值错误 14:AndroidManifest.xml中你的key和密钥对的签名不匹配。
     * 15:服务器解析失败 62:定位失败，没有有效的检查结果。 63:定位失败，没有用于网络定位的检查结果。 68:网络异常，无法定位。
     * 161：网路定位结果，该结果来自于网络。 162：请求串密文解析失败。 167：服务端定位失败，请您检查是否禁用获取位置信息权限。
     * 502|503:key参数错误，请按照说明文档重新申请KEY。 600|601|602|605 AK 签名失败，请按照说明文档重新申请AK。
     * 505：该key没有被授权使用此功能。这里就是百度地图那边设置的问题。 501-700：key验证失败。
     */
    public static boolean isLocateSuccess(int errorCode) {
        // Code 62, 63 or 68, any code from 162 to 167 and any code from 501 to 700 count as
        // failure, and every other code counts as success. For example, 161 returns true and 505
        // returns false.
        switch (errorCode) {
            case 62:
            case 63:
            case 68:
                return false;
        }
        if (errorCode >= 162 && errorCode <= 167) {
            return false;
        }
        if (errorCode >= 501 && errorCode <= 700) {
            return false;
        }
        return true;
    }
}
