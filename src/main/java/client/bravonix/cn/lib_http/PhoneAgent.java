package client.bravonix.cn.lib_http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * 设备信息: the value of the PhoneAgent request header, naming the app, its version and the
 * device it runs on.
 */
public class PhoneAgent {

    private static String phoneAgent;

    /**
     * Built once and cached, e.g. "cn.bravonix.client/1.0(55);Android 15;Google Pixel".
     */
    public static String getPhoneAgent(Context context) {
        if (phoneAgent == null) {
            String version = "";
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = info.versionName + "(" + info.versionCode + ")";
            } catch (Exception e) {
                e.printStackTrace();
            }
            String agent = context.getPackageName() + "/" + version + ";Android " + Build.VERSION.RELEASE
                    + ";" + Build.MANUFACTURER + " " + Build.MODEL;
            phoneAgent = ascii(agent);
        }
        return phoneAgent;
    }

    // 请求头只能包含可见 ASCII 字符
    private static String ascii(String value) {
        StringBuilder builder = new StringBuilder();
        for (char c : value.toCharArray()) {
            builder.append(c >= 0x20 && c < 0x7f ? c : '_');
        }
        return builder.toString();
    }
}
