/*
 * Draws the adapter's items as rows in a vertical wheel five rows tall, with the current item in
 * the middle row between two grey lines. The scroll state is currentItem plus scrollingOffset;
 * getPosition and setPosition convert this to and from one pixel position. Drags move that
 * position directly, and a release starts a Scroller fling that computeScroll replays frame by
 * frame. When the motion ends, justify snaps back to a whole item. Each change of currentItem goes
 * to the changing listeners, and a tap without a drag goes to the clicking listeners.
 */
package cn.bravonix.client.ui.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import cn.bravonix.client.ui.view.wheel.adapters.AbstractWheelTextAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮控件：竖向滚动显示适配器的各项，中间一行为当前项。
 * Dragging or flinging moves through the items and snaps to the nearest one; every change of the
 * current item is reported to the changing listeners, and a tap on an item to the clicking
 * listeners.
 */
public class WheelView extends View {

    /** Count of visible items */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Used as the row height when the first item measures 0 high; at density 3 this is 120px.
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    /**
     * The adapter can be null; getItemsCount then reports 0, and every method that reaches the
     * adapter checks for a non-zero count first.
     */
    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem = 0;
    /** Pixels the items are shifted down from the position of currentItem. */
    private int scrollingOffset = 0;
    /**
     * 0 means not yet computed; it is reset whenever the adapter, measured size or view size may
     * change, and getItemHeight computes it again.
     */
    private int itemHeight = 0;

