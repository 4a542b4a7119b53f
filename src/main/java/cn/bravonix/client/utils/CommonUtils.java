/*
 * Static helpers grouped by concern: toasts and analytics events, package version and device
 * identifiers, screen and view checks, map car icons and fare data read from the app's data
 * dictionary, MD5 and DES encoding, and phone, city and number formatting. Methods that take no
 * Context, such as showToast, getImei and getPayMethodName, reach the application through
 * appContext(), so they need ApplicationController's instance to exist. Many public methods are
 * plain aliases that delegate to one named method, so behaviour changes belong in the target, not
 * the alias. The only mutable shared state is the lazily created main-thread Handler used by
 * showToast.
 */
package cn.bravonix.client.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.bravonix.client.BuildConfig;
import cn.bravonix.client.R;
import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.DataDictionary;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 通用工具类：提示、埋点、设备信息、版本号、加密、城市名和格式化。
 * 单字母方法（a、b、e、k、l、m）与同一行注释里的具名方法相同。
 */
public class CommonUtils {

    /**
     * Key material for encryptDes; DESKeySpec reads its first eight bytes as the DES key, so the
     * text must encode to at least eight UTF-8 bytes.
     */
    private static final String DES_KEY = "bRvNx_c1";

    /**
     * Created on the first toast requested from a background thread and reused afterwards; it is
     * bound to the main looper so posted toasts run on the UI thread.
     */
    private static Handler mainHandler;

    /**
     * Returns the application object, which may be null before it is created; callers such as
     * showToast and reportEvent check for that.
     */
    private static Context appContext() {
        return ApplicationController.getInstance();
    }

    // ------------------------------------------------------------------ 提示与埋点

