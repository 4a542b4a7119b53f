/*
 * Looks up the version name of an installed package through the PackageManager, through a single
 * shared instance created on first use.
 */
package cn.bravonix.client.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取已安装应用的信息
 */
public class AppInfos {

    /**
     * Created lazily by getInstance on the first call.
     */
    private static AppInfos instance;

    public static AppInfos getInstance() {
        if (instance == null) {
            instance = new AppInfos();
        }
        return instance;
    }

    /**
     * 包名为 packageName 的应用的版本名，未安装时为空串
     */
    public String getVersionName(Context context, String packageName) {
        try {
            // Flags 0 asks for only the basic package information, which includes versionName.
            String versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package and a null version name both give "", so callers cannot tell the
            // two apart.
            return "";
        }
    }

    /** 同 getVersionName */
    public String getAppVersionName(Context context, String packageName) {
        return getVersionName(context, packageName);
    }
}
