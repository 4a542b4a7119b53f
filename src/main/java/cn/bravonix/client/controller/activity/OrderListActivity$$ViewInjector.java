/*
 * Binds OrderListActivity's views for ButterKnife. inject finds the title TextView and stores it
 * in the activity's field. It also finds the back button and makes it call handBackPress through a
 * debouncing click listener. reset clears the stored field.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.R;

public class OrderListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.activity.OrderListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'mCommonTitle'");
    target.mCommonTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.back_barbutton, "method 'handBackPress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handBackPress();
        }
      });
  }

  public static void reset(cn.bravonix.client.controller.activity.OrderListActivity target) {
    target.mCommonTitle = null;
  }
}
