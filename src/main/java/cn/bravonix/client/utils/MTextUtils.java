/*
 * Builds a SpannableString that colours or resizes one range of a text. Every public method
 * funnels into span, which clamps the range and attaches exactly one span; int colours first pass
 * through resolveColor, while String colours are parsed with Color.parseColor. Many public names
 * are aliases of applySpans or getColorSpan.
 */
package cn.bravonix.client.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import cn.bravonix.client.application.ApplicationController;

/**
 * 文本局部着色、放大。color 既可以是颜色值（如 Color.parseColor 的结果），
 * 也可以是颜色资源 id（如 R.color.xxx）。start/end 为 [start, end) 区间，越界时收进文本范围。
 * 别名：applySpans、colorText、highlight、colorize、getColorSpannableString。
 */
public class MTextUtils {

    private static final float BIG_TEXT_SCALE = 1.5f;
    private static final float SMALL_TEXT_SCALE = 0.8f;

    private static int resolveColor(int color) {
        Context context = ApplicationController.getInstance();
        if (context != null) {
            try {
                // getResourceTypeName throws for a value that is not a resource id, which lands in
                // the catch and keeps the int as a colour; any int that does name a colour
                // resource is read as that resource.
                if ("color".equals(context.getResources().getResourceTypeName(color))) {
                    return context.getResources().getColor(color);
                }
            } catch (Exception e) {
                // 不是资源 id，按颜色值处理
            }
        }
        // Without an application instance, no resource lookup is tried.
        return color;
    }

    private static SpannableString span(String text, Object what, int start, int end) {
        // null text becomes an empty string and gets an empty span.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int length = spannable.length();
        // Clamping example for "abc": start -2, end 10 gives [0, 3); start 5, end 1 gives [3, 3),
        // an empty span.
        start = Math.max(0, Math.min(start, length));
        end = Math.max(start, Math.min(end, length));
        // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the range does not take
        // the style.
        spannable.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static SpannableString applySpans(String text, int color, int start, int end) {
        return span(text, new ForegroundColorSpan(resolveColor(color)), start, end);
    }

    public static SpannableString colorText(String text, int color, int start, int end) {
        return applySpans(text, color, start, end);
    }

    public static SpannableString highlight(String text, int color, int start, int end) {
        return applySpans(text, color, start, end);
    }

    /**
     * color 为 "#rrggbb" 形式的颜色串
     */
    public static SpannableString highlight(String text, String color, int start, int end) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        return applySpans(text, Color.parseColor(color), start, end);
    }

    public static SpannableString colorize(String text, int color, int start, int end) {
        return applySpans(text, color, start, end);
    }

    public static SpannableString getColorSpannableString(String text, int color, int start, int end) {
        return applySpans(text, color, start, end);
    }

    /**
     * [start, end) 的文字着色，color 为 "#rrggbb" 形式。别名：highlightText、highlightRange。
     */
    public static SpannableString getColorSpan(String text, String color, int start, int end) {
        return applySpans(text, Color.parseColor(color), start, end);
    }

    public static SpannableString highlightText(String text, String color, int start, int end) {
        return getColorSpan(text, color, start, end);
    }

    public static SpannableString highlightRange(String text, String color, int start, int end) {
        return getColorSpan(text, color, start, end);
    }

    /**
     * [start, end) 的文字放大 1.5 倍
     */
    public static SpannableString bigText(String text, int start, int end) {
        return span(text, new RelativeSizeSpan(BIG_TEXT_SCALE), start, end);
    }

    /**
     * [start, end) 的文字缩小为 0.8 倍
     */
    public static SpannableString getFormatedSmallSpannedSize(String text, int start, int end) {
        return span(text, new RelativeSizeSpan(SMALL_TEXT_SCALE), start, end);
    }

    /**
     * String.format(format, arg), coloured from start to the end; color is "#rrggbb".
     */
    public static SpannableString getFormatedSpannableTextL(String format, String color, String arg, int start) {
        // Formats with the default locale; example: format "共%s元", arg "30", start 1 gives "共30元"
        // with "30元" coloured, i.e. [1, 4).
        String text = String.format(format, arg);
        return getColorSpan(text, color, start, text.length());
    }
}