    /**
     * 在主线程弹出短提示；空文本不弹。
     */
    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg) || appContext() == null) {
            return;
        }
        // Toasts need a looper thread, so on the main thread the toast is shown directly, while
        // any other thread hands it to mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /** 关闭页面上的对话框：对话框显示中且页面未结束时才关闭。 */
    public static void dismissDialog(Activity activity, Dialog dialog) {
        // A dialog that is not showing, or whose activity is finishing, is left alone; activity is
        // only consulted once the dialog is non-null and showing.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    /** 同 showToast */
    public static void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * 友盟事件统计
     */
    public static void reportEvent(String eventId) {
        if (appContext() != null) {
            // Nothing is recorded when the application instance is not yet available.
            MobclickAgent.onEvent(appContext(), eventId);
        }
    }

    /** 同 reportEvent */
    public static void trackEvent(String eventId) {
        reportEvent(eventId);
    }

    // ------------------------------------------------------------------ 版本与设备

    private static PackageInfo packageInfo() {
        // Any failure, including a null application context, yields null so the version getters
        // fall back to BuildConfig.
        try {
            Context context = appContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 版本号；读不到包信息时用 BuildConfig 里的版本号
     */
    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        // A zero or negative versionCode is treated like missing package info.
        if (info != null && info.versionCode > 0) {
            return info.versionCode;
        }
        return BuildConfig.versionCode;
    }

    /** 同 getAppVersionCode */
    public static int getVersionCode() {
        return getAppVersionCode();
    }

    /**
     * 版本名；读不到包信息时用 BuildConfig 里的版本名
     */
    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        // An empty versionName also falls back to BuildConfig.
        if (info != null && !TextUtils.isEmpty(info.versionName)) {
            return info.versionName;
        }
        return BuildConfig.versionName;
    }

    /** 同 getAppVersionName */
    public static String getVersionName() {
        return getAppVersionName();
    }

    /**
     * 手机串号；取不到（无权限或无电话模块）时用 ANDROID_ID
     */
    public static String getImei() {
        Context context = appContext();
        String imei = null;
        try {
            // Exceptions here, for example a SecurityException when the phone-state permission is
            // missing, are swallowed so the ANDROID_ID fallback still runs.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            imei = null;
        }
        // Empty covers both null and "" from getDeviceId; the result is never null, and is "" when
        // both sources fail.
        if (TextUtils.isEmpty(imei)) {
            try {
                imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                imei = null;
            }
        }
        return imei == null ? "" : imei;
    }

    /** 同 getImei */
    public static String getDeviceId() {
        return getImei();
    }

    /**
     * wifi 的 mac 地址，取不到时为空串
     */
    public static String getWifiMacAddress() {
        try {
            // Uses the application context for the Wi-Fi service; any exception, including a null
            // application, ends in the empty-string return.
            WifiManager wifi = (WifiManager) appContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 运营商名称："中国移动"、"中国联通"、"中国电信"，其他为空串
     */
    public static String getOperatorName() {
        String operator = null;
        try {
            TelephonyManager tm = (TelephonyManager) appContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getSimOperator gives the SIM operator's numeric code as a string; the groups
                // below compare it exactly, so an empty or unlisted code falls through to "".
                operator = tm.getSimOperator();
            }
        } catch (Exception e) {
            operator = null;
        }
        if (operator == null) {
            return "";
        }
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004")
                || operator.equals("46007") || operator.equals("46008")) {
            return "中国移动";
        } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
            return "中国联通";
        } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            return "中国电信";
        }
        return "";
    }

    /**
     * 是否装有微信客户端
     */
    public static boolean isWeChatInstalled(Context context) {
        try {
            // Installation is detected by whether the package manager knows the fixed package
            // name: a lookup that throws NameNotFoundException means not installed.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Uses the application context; same result as the Context overload.
     */
    public static boolean isWeChatInstalled() {
        return isWeChatInstalled(appContext());
    }

    /** 同 isWeChatInstalled */
    public static boolean isWeixinInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    /** 同 isWeChatInstalled */
    public static boolean isWeixinAvailable(Context context) {
        return isWeChatInstalled(context);
    }

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Devices without a vibrator service are silently skipped.
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * 系统的 GPS 定位是否打开
     */
    public static boolean isOpenGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, so network-based location being on still returns false.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开系统的位置（GPS）设置页
     */
    public static void openGPS(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets the settings page start from a non-Activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ------------------------------------------------------------------ 屏幕与界面

    /**
     * @return {宽, 高}，单位像素
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int dip2px(Context context, float dp) {
        // The cast drops any fractional part of UnitUtil's result, truncating toward zero.
        return (int) UnitUtil.dip2px(context, dp);
    }

    /** 同 dip2px */
    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * fragment 仍挂在未结束的 activity 上时为 true
     */
    public static boolean isFragmentAlive(Fragment fragment) {
        // The checks short-circuit in order, so a null fragment never reaches isAdded; a fragment
        // being removed or detached counts as gone even while its activity lives.
        if (fragment == null || !fragment.isAdded() || fragment.isDetached() || fragment.isRemoving()) {
            return false;
        }
        Activity activity = fragment.getActivity();
        // getActivity can be null for a fragment in transition, which also counts as not alive.
        return activity != null && !activity.isFinishing();
    }

    /** 同 isFragmentAlive */
    public static boolean isFragmentActive(Fragment fragment) {
        return isFragmentAlive(fragment);
    }

    /**
     * 焦点在输入框上、且按下点落在该输入框之外时为 true
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v instanceof EditText) {
            // location receives the view's top-left corner in window coordinates; the box is that
            // corner plus the view's width and height.
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            // Comparisons are strict, so a touch exactly on an edge counts as outside;
            // non-EditText views always return false.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 把图片画在纯色底上（透明处显示为该颜色），返回新图；图片为 null 时返回 null
     */
    public static android.graphics.Bitmap fillBackground(int color, android.graphics.Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The copy is ARGB_8888 at the source size; the colour is painted first so that the bitmap
        // drawn on top shows it through transparent pixels. The source bitmap is left untouched.
        android.graphics.Bitmap result = android.graphics.Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(result);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * 地图上的车辆图标（各车型共用一个图标）
     */
    public static BitmapDescriptor getCarMarker(int carType) {
        // carType is not used; every type gets the same drawable.
        return BitmapDescriptorFactory.fromResource(R.drawable.icon_gps_car);
    }

    /** 同 getCarMarker */
    public static BitmapDescriptor getCarTypeIcon(int carType) {
        return getCarMarker(carType);
    }

    /**
     * 一级车型下的全部二级车型：数据字典里该车型各 category 的 detailType，按字典顺序；字典里没有该车型时为空列表
     */
    public static List<Integer> getSonCarType(int carType) {
        List<Integer> sonCarTypes = new ArrayList<Integer>();
        // Reads the current data dictionary from the application's memento; a null car section
        // gives an empty list.
        DataDictionary.Car car = ApplicationController.getInstance().getDataDictionaryMemento().get().getCar();
        DataDictionary.Car.CarContent carContent = car == null ? null : car.getCar().get(carType);
        if (carContent != null && carContent.getCategory() != null) {
            // Order follows the category collection; duplicate detailType values are kept.
            for (DataDictionary.Car.CarContent.CateGory category : carContent.getCategory()) {
                sonCarTypes.add(category.getDetailType());
            }
        }
        return sonCarTypes;
    }

    /**
     * 某城市某车型的计费说明：数据字典 cityCustomer 里该城市该车型的键值（start_price、start_km、up_price、
     * night_price、night_start、night_end、wait_desc，车型名以车型号为键）；没有时为空 Map
     */
    public static Map<String, String> getCarContent(int carType, int cityCode) {
        DataDictionary.CityCustomerCar cityCustomerCar = ApplicationController.getInstance().getDataDictionaryMemento().get().getCityCustomerCar();
        DataDictionary.CityCustomerCar.CityCustomerCarContent city = cityCustomerCar == null ? null
                : cityCustomerCar.getCityCustomer().get(cityCode);
        // A missing city, or a city without this car type, returns a new empty map, so callers can
        // read keys without a null check.
        if (city != null && city.getCar().get(carType) != null) {
            return city.getCar().get(carType);
        }
        return new HashMap<String, String>();
    }

    // ------------------------------------------------------------------ 加密

    /**
     * 32 位小写 md5，null 当作空串
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes("UTF-8") fixes the byte encoding so the digest does not depend on the
            // device charset; any exception yields "".
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff makes the byte unsigned so %02x prints exactly two hex digits,
                // e.g. -1 becomes "ff"; 16 digest bytes give 32 characters.
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 密码加密后再上传：md5 */
    public static String encryptPassword(String password) {
        return md5(password);
    }

    /**
     * DES 加密（ECB/PKCS5Padding），结果为不换行的 Base64
     */
    public static String encryptDes(String text) {
        try {
            DESKeySpec keySpec = new DESKeySpec(DES_KEY.getBytes("UTF-8"));
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            // PKCS5 padding rounds the ciphertext up to the next multiple of 8 bytes, so even
            // empty or null input yields 8 bytes, which NO_WRAP Base64 renders as 12 characters; 8
            // input bytes give 16 bytes and 24 characters.
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] result = cipher.doFinal((text == null ? "" : text).getBytes("UTF-8"));
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure returns ""; a successful call never does, since the ciphertext is at
            // least 8 bytes.
            return "";
        }
    }

    /** 同 encryptDes */
    public static String encrypt(String text) {
        return encryptDes(text);
    }

    /** 同 encryptDes */
    public static String sign(String text) {
        return encryptDes(text);
    }

    // ------------------------------------------------------------------ 文本与格式

    public static boolean isNumeric(String str) {
        // null and "" are not numeric.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts any Unicode digit, not just 0-9, while a sign or decimal
            // point fails, so "-1" and "1.5" are false; there is no length limit, so the value may
            // not fit in a number type.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 去掉城市名末尾的"市"，如 "北京市" -> "北京"；null 原样返回
     */
    public static String trimCitySuffix(String cityName) {
        if (cityName == null) {
            return null;
        }
        // Trimming happens before the check, so the returned name is trimmed even when no suffix
        // is removed.
        cityName = cityName.trim();
        // The length guard keeps a lone "市" as it is; only one trailing character is removed, so
        // "市市" becomes "市".
        if (cityName.length() > 1 && cityName.endsWith("市")) {
            return cityName.substring(0, cityName.length() - 1);
        }
        return cityName;
    }

    /**
     * 去掉末尾的"县"，如 "三河县" -> "三河"；null 原样返回
     */
    public static String trimCountySuffix(String cityName) {
        if (cityName == null) {
            return null;
        }
        cityName = cityName.trim();
        // Same rules as trimCitySuffix but for the county suffix; a lone "县" stays unchanged.
        if (cityName.length() > 1 && cityName.endsWith("县")) {
            return cityName.substring(0, cityName.length() - 1);
        }
        return cityName;
    }

    /** 同 trimCitySuffix */
    public static String formatCityName(String cityName) {
        return trimCitySuffix(cityName);
    }

    /** 同 trimCitySuffix */
    public static String formatCity(String cityName) {
        return trimCitySuffix(cityName);
    }

    /**
     * 11 位、1 开头的手机号
     */
    public static boolean isPhoneNumber(String phone) {
        // The phone is trimmed only for the test, so " 13800000000 " passes while the caller still
        // holds the spaced string.
        return phone != null && phone.trim().matches("^1\\d{10}$");
    }

    /** 同 isPhoneNumber */
    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    /**
     * 去掉号码里的空格、横线和 +86 前缀；null 变为空串
     */
    public static String normalizePhone(String phone) {
        if (phone == null) {
            return "";
        }
        // Example: "+86 138-0000-0000" loses spaces and dashes to "+8613800000000", then the +86
        // prefix to "13800000000".
        String result = phone.replace(" ", "").replace("-", "");
        if (result.startsWith("+86")) {
            result = result.substring(3);
        } else if (result.startsWith("86") && result.length() == 13) {
            result = result.substring(2);
        }
        return result;
    }

    /**
     * 取整数部分并补足 4 位，如 1234.5 -> "1234"，12.3 -> "0012"
     */
    public static String formatNumber(double number) {
        // The cast truncates toward zero and %04d pads with zeros to four characters including a
        // sign: -5.7 gives "-005", 12345.6 gives "12345" with nothing cut, and NaN gives "0000".
        return String.format(Locale.US, "%04d", (long) number);
    }

    /** 同 formatNumber */
    public static String a(Double number) {
        // A null Double is treated as 0, giving "0000".
        return formatNumber(number == null ? 0 : number.doubleValue());
    }

    /**
     * 秒级时间戳 -> "yyyy-MM-dd HH:mm"（东八区），同 Clock.formatTime
     */
    public static String formatTime(long timeSeconds) {
        return Clock.formatTime(timeSeconds);
    }

    public static String urlEncode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // Form encoding: a space becomes "+" and non-ASCII characters become UTF-8 percent
            // escapes, e.g. "a b" -> "a+b".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * 把 \\uXXXX 转义还原成字符，如 "\\u4e2d" -> "中"
     */
    public static String unescapeUnicode(String text) {
        if (text == null) {
            return null;
        }
        // Matches a backslash, u and exactly four hex digits; shorter sequences are left as they
        // are.
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 价格去掉多余的小数位，如 "12.50" -> "12.5"，"30.00" -> "30"；不是数字时原样返回
     */
    public static String formatPrice(String price) {
        if (price == null) {
            return price;
        }
        try {
            // US symbols keep "." as the decimal separator whatever the device locale; more than
            // two decimals are rounded, e.g. "3.14159" -> "3.14", and no grouping separators are
            // added.
            return new java.text.DecimalFormat("#.##", java.text.DecimalFormatSymbols.getInstance(Locale.US))
                    .format(Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * 订单支付方式的名称：1 余额，2 月结，5 支付宝，31 发货人付款，32 收货人付款；其他为空串
     */
    public static String getPayMethodName(int paymentMode) {
        // Codes are compared exactly; any other code, such as 3 or 30, returns "".
        switch (paymentMode) {
            case 1:
                return appContext().getString(R.string.label_balance);
            case 2:
                return appContext().getString(R.string.label_payment_selected_dialog_radio_monthpay);
            case 5:
                return appContext().getString(R.string.label_payment_selected_dialog_radio_alipay);
            case 31:
                return appContext().getString(R.string.label_payment_selected_dialog_radio_shipperpay);
            case 32:
                return appContext().getString(R.string.label_payment_selected_dialog_radio_consigneepay);
            default:
                return "";
        }
    }

    /** 是否已是规范的城市名（末尾没有"市"） */
    public static boolean isCityName(String cityName) {
        // null counts as normalised; because trimCitySuffix also trims, a name with surrounding
        // spaces, like " 北京", returns false.
        return cityName == null || cityName.equals(trimCitySuffix(cityName));
    }

    /** 规范城市名称：同 trimCitySuffix */
    public static String toCityName(String cityName) {
        return trimCitySuffix(cityName);
    }
}
