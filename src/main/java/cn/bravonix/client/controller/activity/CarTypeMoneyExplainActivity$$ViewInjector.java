/*
 * Binds CarTypeMoneyExplainActivity's views: inject finds each required view in source by id,
 * casts it into mTabHost or mTitle, and makes clicks on a third view call jumpToMainActivity;
 * reset nulls both fields afterwards.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;

import butterknife.ButterKnife;

public class CarTypeMoneyExplainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.activity.CarTypeMoneyExplainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 16908306, "field 'mTabHost'");
    target.mTabHost = (android.widget.TabHost) view;
    view = finder.findRequiredView(source, 2131361884, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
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

  /**
   * Only the two fields are cleared; the click listener set by inject stays on its view.
   */
  public static void reset(cn.bravonix.client.controller.activity.CarTypeMoneyExplainActivity target) {
    target.mTabHost = null;
    target.mTitle = null;
  }
}
