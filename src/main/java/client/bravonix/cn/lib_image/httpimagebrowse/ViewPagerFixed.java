/*
 * Both of ViewPager's touch entry points are wrapped so that an IllegalArgumentException from its
 * pointer handling drops that single event, reported as unhandled, instead of crashing. Other
 * exceptions and events pass through unchanged.
 */
package client.bravonix.cn.lib_image.httpimagebrowse;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 浏览大图用的 ViewPager：双指缩放 PhotoView 时 ViewPager 会因手指序号失效抛
 * IllegalArgumentException（pointerIndex out of range），这里忽略这次事件。
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // Only this event is lost; the next event goes to ViewPager again.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }
}
