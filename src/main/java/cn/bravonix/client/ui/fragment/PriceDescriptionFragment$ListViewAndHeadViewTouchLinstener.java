/*
 * Forwards every touch on the header or the list to the header's horizontal scroll view, so one
 * horizontal drag scrolls the header, whose scroll listeners then move the rows.
 */
package cn.bravonix.client.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 注意ListView和HeadView同时左右滑动, 依次触发两个tounchLinstener
 * 保证了ListView和HeadView同时滑动
 **/
class PriceDescriptionFragment$ListViewAndHeadViewTouchLinstener implements android.view.View.OnTouchListener {
    final PriceDescriptionFragment fragment;

    PriceDescriptionFragment$ListViewAndHeadViewTouchLinstener(PriceDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 应用MyHScrollView的onTouchEvent
        fragment.mHorizontalScrollView.onTouchEvent(event);
        // Returning false lets the touched view still handle the event itself, so the list keeps
        // its vertical scrolling.
        return false;
    }
}
