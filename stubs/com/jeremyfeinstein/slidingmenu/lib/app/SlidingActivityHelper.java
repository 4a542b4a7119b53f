/* Small working replacement for SlidingMenu's SlidingActivityHelper (obfuscated names as the app calls them): wraps the activity's content in a SlidingMenu after onCreate. */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivityHelper {
    private static final String KEY_OPEN = "SlidingActivityHelper.open";

    private final Activity activity;
    private SlidingMenu slidingMenu;
    private View viewAbove;
    private View viewBehind;

    public SlidingActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
        slidingMenu = new SlidingMenu(activity);
    }

    /** onPostCreate: the content set in onCreate goes above the menu. */
    public void b(Bundle savedInstanceState) {
        if (viewAbove == null || viewBehind == null) {
            return;
        }
        slidingMenu.attachToActivity(activity);
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_OPEN)) {
            slidingMenu.showMenu();
        }
    }

    /** findViewById in the menu and content. */
    public View a(int id) {
        return slidingMenu == null ? null : slidingMenu.findViewById(id);
    }

    /** onSaveInstanceState. */
    public void c(Bundle outState) {
        outState.putBoolean(KEY_OPEN, slidingMenu.isMenuShowing());
    }

    /** Registers the content view set on the activity. */
    public void a(View view, ViewGroup.LayoutParams params) {
        viewAbove = view;
    }

    /** Sets the view behind the content (the menu). */
    public void b(View view, ViewGroup.LayoutParams params) {
        viewBehind = view;
        slidingMenu.setMenu(view);
    }

    public SlidingMenu a() {
        return slidingMenu;
    }

    /** showContent. */
    public void b() {
        slidingMenu.showContent();
    }

    /** showMenu. */
    public void c() {
        slidingMenu.showMenu();
    }

    /** showSecondaryMenu: the menu is only on the left, so this shows the content. */
    public void d() {
        slidingMenu.showContent();
    }

    /** toggle. */
    public void e() {
        slidingMenu.toggle();
    }

    /** Turns sliding on or off. */
    public void a(boolean enabled) {
        slidingMenu.setSlidingEnabled(enabled);
    }

    /** onKeyUp: back closes an open menu. */
    public boolean a(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
            return true;
        }
        return false;
    }
}
