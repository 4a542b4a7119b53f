/*
 * Forwards tagged messages to android.util.Log at a chosen level, each call guarded by the build
 * flag read in isOpen, with null messages replaced by text.
 */
package cn.bravonix.client.utils;

import android.util.Log;

import cn.bravonix.client.BuildConfig;

/**
 * 日志工具类。BuildConfig.loggingEnabled 为 false 时不输出任何日志。
 * log/debug/info/warn/error 与 android.util.Log 的 i/d/i/w/e 对应；短名 d、i、e 是同样的输出。
 */
public class LogUtils {

    private static boolean isOpen() {
        // Read on every call; there is no runtime switch.
        return BuildConfig.loggingEnabled;
    }

    private static String text(String msg) {
        // android.util.Log throws on a null message, so null is logged as the text "null".
        return msg == null ? "null" : msg;
    }

    public static void log(String tag, String msg) {
        // log and info both write at info level, so they are interchangeable.
        if (isOpen()) {
            Log.i(tag, text(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (isOpen()) {
            Log.d(tag, text(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (isOpen()) {
            Log.i(tag, text(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (isOpen()) {
            Log.w(tag, text(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (isOpen()) {
            Log.e(tag, text(msg));
        }
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
