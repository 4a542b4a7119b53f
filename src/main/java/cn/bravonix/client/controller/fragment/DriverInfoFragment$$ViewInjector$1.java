/*
 * Debounced click listener that the injector attaches to the share bag view; each accepted click
 * calls shareBag on the held fragment.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DriverInfoFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final DriverInfoFragment target;

  DriverInfoFragment$$ViewInjector$1(DriverInfoFragment target) {
    this.target = target;
  }

  public void doClick(View view) {
    this.target.shareBag();
  }
}
