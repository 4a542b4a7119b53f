/*
 * Item-click listener that posts the tapped row's Discount on the default EventBus and then closes
 * the screen. The position indexes the fragment's discounts list, which is the same list the
 * adapter draws from.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;

import de.greenrobot.event.EventBus;

import zrc.widget.ZrcListView;

class SelectDiscountVoucherFragment$4 implements ZrcListView.OnItemClickListener {
    final SelectDiscountVoucherFragment fragment;

    SelectDiscountVoucherFragment$4(SelectDiscountVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ZrcListView parent, View p2, int position, long p4) {
        EventBus.getDefault().post(this.fragment.discounts.get(position));
        this.fragment.finishSelf();
    }
}
