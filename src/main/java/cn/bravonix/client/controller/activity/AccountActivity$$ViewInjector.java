/*
 * Binds AccountActivity's views and click handlers through ButterKnife's Finder. inject looks up
 * each required view by id, casts it into the activity's field, and attaches debounced click
 * listeners that call the activity's handler methods. reset sets the three view fields back to
 * null.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AccountActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.activity.AccountActivity target, Object source) {
    target.mTabHost = (TabHost) finder.findRequiredView(source, 16908306, "field 'mTabHost'");
    View view;
    // One lookup serves two bindings here: the view is stored in mTitle and also gets the listener
    // that calls openSaveMoneyDown.
    view = finder.findRequiredView(source, 2131361884, "field 'mTitle' and method 'openSaveMoneyDown'");
    target.mTitle = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.openSaveMoneyDown();
        }
      });
    target.mTitleRL = (RelativeLayout) finder.findRequiredView(source, 2131361845, "field 'mTitleRL'");
    // The back view is only wired to a method and no field keeps it, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, 2131361883, "method 'jumpToMainActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.jumpToMainActivity();
        }
      });
  }

  public static void reset(cn.bravonix.client.controller.activity.AccountActivity target) {
    target.mTabHost = null;
    target.mTitle = null;
    target.mTitleRL = null;
  }
}
