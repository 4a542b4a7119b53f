/*
 * Binds CancelOrderActivity's tab host and title with ButterKnife's Finder, and attaches a
 * debounced click listener to the back view that calls jumpToMainActivity. reset sets the two
 * fields back to null.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CancelOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.activity.CancelOrderActivity target, Object source) {
    target.mTabHost = (TabHost) finder.findRequiredView(source, 16908306, "field 'mTabHost'");
    target.mTitle = (TextView) finder.findRequiredView(source, 2131361884, "field 'mTitle'");
    View view;
    // The back view is only wired to its handler and never stored, so reset skips it.
    view = finder.findRequiredView(source, 2131361883, "method 'jumpToMainActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.jumpToMainActivity();
        }
      });
  }

  public static void reset(cn.bravonix.client.controller.activity.CancelOrderActivity target) {
    target.mTabHost = null;
    target.mTitle = null;
  }
}
