/*
 * Click listener for the pay-debt button: each debounced click calls the fragment's oweFee, which
 * sends the pay-debt request.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OweFeeFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final OweFeeFragment val$target;

  OweFeeFragment$$ViewInjector$1(OweFeeFragment target) { val$target = target; }

  @Override public void doClick(View view) {
    val$target.oweFee();
  }
}
