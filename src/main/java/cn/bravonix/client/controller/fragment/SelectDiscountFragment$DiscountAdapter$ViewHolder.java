/*
 * Holds the widgets of one discount row so a recycled row view can be refilled without looking its
 * children up again; the adapter keeps one holder per row view as its tag.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

public class SelectDiscountFragment$DiscountAdapter$ViewHolder {
	@InjectView(R.id.layout_select_discount_item_moneys)
	TextView mMoney;
	@InjectView(R.id.layout_select_discount_item_name)
	TextView mName;
	@InjectView(R.id.layout_select_discount_item_time)
	TextView mTime;
	@InjectView(R.id.layout_select_discount_opendes)
	ImageView mOpenDes;
	@InjectView(R.id.layout_select_discount_item_mark)
	ImageView mMark;
	final SelectDiscountFragment$DiscountAdapter adapter;
	public SelectDiscountFragment$DiscountAdapter$ViewHolder(SelectDiscountFragment$DiscountAdapter adapter, View view) {
		this.adapter = adapter;
		// Populates the five annotated fields from the row view, so they are all set once the
		// constructor returns.
		ButterKnife.inject(this, view);
	}
}
