/*
 * ButterKnife click listener for the back button; it drops rapid repeat clicks and calls clickBack
 * on the fragment, which finishes its activity.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CommonRouteDetailFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  @Override public void doClick(View view) {
    target.clickBack();
  }

  final CommonRouteDetailFragment target;

  CommonRouteDetailFragment$$ViewInjector$1(CommonRouteDetailFragment target) {
    this.target = target;
  }
}
