/*
 * Wires the popup's two period buttons. inject finds each required view by id and gives it a
 * debouncing click listener that calls week() or month() on the target. reset is empty because
 * this injector binds only click handlers and no fields.
 */
package cn.bravonix.client.ui.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.R;

public class AccountSaveMoneyPopwindow$$ViewInjector {
  public static void inject(Finder finder, final AccountSaveMoneyPopwindow target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pbr_pop_peroid_week, "method 'week'");
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // makes a single call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.week();
        }
      });
    view = finder.findRequiredView(source, R.id.pbr_pop_peroid_month, "method 'month'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.month();
        }
      });
  }

  public static void reset(AccountSaveMoneyPopwindow target) {
  }
}
