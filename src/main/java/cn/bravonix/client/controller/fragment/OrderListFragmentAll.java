/*
 * Shows every order with no status filter and keeps a list of OrderListFragmentABS children. add
 * ignores children already in the list, remove deletes a child only if present, and getChildrens
 * returns the live list rather than a copy. onCreate resets isRefreshList after the base onCreate,
 * so a new instance's first view may load automatically.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragmentAll extends OrderListFragmentABS {
    private static final String TAG = OrderListFragmentAll.class.getSimpleName();
    /**
     * Each instance owns its own list, and subclasses add themselves to theirs.
     */
    private List<OrderListFragmentABS> mChildrenList = new ArrayList<OrderListFragmentABS>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRefreshList = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void add(OrderListFragmentABS child) {
        if (!mChildrenList.contains(child)) {
            mChildrenList.add(child);
        }
    }

    public void remove(OrderListFragmentABS child) {
        if (mChildrenList.contains(child)) {
            mChildrenList.remove(child);
        }
    }

    public List<OrderListFragmentABS> getChildrens() {
        return mChildrenList;
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
