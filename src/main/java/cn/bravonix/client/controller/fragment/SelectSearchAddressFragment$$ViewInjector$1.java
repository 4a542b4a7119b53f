/*
 * Forwards a click on the bottom prompt layout to callCustomerService; DebouncingOnClickListener
 * drops extra clicks that arrive in quick succession.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelectSearchAddressFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final SelectSearchAddressFragment fragment;

  SelectSearchAddressFragment$$ViewInjector$1(SelectSearchAddressFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.callCustomerService();
  }
}
