/*
 * Reads the channel name from the application's manifest meta-data once and keeps it in a static
 * field for later calls.
 */
package cn.bravonix.client.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 渠道名：取 AndroidManifest 里 application 的 meta-data "UMENG_CHANNEL"，没有时为空串。
 * 第一次读到后缓存。
 */
public class ChannelUtil {

    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    private static String channel;

    public static String getChannel(Context context) {
        // A cached empty string also counts, so a missing entry is looked up only once per
        // process.
        if (channel != null) {
            return channel;
        }
        String value = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(CHANNEL_KEY) != null) {
                // String.valueOf turns a non-string meta-data value, such as a number, into text.
                value = String.valueOf(metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            value = "";
        }
        channel = value;
        return channel;
    }
}
