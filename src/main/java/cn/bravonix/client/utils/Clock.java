/*
 * Keeps an estimate of server time by pairing the last server timestamp, in seconds, with a
 * reading of the device's monotonic clock taken at the same moment, then adding the time elapsed
 * since. setServerTime must be called after a sync; until then both fields are zero and reads fall
 * back to the device wall clock. Dates, calendars and formatted strings all derive from
 * getServerTimeSeconds and are rendered in the GMT+8 zone.
 */
package cn.bravonix.client.utils;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Clock {

    private static long serverTimeSeconds;

    /**
     * Holds SystemClock.elapsedRealtime() from the moment of sync, which is in milliseconds since
     * boot, so elapsed differences below are divided by 1000.
     */
    private static long bootElapsedSeconds;
    // 东八区 时区
    public static String ZONE_ID = "GMT+8";

    public static void setServerTime(long timeSeconds) {
        Clock.serverTimeSeconds = timeSeconds;
        bootElapsedSeconds = SystemClock.elapsedRealtime();
    }

    /**
     * 获取服务器时间，单位为时间戳，精度为秒，若客户端未与服务器同步，使用的是系统时间
     */
    public static long getServerTimeSeconds() {
        long current = 0;
        if (bootElapsedSeconds == 0 || serverTimeSeconds == 0) {
            current = System.currentTimeMillis() / 1000;
        } else {
            // Example: synced to 1000 s when elapsedRealtime read 5000 ms; at 12500 ms the elapsed
            // time is 7500 ms, giving 7 + 1000 = 1007. Integer division drops partial seconds.
            // elapsedRealtime keeps counting during sleep and ignores wall-clock changes.
            long elapsed = SystemClock.elapsedRealtime() - bootElapsedSeconds;
            current = elapsed / 1000 + serverTimeSeconds;
        }

        return current;
    }

    /**
     * 服务器时间（秒级时间戳）的字符串形式
     */
    public static String now() {
        return String.valueOf(getServerTimeSeconds());
    }

    /**
     * 将时间戳转化为yyyy-MM-dd HH:mm格式的字符串
     * 
     * @param timeSeconds 秒级时间戳
     */
    public static String formatTime(long timeSeconds) {
        // A new formatter is made on each call. The seconds value is scaled to milliseconds for
        // Date, and the output uses GMT+8 whatever the device zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone(ZONE_ID));
        return format.format(new Date(timeSeconds * 1000));
    }

    /**
     * 将时间戳转化为yyyy-MM-dd HH:mm格式的字符串
     * 
     * @param str 秒级时间戳字符串
     */
    public static String formatTimeString(String str) {
        return formatTime(Long.parseLong(str));
    }

    /**
     * 获取服务器日期
     */
    public static Date getServerDate() {
        return new Date(getServerTimeSeconds() * 1000);
    }

    /**
     * 获取服务器日历
     */
    public static Calendar getServerCalendar() {
        Calendar serverCalendar = Calendar.getInstance();
        serverCalendar.setTimeZone(TimeZone.getTimeZone(ZONE_ID));
        serverCalendar.setTime(getServerDate());
        return serverCalendar;
    }
}
