/*
 * Binds OrderListFragmentABS's views from a layout. inject looks up each required view by id,
 * stores it in the target's field and attaches debounced click listeners that call the target's
 * handlers. reset nulls the stored fields again.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.R;

import zrc.widget.ZrcListView;

public class OrderListFragmentABS$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderListFragmentABS target, Object source) {
    View view;
    // The no-order panel is both stored in a field and made clickable, so tapping it calls
    // startMainActivity.
    view = finder.findRequiredView(source, R.id.no_order, "field 'mNoOrder' and method 'startMainActivity'");
    target.mNoOrder = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.startMainActivity();
        }
      });
    target.mRefreshListView = (ZrcListView) finder.findRequiredView(source, R.id.fragment_swipe_container, "field 'mRefreshListView'");
    view = finder.findRequiredView(source, R.id.ll_app_disconnect_network_retry, "field 'mDisconnectNetwork'");
    target.mDisconnectNetwork = (LinearLayout) view;
    // The retry button only gets a click handler and is never stored in a field.
    view = finder.findRequiredView(source, R.id.app_disconnect_network_retry, "method 'agaiRefresh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.agaiRefresh();
        }
      });
  }

  public static void reset(OrderListFragmentABS target) {
    target.mNoOrder = null;
    target.mRefreshListView = null;
    target.mDisconnectNetwork = null;
  }
}
