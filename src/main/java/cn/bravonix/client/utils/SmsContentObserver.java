/*
 * Watches the SMS content provider; on each change it reads the newest inbox message, takes the
 * first standalone run of 4 to 6 digits and hands it to the listener. A static WeakHashMap holds
 * at most one observer per Activity, so register replaces an earlier one and unregister can find
 * it. onChange is delivered on the main thread through a main-looper Handler. A missing SMS
 * permission is logged, not thrown.
 */
package cn.bravonix.client.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信库：收到新短信时取最新一条收件箱短信里的 4~6 位数字验证码交给监听者。
 * 每个页面一个观察者，register 在 onResume、unregister 在 onPause 调用。
 */
public class SmsContentObserver extends ContentObserver {

    /**
     * Changes are watched on the whole SMS tree, including descendant URIs, but the code is read
     * only from the inbox.
     */
    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");
    /**
     * The lookarounds reject digits that are part of longer runs: "code 482913, valid 5 min" gives
     * 482913, while a seven-digit run gives no match.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    /**
     * Weak keys let an entry disappear once its Activity is garbage-collected, even if unregister
     * was never called.
     */
    private static final Map<Activity, SmsContentObserver> observers = new WeakHashMap<Activity, SmsContentObserver>();

    private final Activity activity;
    private final OnGetSMSListener listener;
    /**
     * Kept per observer, so a re-registered page starts with null and will report the same code
     * again.
     */
    private String lastCode;

    /**
     * 收到验证码的回调，实现三个方法中的任意一个即可
     */
    public interface OnGetSMSListener {
        /**
         * The default methods chain onGetSMS to onGetSms to a. An implementer can override any one
         * of them and still receive the code, and overriding none makes the callback do nothing.
         */
        default void onGetSMS(String code) {
            onGetSms(code);
        }

        default void onGetSms(String code) {
            a(code);
        }

        default void a(String code) {
        }
    }

    private SmsContentObserver(Activity activity, OnGetSMSListener listener) {
        super(new Handler(Looper.getMainLooper()));
        this.activity = activity;
        this.listener = listener;
    }

    public static void register(Activity activity, OnGetSMSListener listener) {
        // Clearing any earlier observer first keeps the one-observer-per-Activity rule.
        unregister(activity);
        SmsContentObserver observer = new SmsContentObserver(activity, listener);
        try {
            activity.getContentResolver().registerContentObserver(SMS_URI, true, observer);
            // The observer is stored only after registration succeeds, so a permission failure
            // leaves nothing to unregister.
            observers.put(activity, observer);
        } catch (SecurityException e) {
            LogUtils.warn("SmsContentObserver", "no sms permission");
        }
    }

    public static void unregister(Activity activity) {
        SmsContentObserver observer = observers.remove(activity);
        if (observer != null) {
            activity.getContentResolver().unregisterContentObserver(observer);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String body = readLatestSms();
        if (body == null) {
            return;
        }
        Matcher matcher = CODE_PATTERN.matcher(body);
        if (matcher.find()) {
            String code = matcher.group(1);
            // 同一条短信会触发多次 onChange，只回调一次
            if (!code.equals(lastCode)) {
                lastCode = code;
                listener.onGetSMS(code);
            }
        }
    }

    /**
     * Returns the body of the newest inbox row by date. It returns null for an empty inbox, a null
     * cursor or a SecurityException, and the cursor is always closed in finally.
     */
    private String readLatestSms() {
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(SMS_INBOX_URI, new String[]{"body"}, null, null,
                    "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (SecurityException e) {
            LogUtils.warn("SmsContentObserver", "no sms permission");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
