/*
 * Lets a SelectDiscountListAdapter serve as a BrListViewAdapter by sending the count, item and
 * view overrides to it, while row ids are positions. resourceId goes only to super.
 */
package cn.bravonix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.bravonix.client.mode.Discount;

import java.util.List;

import zrc.widget.BrListViewAdapter;

public class PersoncenterDiscountListAdapter extends BrListViewAdapter {


    private SelectDiscountListAdapter discountAdapter;

    public PersoncenterDiscountListAdapter(Context context, int resourceId,
                                           List<Discount> Datas, int currentTab) {
        super(context, resourceId);
        // The discount list and currentTab are handed to the inner adapter; this class keeps no
        // copy of them.
        discountAdapter = new SelectDiscountListAdapter(b, Datas, currentTab);
    }

    @Override
    public long a(int position) {
        return position;
    }

    @Override
    public int a() {
        return discountAdapter.getCount();
    }

    @Override
    public Object b(int position) {
        return discountAdapter.getItem(position);
    }

    @Override
    public View a(int position, View convertView, ViewGroup parent) {
        return discountAdapter.getView(position, convertView, parent);
    }
}
