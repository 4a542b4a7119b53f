/*
 * A five-star rating view drawn with a Path; currentIndex counts the lit stars from the left.
 * onMeasure asks for five fixed-size stars with gaps, onDraw splits the actual width into five
 * equal cells and centres a star in each, and onTouchEvent maps the touch x to a cell. Every value
 * passed to setCurrentIndex is clamped and reported to the listener.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条。currentIndex is the number of lit stars (0 to 5). Touching the bar sets it and tells
 * the listener, unless the layout marks it android:isIndicator="true" (display only).
 */
public class MyRatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int STAR_SIZE_DP = 24;
    private static final int STAR_SPACE_DP = 6;

    private int currentIndex = 0;
    private boolean isIndicator = false;
    private OnRatingChangeListener listener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    public MyRatingBar(Context context) {
        super(context);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read by namespace and name so the platform's isIndicator attribute works without a
        // custom styleable; the one-argument constructor leaves it false.
        isIndicator = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "isIndicator", false);
    }

    public void setListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        // Clamped to 0 to 5, so -1 becomes 0 and 7 becomes 5. The listener hears about calls from
        // code too, even when the value did not change.
        index = Math.max(0, Math.min(index, STAR_COUNT));
        currentIndex = index;
        invalidate();
        if (listener != null) {
            listener.onChange(index);
        }
    }

    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this asks for 5*48 + 4*12 = 288 px plus horizontal padding, and 48 px plus
        // vertical padding for the height; resolveSize lets the parent's spec limit both.
        int width = (int) (dp(STAR_SIZE_DP) * STAR_COUNT + dp(STAR_SPACE_DP) * (STAR_COUNT - 1))
                + getPaddingLeft() + getPaddingRight();
        int height = (int) dp(STAR_SIZE_DP) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float getCellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getCellWidth();
        // Each star fits the smaller of cell width and content height, so it stays inside its cell
        // when the view is stretched either way.
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(cx, cy, size / 2f);
            mPaint.setStyle(Paint.Style.FILL);
            // Stars before currentIndex are drawn amber, the rest light grey.
            mPaint.setColor(i < currentIndex ? Color.rgb(0xFF, 0xB4, 0x00) : Color.rgb(0xDD, 0xDD, 0xDD));
            canvas.drawPath(mStarPath, mPaint);
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        // Ten vertices at 36 degree steps starting straight up (-90 degrees), alternating between
        // the outer radius and an inner one at 40 percent of it.
        float inner = outer * 0.4f;
        mStarPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = (i % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Display-only or disabled bars leave touches to the default View handling.
        if (isIndicator || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        // Every action is consumed, so the bar receives the whole gesture including moves.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float cell = getCellWidth();
                if (cell > 0) {
                    // With padding 0 and width 250 each cell is 50 px, so x 120 falls in cell 2
                    // and gives index 3; the clamp to 1 to 5 means a touch never sets 0.
                    int index = (int) ((event.getX() - getPaddingLeft()) / cell) + 1;
                    index = Math.max(1, Math.min(index, STAR_COUNT));
                    // Dragging within one cell does not call setCurrentIndex again, so the
                    // listener fires once per change.
                    if (index != currentIndex) {
                        setCurrentIndex(index);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnRatingChangeListener {
        void onChange(int currentIndex);
    }
}
