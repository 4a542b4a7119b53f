/*
 * Load-more start listener: while pageIndex is below pageCount it moves one page on and requests
 * it (page 2 of 3 becomes 3). Otherwise it calls f() on the list and sends no request.
 */
package cn.bravonix.client.ui.fragment;

import zrc.widget.BrListView;

class OweFeeFragment$2 implements BrListView.OnStartListener {
    final OweFeeFragment val$owner;

    OweFeeFragment$2(OweFeeFragment owner) {
        val$owner = owner;
    }

    @Override
    public void a() {
        if (val$owner.pageIndex < val$owner.pageCount) {
            val$owner.pageIndex++;
            OweFeeFragment.access$6000(val$owner, 0);
        } else {
            val$owner.mListView.f();
        }
    }
}
