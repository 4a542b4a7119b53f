/*
 * Mirrors the header scroll view's horizontal scrolling onto one list row's scroll view. Each
 * header scroll change is replayed as a smooth scroll of that row to the same offset, so the row's
 * price columns stay aligned with the header, and the offsets are logged.
 */
package cn.bravonix.client.ui.fragment;

import cn.bravonix.client.ui.view.pricescrollview.MyHScrollView;
import cn.bravonix.client.ui.view.pricescrollview.MyHScrollView$OnScrollChangedListener;
import cn.bravonix.client.utils.LogUtils;

/** Slide the two views of LinearLayout */
class PriceDescriptionFragment$ListAdapter$OnScrollChangedListenerImp implements MyHScrollView$OnScrollChangedListener {
    final PriceDescriptionFragment$ListAdapter adapter;
    /**
     * The row's scroll view is fixed when the listener is created; because row views are recycled,
     * the listener keeps serving whichever row reuses that view.
     */
    MyHScrollView scrollView;

    public PriceDescriptionFragment$ListAdapter$OnScrollChangedListenerImp(PriceDescriptionFragment$ListAdapter adapter, MyHScrollView scrollView) {
        this.adapter = adapter;
        this.scrollView = scrollView;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        scrollView.smoothScrollTo(l, t);
        LogUtils.log(PriceDescriptionFragment.TAG, l + " " + t + " " + oldl + " " + oldt);
    }
}
