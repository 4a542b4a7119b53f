/*
 * Click listener attached to the collect-address view by SelectAddressFragment$$ViewInjector; each
 * click reaching doClick calls the fragment's jumpToCollectAddress.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelectAddressFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final SelectAddressFragment fragment;

  SelectAddressFragment$$ViewInjector$2(SelectAddressFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.jumpToCollectAddress();
  }
}
