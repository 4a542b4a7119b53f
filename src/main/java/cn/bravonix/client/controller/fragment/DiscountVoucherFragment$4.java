/*
 * Item click listener for the coupon list: a tap flips the expanded flag of the tapped position in
 * the adapter, which then redraws the rows.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import zrc.widget.ZrcListView;

class DiscountVoucherFragment$4 implements ZrcListView.OnItemClickListener {
  final DiscountVoucherFragment fragment;

  DiscountVoucherFragment$4(DiscountVoucherFragment paramDiscountVoucherFragment) {
    this.fragment = paramDiscountVoucherFragment;
  }

  @Override
  public void onItemClick(ZrcListView paramZrcListView, View paramView, int paramInt, long paramLong) {
    this.fragment.adapter.toggleExpanded(paramInt);
  }
}
