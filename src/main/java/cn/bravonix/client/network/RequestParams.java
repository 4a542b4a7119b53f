/*
 * Builds the string-to-string parameter map sent with each request. The no-argument constructor
 * pre-fills session, app version, device, channel and current-city keys. The typed put helpers
 * store numbers as their decimal text, so every value stays a String.
 */
package cn.bravonix.client.network;

import android.text.TextUtils;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.utils.ChannelUtil;
import cn.bravonix.client.utils.CommonUtils;

import com.torvenor.RsaMain;

import java.util.HashMap;

/**
 * 描述：自定义请求参数
 */
public class RequestParams extends HashMap<String, String> {
    public RequestParams() {
        super();
        StorageUserLoginInfo mStorageUserLoginInfo = new StorageUserLoginInfo();
        // The session key is added only when a stored token is non-empty; otherwise no session_id
        // key exists at all.
        if (!TextUtils.isEmpty(mStorageUserLoginInfo.currentToken())) {
            put("session_id", mStorageUserLoginInfo.currentToken());
        }
        // All the defaults after the session key sit in one try block. The first exception stops
        // the filling, so the keys after it are missing, yet the constructor still returns a
        // usable map.
        try {
            put("fr", "android_c_" + CommonUtils.getAppVersionCode());
            put("deviceid", CommonUtils.getImei());
            put("macAddress", CommonUtils.getWifiMacAddress());
            // appversion holds the same code as the fr suffix; for example, version code 57 gives
            // fr = android_c_57 and appversion = 57.
            putInt("appversion", CommonUtils.getAppVersionCode());
            put("uniqueId", ApplicationController.getInstance().getUniqueId());
            put("dvkey", RsaMain.a(ApplicationController.getInstance().getApplicationContext()));
            if (!TextUtils.isEmpty(ChannelUtil.getChannel(ApplicationController.getInstance()))) {
                put("from_detail", ChannelUtil.getChannel(ApplicationController.getInstance()));
            }
            // findCurrentCity(false) may return null, in which case no cityCode key is sent.
            CityData.CityEntity myCity = new StorageCityData().findCurrentCity(false);
            if (myCity != null) {
                putInt("cityCode", myCity.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Older API: the same defaults, with the given session token in place of the stored one
     * (an empty token keeps the stored one).
     */
    public RequestParams(String token) {
        // Calling this() first is what lets the given token win, because the later put replaces
        // the stored value under the same key.
        this();
        if (!TextUtils.isEmpty(token)) {
            put("session_id", token);
        }
    }

    /**
     * 填充整型参数
     */
    public String putInt(String key, int integer) {
        // Returns the previous value under the key, or null, as HashMap.put does; for example,
        // putInt("cityCode", 310) stores "310".
        return super.put(key, String.valueOf(integer));
    }

    /**
     * 填充参数, any value as its text.
     */
    public String putString(String key, Object value) {
        // String.valueOf on a null value stores the four-letter text "null", not a null entry.
        return super.put(key, String.valueOf(value));
    }

    /**
     * 设置浮点参数
     */
    public String putFloat(String key, float value) {
        return super.put(key, String.valueOf(value));
    }

    /**
     * 填充Double型参数
     */
    public String putDouble(String key, double value) {
        return super.put(key, String.valueOf(value));
    }
}
