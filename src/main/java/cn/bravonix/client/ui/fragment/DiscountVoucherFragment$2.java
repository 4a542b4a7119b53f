/*
 * Load-more callback: while pages remain, it advances the fragment's page counter and requests
 * that page; otherwise it calls the list's c() and sends no request.
 */
package cn.bravonix.client.ui.fragment;

import zrc.widget.BrListView;

class DiscountVoucherFragment$2 implements BrListView.OnStartListener {
    final DiscountVoucherFragment fragment;

    DiscountVoucherFragment$2(DiscountVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // load the next page while there is one
        if(fragment.pageIndex < fragment.pageCount) {
            // The counter is raised before the request. With pageIndex 2 and pageCount 3, page 3
            // is requested, and the success handler then sets pageIndex to the page the server
            // reports.
            ++fragment.pageIndex;
            fragment.loadPage(fragment.pageIndex);
        } else {
            fragment.mRefreshListView.c();
        }

    }
}
