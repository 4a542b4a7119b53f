/*
 * Converts density-independent pixels to unrounded float pixels with the display metrics of the
 * given Resources; the three Context overloads only fetch context.getResources() and delegate.
 */
package cn.bravonix.client.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp 与像素的换算，结果为 float 像素。dipToPx、dpToPx、dip2px 相同。
 */
public class UnitUtil {

    public static float dipToPixels(float dip, Resources resources) {
        // Example: with a display density of 2.0, 16 dip gives 32.0f.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
    }

    public static float dipToPx(Context context, float dip) {
        return dipToPixels(dip, context.getResources());
    }

    public static float dpToPx(Context context, float dp) {
        return dipToPixels(dp, context.getResources());
    }

    public static float dip2px(Context context, float dp) {
        return dipToPixels(dp, context.getResources());
    }
}
