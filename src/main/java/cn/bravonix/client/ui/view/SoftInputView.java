/*
 * Linear layout that reports each height change to one registered listener: true when it got
 * shorter, false otherwise. This lets a screen react when the soft keyboard resizes it. The
 * measure and layout overrides only delegate to LinearLayout.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SoftInputView extends LinearLayout {
    private String TAG = SoftInputView.class.getSimpleName();

    public SoftInputView(Context context) {
        super(context);
    }

    public SoftInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != listener) {
            // On the first size assignment oldh is 0, so h < 0 is false and the listener gets
            // false; an unchanged height also gives false.
            listener.onSizeChanged(h < oldh);
        }
    }

    public interface OnSizeChangedListener {


        /**
         * @param show true when the view became shorter, e.g. the soft keyboard opened
         */
        void onSizeChanged(boolean show);
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops the notifications.
     */
    private OnSizeChangedListener listener;
    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }
}
