/*
 * Debounced click listener that the injector attaches to the call-driver view; each accepted click
 * calls callDriver on the held fragment.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DriverInfoFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final DriverInfoFragment target;

  DriverInfoFragment$$ViewInjector$2(DriverInfoFragment target) {
    this.target = target;
  }

  public void doClick(View view) {
    this.target.callDriver();
  }
}
