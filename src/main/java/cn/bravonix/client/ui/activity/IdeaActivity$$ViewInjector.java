/*
 * Binds IdeaActivity's tab host and title fields by resource id and wires the back button to
 * jumpToMainActivity through a debouncing click listener. reset nulls the two fields so the
 * activity stops holding its views.
 */
package cn.bravonix.client.ui.activity;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.R;

public class IdeaActivity$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.ui.activity.IdeaActivity target, Object source) {
    // findRequiredView throws when the id is absent from the source, so the layout must contain
    // both the tab host and the action bar title; the quoted text names the field in that error.
    target.mTabHost = (TabHost) finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.actionbar_title, "field 'mTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_backbtn, "method 'jumpToMainActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToMainActivity();
        }
      });
  }

  public static void reset(cn.bravonix.client.ui.activity.IdeaActivity target) {
    target.mTabHost = null;
    target.mTitle = null;
  }
}
