/*
 * Shows the same order list as OrderListFragmentAll, filtered to order status 1. It reports its
 * own page name and clears isRefreshList after the parent's onCreate has run.
 */
package cn.bravonix.client.controller.fragment;

import android.os.Bundle;

/**
 * 待服务
 */
public class OrderListFragmentWaitService extends OrderListFragmentAll {

    private static final String TAG = OrderListFragmentWaitService.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRefreshList = false;
    }

    @Override
    protected int getOrderStatusFilter() {
        return 1;
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
