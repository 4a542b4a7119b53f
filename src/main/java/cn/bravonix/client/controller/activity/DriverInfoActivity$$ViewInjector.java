/*
 * Binds DriverInfoActivity's tab host, title text and right title button into its fields. It also
 * wires two click handlers that both end in jumpToOrders on the activity. inject must run after
 * the layout is set, because every lookup is required and fails if the view is absent. reset
 * clears the three view fields but leaves the listeners on the views.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;

import butterknife.ButterKnife;

public class DriverInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.activity.DriverInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 16908306, "field 'mTabHost'");
    target.mTabHost = (android.widget.TabHost) view;
    view = finder.findRequiredView(source, 2131361884, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131362065, "field 'mTitleRight' and method 'jumpToOrders'");
    target.mTitleRight = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToOrders();
        }
      });
    // This view gets only a listener and no field, so reset has nothing to clear for it. Its click
    // goes to jumpTo, which itself calls jumpToOrders.
    view = finder.findRequiredView(source, 2131361883, "method 'jumpTo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpTo();
        }
      });
  }

  public static void reset(cn.bravonix.client.controller.activity.DriverInfoActivity target) {
    target.mTabHost = null;
    target.mTitle = null;
    target.mTitleRight = null;
  }
}
