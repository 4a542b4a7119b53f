/*
 * Static helpers that build rounded-corner backgrounds and state-dependent text colours for views.
 * Each background method builds GradientDrawables with equal corner radii in pixels and wraps them
 * in a StateListDrawable. When a pressed state is present, it is added before the catch-all state.
 * The text method builds a ColorStateList the same way, with specific states first and the default
 * last.
 */
package cn.bravonix.client.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

public class PictureUtil {

    /**
     * 设置文本的背景色
     * @param context
     * @param normalId  普通和点击状态的颜色Id
     * @param pressedId 未使用
     */
    public static void setStateBackgroundRes(Context context, TextView tv,int normalId,int pressedId){
        // The radius is fixed at 8 dp and converted to pixels through UnitUtil.
        float radius = UnitUtil.dip2px(context, 8);
        GradientDrawable bgn = new GradientDrawable();
        // Eight values give an x and y radius for each of the four corners, top-left clockwise, so
        // every corner gets the same rounding.
        bgn.setCornerRadii(new float[]{radius,radius,radius,radius,radius,radius,radius,radius});
        bgn.setColor(context.getResources().getColor(normalId));
        GradientDrawable bgp = new GradientDrawable();
        bgp.setCornerRadii(new float[]{radius,radius,radius,radius,radius,radius,radius,radius});
        bgp.setColor(context.getResources().getColor(normalId));

        StateListDrawable bg = new StateListDrawable();
        // The pressed entry must come before the empty state set. StateListDrawable uses the first
        // entry that matches, and the empty set matches every state, so adding it first would hide
        // the pressed look.
        bg.addState(new int[]{ android.R.attr.state_pressed }, bgp);
        bg.addState(new int[]{}, bgn);
        tv.setBackgroundDrawable(bg);
    }
    /**
     * 设置文本的背景色
     * @param context
     * @param pressedId 点击状态颜色
     * @param normalId  普通状态颜色
     */
    public static void setStateBackgroundColorRadius(Context context,TextView tv,String pressedId,String normalId,int radius){
        // radius is in dp; for example, a value of 4 becomes 4 times the screen density in pixels.
        float length = UnitUtil.dip2px(context, radius);
        GradientDrawable bgn = new GradientDrawable();
        bgn.setCornerRadii(new float[]{length,length,length,length,length,length,length,length});
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an unparsable string, before any background is set.
        bgn.setColor(Color.parseColor(normalId));
        GradientDrawable bgp = new GradientDrawable();
        bgp.setCornerRadii(new float[]{length,length,length,length,length,length,length,length});
        bgp.setColor(Color.parseColor(pressedId));

        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{ android.R.attr.state_pressed }, bgp);
        bg.addState(new int[]{}, bgn);
        tv.setBackgroundDrawable(bg);
    }
    /**
     * 设置文本的背景色
     * @param context
     * @param pressedId 点击状态颜色Id
     * @param normalId  普通状态颜色Id
     */
    public static void setStateBackgroundResRadius(Context context,TextView tv,int pressedId,int normalId,int mRadius){
        float radius = UnitUtil.dip2px(context, mRadius);
        GradientDrawable bgn = new GradientDrawable();
        bgn.setCornerRadii(new float[]{radius,radius,radius,radius,radius,radius,radius,radius});
        bgn.setColor(context.getResources().getColor(normalId));
        GradientDrawable bgp = new GradientDrawable();
        bgp.setCornerRadii(new float[]{radius,radius,radius,radius,radius,radius,radius,radius});
        // Unlike setStateBackgroundRes, the pressed drawable here takes its own colour resource.
        bgp.setColor(context.getResources().getColor(pressedId));

        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{ android.R.attr.state_pressed }, bgp);
        bg.addState(new int[]{}, bgn);
        tv.setBackgroundDrawable(bg);
    }

    /**
     * 设置文本的背景色
     * @param context
     * @param colorId
     */
    public static void setBackgroundColor(final Context context,View tv,String colorId){
       // The radius is again fixed at 8 dp.
       float radius = UnitUtil.dip2px(context, 8);
        GradientDrawable bgn = new GradientDrawable();
        bgn.setCornerRadii(new float[]{radius,radius,radius,radius,radius,radius,radius,radius});
        bgn.setColor(Color.parseColor(colorId));
        StateListDrawable bg = new StateListDrawable();
        // There is only the catch-all state, so this background looks the same when pressed.
        bg.addState(new int[]{}, bgn);
        tv.setBackgroundDrawable(bg);
    }

    /**
     * 设置文本的背景色
     * @param context
     * @param colorId
     */
    public static void setBackgroundColorRadius(final Context context,View tv,String colorId,int mRadius){
        // mRadius is in dp, like the radius argument of setStateBackgroundColorRadius.
        float radius = UnitUtil.dip2px(context, mRadius);
        GradientDrawable bgn = new GradientDrawable();
        bgn.setCornerRadii(new float[]{radius,radius,radius,radius,radius,radius,radius,radius});
        bgn.setColor(Color.parseColor(colorId));
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{}, bgn);
        tv.setBackgroundDrawable(bg);
    }

    /**
     * 设置文本的颜色
     * @param pressedId 点击、选择状态颜色
     * @param normalId  普通状态颜色
     */
    public static void setTextColorState(TextView tv,String pressedId,String normalId){
        // colors is index-aligned with states below. Pressed, selected and checked all use the
        // pressed colour, and the last entry is the default.
        int[] colors = new int[] {
                Color.parseColor(pressedId),
                Color.parseColor(pressedId),
                Color.parseColor(pressedId),
                Color.parseColor(normalId) };
        // ColorStateList picks the first matching row. A selected view that is not pressed matches
        // states[1] and gets the pressed colour. The empty row must stay last, or it would match
        // first every time.
        int[][] states = new int[4][];
        states[0] = new int[] { android.R.attr.state_pressed };
        states[1] = new int[] { android.R.attr.state_selected };
        states[2] = new int[] { android.R.attr.state_checked };
        states[3] = new int[] {};
        tv.setTextColor(new ColorStateList(states, colors));
    }
}
