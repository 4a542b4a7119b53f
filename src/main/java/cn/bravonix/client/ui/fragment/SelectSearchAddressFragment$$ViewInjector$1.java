/*
 * Click listener for the prompt layout: each debounced click calls the fragment's
 * callCustomerService, which dials the phone number shown in the prompt.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelectSearchAddressFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final SelectSearchAddressFragment val$target;

  SelectSearchAddressFragment$$ViewInjector$1(SelectSearchAddressFragment target) { val$target = target; }

  @Override public void doClick(View view) {
    val$target.callCustomerService();
  }
}
