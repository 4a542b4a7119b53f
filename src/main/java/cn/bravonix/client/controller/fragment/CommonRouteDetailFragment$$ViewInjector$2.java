/*
 * ButterKnife click listener for the add-route view; it drops rapid repeat clicks and calls
 * clickAddRoute, which starts AddModCommonRouteFragment.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CommonRouteDetailFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  @Override public void doClick(View view) {
    target.clickAddRoute();
  }

  final CommonRouteDetailFragment target;

  CommonRouteDetailFragment$$ViewInjector$2(CommonRouteDetailFragment target) {
    this.target = target;
  }
}
