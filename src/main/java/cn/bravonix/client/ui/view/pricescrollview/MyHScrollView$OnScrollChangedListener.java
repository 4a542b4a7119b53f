package cn.bravonix.client.ui.view.pricescrollview;

/**
 * Told by MyHScrollView each time its scroll position changes.
 */
public interface MyHScrollView$OnScrollChangedListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
