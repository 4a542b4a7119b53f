/*
 * Pull-to-refresh start listener: it goes back to page 1 and reloads in refresh mode, so the
 * response replaces the whole order list.
 */
package cn.bravonix.client.ui.fragment;

import zrc.widget.BrListView;

class OweFeeFragment$1 implements BrListView.OnStartListener {
    final OweFeeFragment val$owner;

    OweFeeFragment$1(OweFeeFragment owner) {
        val$owner = owner;
    }

    @Override
    public void a() {
        val$owner.pageIndex = 1;
        OweFeeFragment.access$6000(val$owner, 0);
    }
}
