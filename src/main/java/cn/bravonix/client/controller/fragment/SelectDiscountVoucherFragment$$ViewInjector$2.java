/*
 * Right-button click listener: a debounced click calls noUserCoupons(), which posts a zero-price
 * placeholder discount and then closes the screen.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelectDiscountVoucherFragment$$ViewInjector$2 extends DebouncingOnClickListener {
    final SelectDiscountVoucherFragment target;

    SelectDiscountVoucherFragment$$ViewInjector$2(SelectDiscountVoucherFragment selectDiscountVoucherFragment) {
        this.target = selectDiscountVoucherFragment;
    }

    @Override
    public void doClick(View p1) {
        this.target.noUserCoupons();
    }
}
