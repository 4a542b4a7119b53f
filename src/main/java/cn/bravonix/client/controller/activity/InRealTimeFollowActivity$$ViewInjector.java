/*
 * Binds InRealTimeFollowActivity's required tab host and title text into its fields. Back-button
 * clicks go through a debouncing listener to jumpToMainActivity. reset nulls only the two fields.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;

import butterknife.ButterKnife;

public class InRealTimeFollowActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.activity.InRealTimeFollowActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 16908306, "field 'mTabHost'");
    target.mTabHost = (android.widget.TabHost) view;
    view = finder.findRequiredView(source, 2131361884, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
    // Listener only; no field is kept for this view.
    view = finder.findRequiredView(source, 2131361883, "method 'jumpToMainActivity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToMainActivity();
        }
      });
  }

  public static void reset(cn.bravonix.client.controller.activity.InRealTimeFollowActivity target) {
    target.mTabHost = null;
    target.mTitle = null;
  }
}
