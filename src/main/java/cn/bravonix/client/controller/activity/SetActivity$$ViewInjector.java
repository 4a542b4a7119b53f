/*
 * Binds SetActivity's tab host and title text view from source and routes debounced clicks on a
 * third view to jumpToMainActivity. reset nulls the two fields but leaves that click listener
 * attached.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class SetActivity$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.controller.activity.SetActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 16908306, "field 'mTabHost'");
    target.mTabHost = (TabHost) view;
    view = finder.findRequiredView(source, 2131361884, "field 'mTitle'");
    target.mTitle = (TextView) view;
    // This view is looked up only to attach the click handler, and no field keeps it.
    view = finder.findRequiredView(source, 2131361883, "method 'jumpToMainActivity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.jumpToMainActivity();
        }
      });
  }

  public static void reset(cn.bravonix.client.controller.activity.SetActivity target) {
    target.mTabHost = null;
    target.mTitle = null;
  }
}
