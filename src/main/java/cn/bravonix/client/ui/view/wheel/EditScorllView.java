package cn.bravonix.client.ui.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its size changes (e.g. when the soft keyboard opens or closes), so the
 * page can scroll its input box into view.
 */
public class EditScorllView extends ScrollView {

    private onSizeChangedListener mOnSizeChangedListener;

    public EditScorllView(Context context) {
        super(context);
    }

    public EditScorllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditScorllView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setmOnOnSizeChangedListener(onSizeChangedListener listener) {
        this.mOnSizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnSizeChangedListener != null) {
            mOnSizeChangedListener.onSizeChanged();
        }
    }

    public interface onSizeChangedListener {
        void onSizeChanged();
    }
}
