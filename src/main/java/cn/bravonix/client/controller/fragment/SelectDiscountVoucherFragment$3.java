/*
 * Load-more listener for the coupon list; it hands off to loadMore(), which sends a request only
 * while another page remains.
 */
package cn.bravonix.client.controller.fragment;

import zrc.widget.ZrcListView;

class SelectDiscountVoucherFragment$3 implements ZrcListView.OnStartListener {
    final SelectDiscountVoucherFragment fragment;

    SelectDiscountVoucherFragment$3(SelectDiscountVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        this.fragment.loadMore();
    }
}
