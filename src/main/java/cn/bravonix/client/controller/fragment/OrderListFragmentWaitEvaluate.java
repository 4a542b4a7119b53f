/*
 * An order list that keeps only orders whose status flag is 3. On creation it adds itself to its
 * inherited child list and resets isRefreshList, so its first view may load automatically.
 */
package cn.bravonix.client.controller.fragment;

import android.os.Bundle;

public class OrderListFragmentWaitEvaluate extends OrderListFragmentAll {
    private static final String TAG = OrderListFragmentWaitEvaluate.class.getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRefreshList = false;
        add(this);
    }
    @Override
    protected int getOrderStatusFilter() {
        return 3;
    }
    @Override
    public String getPageName() {
        return TAG;
    }

}
