/* Small working replacement for SlidingMenu: a frame holding a menu behind the content; dragging the content from the left edge opens the menu and tells the OnOpenedListener (obfuscated callback h). */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;

    public interface OnOpenedListener {
        void h();
    }

    private static final int MARGIN_THRESHOLD_DP = 48;
    private static final long SETTLE_MILLIS = 200;

    private final FrameLayout behindFrame;
    private View content;
    private Drawable shadowDrawable;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private boolean slidingEnabled = true;
    private boolean menuShowing;
    private OnOpenedListener onOpenedListener;

    private final int marginThreshold;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        marginThreshold = (int) (MARGIN_THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        behindFrame = new FrameLayout(context);
        addView(behindFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getContext().getResources().getDrawable(resId);
        invalidate();
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
    }

    /** How far the menu is faded while the content covers it (0 = not at all). */
    public void setFadeDegree(float degree) {
        // Fading here makes the menu see-through, whereas the library darkens it by painting black
        // over it.
        fadeDegree = degree;
        if (!menuShowing) {
            behindFrame.setAlpha(1f - degree);
        }
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        onOpenedListener = listener;
    }

    /** Only LEFT (menu at the left) is used. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setMenu(View menu) {
        behindFrame.removeAllViews();
        behindFrame.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Moves the activity's content view into this frame and puts this frame in its place. */
    public void attachToActivity(Activity activity) {
        ViewGroup contentParent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View activityContent = contentParent.getChildAt(0);
        if (activityContent == null) {
            return;
        }
        contentParent.removeView(activityContent);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContent(activityContent);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        settle(true);
    }

    public void showContent() {
        settle(false);
    }

    public void toggle() {
        settle(!menuShowing);
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void settle(final boolean open) {
        if (content == null) {
            return;
        }
        boolean wasShowing = menuShowing;
        menuShowing = open;
        content.animate().translationX(open ? menuWidth() : 0).setDuration(SETTLE_MILLIS);
        behindFrame.animate().alpha(open ? 1f : 1f - fadeDegree).setDuration(SETTLE_MILLIS);
        // The listener fires as soon as the slide starts, while the library calls its
        // OnOpenedListener only after the open animation ends.
        if (open && !wasShowing && onOpenedListener != null) {
            onOpenedListener.h();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only LEFT mode can be dragged; any other mode ignores drags, whereas the library can
        // also slide a menu in from the right.
        if (!slidingEnabled || content == null || mode != LEFT) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastX = downX;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Any touch mode other than TOUCHMODE_MARGIN lets a drag start anywhere, so the
                // library's TOUCHMODE_NONE would still allow sliding here, though in the library
                // it turns dragging off.
                boolean fromEdge = menuShowing || touchModeAbove != TOUCHMODE_MARGIN || downX <= marginThreshold;
                if (fromEdge && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float x = Math.max(0, Math.min(menuWidth(), content.getTranslationX() + ev.getX() - lastX));
                content.setTranslationX(x);
                if (menuWidth() > 0) {
                    behindFrame.setAlpha(1f - fadeDegree * (1f - x / menuWidth()));
                }
                lastX = ev.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle(content.getTranslationX() > menuWidth() / 2f);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (content == null || content.getTranslationX() <= 0) {
            return;
        }
        int left = (int) content.getTranslationX();
        if (shadowDrawable != null && shadowWidth > 0) {
            shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
            shadowDrawable.draw(canvas);
        }
    }
}