    /**
     * Item views are created once per index and reused on every draw; the cache is cleared only
     * when a new adapter is set.
     */
    private final SparseArray<View> itemViews = new SparseArray<View>();
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private float downY;
    private float lastY;
    private boolean isDragging;
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(1);
    }

    /**
     * Changing the adapter drops cached views and the row height and stops any fling. currentItem
     * is clamped directly without notifying listeners; for example, with 3 items and currentItem 7
     * it becomes 2.
     */
    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemViews.clear();
        itemHeight = 0;
        scroller.forceFinished(true);
        scrollingOffset = 0;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Sets the current item (clamped to the adapter's range) without animation.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Clamps into range; with 10 items, index -4 becomes 0 and 25 becomes 9.
        index = Math.max(0, Math.min(index, count - 1));
        scroller.forceFinished(true);
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    /**
     * Stops the scrolling and puts the current item in the middle.
     */
    public void stopScrolling() {
        scroller.forceFinished(true);
        scrollingOffset = 0;
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Listeners run synchronously, in the order they were added, and only when the index actually
     * changes.
     */
    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    private View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            view = viewAdapter.getItemView(index);
            itemViews.put(index, view);
        }
        return view;
    }

    private void measureItem(View view, int width) {
        // Width 0 measures the item at its natural width, which onMeasure uses to find the widest
        // item.
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * Every row uses the height of item 0 measured at the view's current width, so items of other
     * heights are laid out at this height anyway.
     */
    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        if (getItemsCount() > 0) {
            View view = getItemView(0);
            measureItem(view, getWidth());
            itemHeight = view.getMeasuredHeight();
        }
        if (itemHeight <= 0) {
            itemHeight = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For a wrap_content width, the width is the widest item plus horizontal padding, capped
        // by the parent's size under AT_MOST.
        if (widthMode != MeasureSpec.EXACTLY) {
            int maxWidth = 0;
            for (int i = 0; i < getItemsCount(); i++) {
                View view = getItemView(i);
                measureItem(view, 0);
                maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
            }
            maxWidth += getPaddingLeft() + getPaddingRight();
            width = widthMode == MeasureSpec.AT_MOST ? Math.min(width, maxWidth) : maxWidth;
        }
        // Clearing the cached height makes getItemHeight measure item 0 again for this pass.
        itemHeight = 0;
        // The preferred height is five rows plus padding; with 40dp rows at density 2 and no
        // padding this is 400px.
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemHeight = 0;
    }

    /** Top of the middle row. */
    private int getCenterTop() {
        // For example, a 500px-tall view with 100px rows puts the middle row's top at 200.
        return (getHeight() - getItemHeight()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int height = getItemHeight();
        int centerTop = getCenterTop();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // half is 3, so seven rows are drawn: one beyond each visible edge, so rows shifted in by
        // scrollingOffset are not left blank.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            View view = getItemView(i);
            measureItem(view, width);
            view.layout(0, 0, width, height);
            canvas.save();
            // Each row sits a whole number of rows away from the middle row, shifted by the
            // offset; row currentItem+1 with centreTop 200, height 100 and offset 30 is drawn at
            // 330.
            canvas.translate(getPaddingLeft(), centerTop + (i - currentItem) * height + scrollingOffset);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + height, getWidth(), centerTop + height, linePaint);
    }

    /** Scroll position in pixels: 0 shows the first item in the middle. */
    private int getPosition() {
        // With currentItem 2, rows 100px high and an offset of 30, the position is 170.
        return currentItem * getItemHeight() - scrollingOffset;
    }

    private void setPosition(int position) {
        int height = getItemHeight();
        int max = Math.max(0, getItemsCount() - 1) * height;
        // The position is kept between the first and last item; with 5 items of 100px, that range
        // is 0..400.
        position = Math.max(0, Math.min(position, max));
        // Rounds to the nearest item: position 170 gives index (170+50)/100 = 2 and offset 30;
        // position 149 gives index 1 and offset -49.
        int index = (position + height / 2) / height;
        scrollingOffset = index * height - position;
        changeCurrentItem(index);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, or when the view is disabled, the view declines the gesture so it can go
        // elsewhere.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                isDragging = false;
                if (getParent() != null) {
                    // Keeps a parent scroll container from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Until the finger moves past the touch slop the gesture counts as a tap, and the
                // wheel does not move.
                if (!isDragging && Math.abs(event.getY() - downY) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    // Moving the finger down lowers the position, which brings earlier items
                    // toward the middle.
                    setPosition(getPosition() - (int) (event.getY() - lastY));
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isDragging && event.getAction() == MotionEvent.ACTION_UP) {
                    // The tap is measured in rows from the middle row's top; floor makes rows
                    // above it negative. For example, y 50, centreTop 200, offset 0 and height 100
                    // give floor(-1.5) = -2, that is currentItem - 2.
                    int distance = (int) Math.floor((event.getY() - getCenterTop() - scrollingOffset) / getItemHeight());
                    int index = currentItem + distance;
                    if (index >= 0 && index < getItemsCount()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                    // A tap also settles any leftover offset.
                    justify();
                } else {
                    // Velocity is in pixels per second. It is negated because the position grows
                    // as the finger moves up, and the fling is bounded to the valid position
                    // range.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) velocityTracker.getYVelocity();
                    int max = Math.max(0, getItemsCount() - 1) * getItemHeight();
                    scroller.fling(0, getPosition(), 0, -velocity, 0, 0, 0, max);
                    invalidate();
                }
                // The tracker is released at the end of each gesture and obtained again on the
                // next event.
                velocityTracker.recycle();
                velocityTracker = null;
                isDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    /** Scrolls back so that the current item sits exactly in the middle. */
    private void justify() {
        if (scrollingOffset != 0) {
            // Scrolls by the offset from the current position, which lands exactly on currentItem;
            // position 170 with offset 30 ends at 200.
            scroller.startScroll(0, getPosition(), 0, scrollingOffset);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; each frame applies the scroller's position through setPosition,
        // which can change currentItem. A finished fling is snapped to a whole item, and the
        // invalidate keeps frames coming.
        if (scroller.computeScrollOffset()) {
            setPosition(scroller.getCurrY());
            if (scroller.isFinished()) {
                justify();
            }
            invalidate();
        } else if (scrollingOffset != 0 && !isDragging) {
            justify();
        }
    }
}
