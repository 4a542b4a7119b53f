/*
 * Click listener attached to the map-selection view by SelectAddressFragment$$ViewInjector; each
 * click reaching doClick calls the fragment's jumpToSelectAddressMap.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelectAddressFragment$$ViewInjector$3 extends DebouncingOnClickListener {
  final SelectAddressFragment fragment;

  SelectAddressFragment$$ViewInjector$3(SelectAddressFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.jumpToSelectAddressMap();
  }
}
