/*
 * Caches the four child views of one inflated list row so a recycled row can be refilled without
 * new findViewById lookups; the holder is stored as the row view's tag.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import cn.bravonix.client.ui.view.pricescrollview.MyHScrollView;
import cn.bravonix.client.ui.view.pricescrollview.PriceDescriptionView;

class PriceDescriptionFragment$ListAdapter$ViewHolder {
    PriceDescriptionView titleView;
    LinearLayout contentLayout;
    MyHScrollView scrollView;
    View divider;
    final PriceDescriptionFragment$ListAdapter adapter;

    PriceDescriptionFragment$ListAdapter$ViewHolder(PriceDescriptionFragment$ListAdapter adapter) {
        this.adapter = adapter;
    }
}
