package cn.bravonix.client.utils;

public class BaiduLbsUtils {
    /**
     * Bounds are inclusive: 162 and 700 are invalid, while 161 and 701 are valid.
     */
    public static boolean isValidResultCode(int code) {
        // false for the listed error codes and error code ranges
        return code != 62
                && code != 63
                && code != 68
                && (code < 162 || code > 167)
                && (code < 501 || code > 700);
    }
}
