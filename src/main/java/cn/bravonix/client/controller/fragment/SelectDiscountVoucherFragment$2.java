/*
 * Refresh-start listener for the coupon list: it reloads from page one through the fragment's
 * refresh(), then calls the list's o().
 */
package cn.bravonix.client.controller.fragment;

import zrc.widget.ZrcListView;

class SelectDiscountVoucherFragment$2 implements ZrcListView.OnStartListener {
    final SelectDiscountVoucherFragment fragment;

    SelectDiscountVoucherFragment$2(SelectDiscountVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        this.fragment.refresh();
        this.fragment.listLv.o();
    }
}
