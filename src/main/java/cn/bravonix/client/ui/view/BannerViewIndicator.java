/*
 * Draws one dot per ViewPager page in a centred horizontal row and marks the current page's dot as
 * selected. setViewPager builds the dots from the adapter's count at that moment and selects the
 * pager's current item. It then installs a page listener that moves the selection and forwards the
 * position to the optional MyOnPagerChangerListener. Calling setViewPager again rebuilds the dots
 * after the page count changes.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 页面指示点：ViewPager 每页一个点，当前页的点为选中状态。
 * With a drawable resource each dot uses it (a selector on state_selected); otherwise round white
 * dots are drawn.
 */
public class BannerViewIndicator extends LinearLayout {

    private static final int DOT_SIZE_DP = 8;
    private static final int DOT_MARGIN_DP = 4;

    /**
     * Can be set before or after setViewPager, because the page listener reads it at each page
     * change.
     */
    private MyOnPagerChangerListener changerListener;
    /**
     * 0 means no resource, so buildDots falls back to the drawn default dots.
     */
    private int dotDrawableRes = 0;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public BannerViewIndicator(Context context) {
        super(context);
        init();
    }

    public BannerViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setChangerListener(MyOnPagerChangerListener changerListener) {
        this.changerListener = changerListener;
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, 0);
    }

    public void setViewPager(ViewPager viewPager, int dotDrawableRes) {
        this.dotDrawableRes = dotDrawableRes;
        // A pager with no adapter yields zero dots.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        buildDots(count);
        selectDot(viewPager.getCurrentItem());
        // Stops the listener installed by an earlier call from firing alongside the new one.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                if (changerListener != null) {
                    changerListener.onPageSelected(position);
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Truncates toward zero: at density 1.5, 8 dp gives 12 px and 4 dp gives 6 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void buildDots(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params;
            if (dotDrawableRes != 0) {
                dot.setImageResource(dotDrawableRes);
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            } else {
                dot.setImageDrawable(createDefaultDot());
                // Default dots get a fixed 8 dp square so the oval is drawn as a circle.
                params = new LayoutParams(dp(DOT_SIZE_DP), dp(DOT_SIZE_DP));
            }
            // The margin is on both sides, so neighbouring dots sit 8 dp apart.
            params.setMargins(dp(DOT_MARGIN_DP), 0, dp(DOT_MARGIN_DP), 0);
            addView(dot, params);
        }
    }

    private Drawable createDefaultDot() {
        GradientDrawable selected = new GradientDrawable();
        selected.setShape(GradientDrawable.OVAL);
        selected.setColor(Color.WHITE);
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        // Unselected dots are white at about half opacity (alpha 0x80 of 0xFF).
        normal.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        // The empty state set matches any state and StateListDrawable takes the first match, so
        // this entry must come after the selected one.
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * A position outside 0 to count-1 leaves every dot unselected.
     */
    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public interface MyOnPagerChangerListener {
        void onPageSelected(int position);
    }
}
