/*
 * Forwards every touch on the header or the list to the shared horizontal scroll view. It returns
 * false so the touched view still handles the event itself.
 */
package cn.bravonix.client.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class PriceDescriptionActivity$ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

    final PriceDescriptionActivity activity;

    PriceDescriptionActivity$ListViewAndHeadViewTouchLinstener(PriceDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.mHorizontalScrollView.onTouchEvent(event);
        return false;
    }
}
