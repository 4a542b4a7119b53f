/*
 * Click listener for the current-location text view; each click that reaches doClick calls the
 * fragment's jumpToMainActivity.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelectAddressFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final SelectAddressFragment fragment;

  SelectAddressFragment$$ViewInjector$1(SelectAddressFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.jumpToMainActivity();
  }
}
