/*
 * Draws a circular progress indicator: a light grey ring with an orange arc whose sweep is
 * progress/max of a full turn, starting at 12 o'clock and going clockwise. The setters store
 * values under the object's lock and call postInvalidate, which can be called off the UI thread;
 * onDraw picks the values up on the next frame.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：灰色圆环上按 progress/max 画出进度弧，从顶部顺时针。
 */
public class RoundProgressBar extends View {

    private int max = 100;
    private int progress = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Progress is clamped to 0..max using the max at the time of the call, so set max before
     * progress; for example, with max 100, setProgress(150) stores 100.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is 4dp thick; at density 2 that is 8px.
        float ringWidth = 4 * getResources().getDisplayMetrics().density;
        // For a 100x100 view at density 2, radius = 50 - 8 = 42, which leaves room for the stroke
        // that straddles the circle's edge.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ringWidth);
        mPaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        canvas.drawCircle(cx, cy, radius, mPaint);
        // Skipping the arc when max is 0 avoids dividing by zero in the sweep.
        if (max > 0) {
            mPaint.setColor(Color.rgb(0xFF, 0x80, 0x00));
            mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // Starting at -90 degrees puts the start at the top; progress 25 of 100 sweeps 90
            // degrees, ending at 3 o'clock.
            canvas.drawArc(mOval, -90, 360f * progress / max, false, mPaint);
        }
    }
}
