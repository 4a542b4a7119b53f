package cn.bravonix.client.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.bravonix.client.R;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityHelper;

/**
 * 侧边菜单基类
 */
public class BaseSlidingActivity extends FragmentActivity implements SlidingMenu.OnOpenedListener{

	/**
	 * Owns the sliding menu. Content views, the behind view, key events and saved state are all
	 * forwarded to it.
	 */
	private SlidingActivityHelper slidingHelper;
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        slidingHelper = new SlidingActivityHelper(this);
        // The helper is created and given the saved state before super.onCreate, which runs last
        // in this method. Keep that order.
        slidingHelper.a(savedInstanceState);

        // A transparent placeholder is used as the initial behind view
        View v = new View(this);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Subclasses replace this placeholder through setBehindContentView or addBehindView.
        slidingHelper.b(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        slidingMenu = slidingHelper.a();
        slidingMenu.setShadowWidth(10);
        slidingMenu.setShadowDrawable(R.drawable.slide_shadow);
        // An offset of 0 lets the menu take the full width, and TOUCHMODE_MARGIN opens it only by
        // dragging from the screen edge.
        slidingMenu.setBehindOffset(0);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setOnOpenedListener(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        slidingHelper.b(savedInstanceState);
    }

    /**
     * Finds the view with the given id, falling back to the sliding menu's views.
     *
     * @return The view if found or null otherwise.
     */
    @Override
    public View findViewById(int id) {
        // Views in the activity's own content win. The helper lookup is tried only when that
        // returns null.
        View v = super.findViewById(id);
        if (v != null){
            return v;
        }
        return slidingHelper.a(id);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        slidingHelper.c(outState);
    }


    @Override
    public void setContentView(int id) {
        // Every setContentView overload ends in the three-argument one, so the helper always gets
        // the same view and params as the activity. Inflating with a null root drops the layout's
        // own root params, so MATCH_PARENT is applied instead.
        setContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        slidingHelper.a(view, layoutParams);
    }

    /**
     * Set the Behind View Content from a layout resource.
     *
     * @param id
     *            Resource ID to be inflated.
     */
    public void setBehindContentView(int id) {
        // As with setContentView, a null root means the behind view is always laid out
        // MATCH_PARENT.
        setBehindContentView(getLayoutInflater().inflate(id, null));
    }

    /**
     * Set the Behind View Content to an explicit view.
     *
     * @param view
     *            The desired content to display.
     */
    public void setBehindContentView(View view) {
        addBehindView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Set the Behind View Content to an explicit view.
     *
     * @param view
     *            The desired content to display.
     * @param layoutParams
     *            Layout parameters for the view.
     */
    public void addBehindView(View view, ViewGroup.LayoutParams layoutParams) {

        slidingHelper.b(view, layoutParams);
    }

    /**
     * @return Return the SlidingMenu view.
     */
    public SlidingMenu getSlidingMenu() {
        return slidingHelper.a();
    }

    public void showContent() {
        slidingHelper.b();
    }

    public void showMenu() {
        slidingHelper.c();
    }

    public void showSecondaryMenu() {
        slidingHelper.d();
    }

    public void toggle() {
        slidingHelper.e();
    }

    public void setSlidingEnabled(boolean b) {
        slidingHelper.a(b);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = slidingHelper.a(keyCode, event);
        // The helper sees the key first. The activity's default handling runs only when the helper
        // returns false.
        return !handled ? super.onKeyUp(keyCode, event) : handled;
    }

    /**
     * Closes the activity without any exception
     */
    @Override
    public void h() {
        try {
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
