/*
 * Binds the cancel button, title text and back button of a DispatchDriverActivity, and clears them
 * again in reset. inject looks up each view by numeric id, casts it, stores it on the target, and
 * routes clicks on the cancel button to cancelOrder through a debouncing listener.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class DispatchDriverActivity$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.controller.activity.DispatchDriverActivity target, Object source) {
    View view;
    // This view serves both as the mCancelOrder field and as the click source for cancelOrder.
    view = finder.findRequiredView(source, 2131362065, "field 'mCancelOrder' and method 'cancelOrder'");
    target.mCancelOrder = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cancelOrder();
        }
      });
    target.mTitle = (TextView) finder.findRequiredView(source, 2131361884, "field 'mTitle'");
    target.mTitleBack = (ImageButton) finder.findRequiredView(source, 2131361883, "field 'mTitleBack'");
  }

  /**
   * Clears only the fields; the click listener set by inject stays on the view.
   */
  public static void reset(cn.bravonix.client.controller.activity.DispatchDriverActivity target) {
    target.mCancelOrder = null;
    target.mTitle = null;
    target.mTitleBack = null;
  }
}
