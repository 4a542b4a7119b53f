/*
 * An order list that keeps only orders whose status flag is 2 and adds itself to the child list it
 * inherits when created.
 */
package cn.bravonix.client.controller.fragment;

import android.os.Bundle;

public class OrderListFragmentServicing extends OrderListFragmentAll {
    private static final String TAG = OrderListFragmentServicing.class.getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRefreshList = false;
        add(this);
    }
    @Override
    protected int getOrderStatusFilter() {
        return 2;
    }
    @Override
    public String getPageName() {
        return TAG;
    }
}
