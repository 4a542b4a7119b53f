/*
 * Pull-to-refresh start listener: when the list begins refreshing, it asks the fragment's request
 * controller to queue the coupons request.
 */
package cn.bravonix.client.controller.fragment;

import zrc.widget.ZrcListView;

class DiscountVoucherFragment$2 implements ZrcListView.OnStartListener {
  final DiscountVoucherFragment fragment;

  DiscountVoucherFragment$2(DiscountVoucherFragment paramDiscountVoucherFragment) {
    this.fragment = paramDiscountVoucherFragment;
  }

  @Override
  public void onStart() {
    this.fragment.requestController.startRequest();
  }
}
