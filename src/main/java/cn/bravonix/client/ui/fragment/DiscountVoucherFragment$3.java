/*
 * Item-click callback for the voucher list. It flips the checked flag of the clicked row in the
 * fragment's adapter, and toggleChecked then calls the adapter's d().
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import zrc.widget.BrListViewAdapter;

class DiscountVoucherFragment$3 implements BrListViewAdapter.OnItemClickListener {
    final DiscountVoucherFragment fragment;

    DiscountVoucherFragment$3(DiscountVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.adapter.toggleChecked(position);
    }
}
