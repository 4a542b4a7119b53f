/*
 * Caches the four views of one inflated list row so that getView looks them up only once. The
 * adapter stores the holder as the row's tag and reads it back when the row is recycled.
 */
package cn.bravonix.client.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import cn.bravonix.client.ui.view.pricescrollview.MyHScrollView;
import cn.bravonix.client.ui.view.pricescrollview.PriceDescriptionView;

class PriceDescriptionActivity$ListAdapter$ViewHolder {
    final PriceDescriptionActivity$ListAdapter adapter;

    PriceDescriptionActivity$ListAdapter$ViewHolder(PriceDescriptionActivity$ListAdapter adapter) {
        this.adapter = adapter;
    }


    MyHScrollView headScrollView;
    LinearLayout contentLayout;
    PriceDescriptionView titleView;
    View divider;

}
