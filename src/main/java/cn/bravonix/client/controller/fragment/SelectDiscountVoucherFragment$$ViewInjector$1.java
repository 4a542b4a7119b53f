/*
 * Back-button click listener: a debounced click calls finishSelf() on the fragment it was built
 * with, and that method finishes the hosting activity.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelectDiscountVoucherFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final SelectDiscountVoucherFragment target;

    SelectDiscountVoucherFragment$$ViewInjector$1(SelectDiscountVoucherFragment selectDiscountVoucherFragment) {
        this.target = selectDiscountVoucherFragment;
    }

    @Override
    public void doClick(View p1) {
        this.target.finishSelf();
    }
}
