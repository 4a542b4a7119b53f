/*
 * Keeps one list row's horizontal scroll view in step with the header. The adapter registers one
 * instance per inflated row on the header scroll view, and each header scroll change
 * smooth-scrolls that row to the same offsets and logs the old and new positions.
 */
package cn.bravonix.client.ui.activity;

import cn.bravonix.client.ui.view.pricescrollview.MyHScrollView;
import cn.bravonix.client.ui.view.pricescrollview.MyHScrollView$OnScrollChangedListener;
import cn.bravonix.client.utils.LogUtils;

class PriceDescriptionActivity$ListAdapter$OnScrollChangedListenerImp implements MyHScrollView$OnScrollChangedListener {

    final PriceDescriptionActivity$ListAdapter adapter;
    MyHScrollView scrollView;

    public PriceDescriptionActivity$ListAdapter$OnScrollChangedListenerImp(PriceDescriptionActivity$ListAdapter adapter, MyHScrollView scrollView) {
        this.adapter = adapter;
        this.scrollView = scrollView;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        scrollView.smoothScrollTo(l, t);
        LogUtils.log(PriceDescriptionActivity.TAG, l + " " + t + " " + oldl + " " + oldt);
    }
}
