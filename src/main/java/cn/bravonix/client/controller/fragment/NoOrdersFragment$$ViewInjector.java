/*
 * Wires the button on the empty-orders page: a debounced click on no_orders_jump calls the
 * fragment's jumpToMainActivity.
 */
package cn.bravonix.client.controller.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

import cn.bravonix.client.R;

public class NoOrdersFragment$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.controller.fragment.NoOrdersFragment target, Object source) {
    View view;
    // Required lookup, so the layout must contain no_orders_jump.
    view = finder.findRequiredView(source, R.id.no_orders_jump, "method 'jumpToMainActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.jumpToMainActivity();
        }
      });
  }

  /**
   * Nothing to clear, because no fields are bound.
   */
  public static void reset(cn.bravonix.client.controller.fragment.NoOrdersFragment target) {
  }
}
