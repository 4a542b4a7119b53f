/*
 * Pull-to-refresh start callback: when the list begins a refresh, it asks the fragment to request
 * page one again.
 */
package cn.bravonix.client.ui.fragment;

import zrc.widget.BrListView;

class DiscountVoucherFragment$1 implements BrListView.OnStartListener {
    final DiscountVoucherFragment fragment;

    DiscountVoucherFragment$1(DiscountVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.loadFirstPage();
    }
}
