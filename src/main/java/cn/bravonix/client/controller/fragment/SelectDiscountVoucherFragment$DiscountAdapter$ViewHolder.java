/*
 * Holds one coupon row's views, so a recycled row can be refilled without looking its views up
 * again. The constructor binds the annotated fields from the row view.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

public class SelectDiscountVoucherFragment$DiscountAdapter$ViewHolder {
    @InjectView(R.id.tv_money)
    TextView mMoney;
    @InjectView(R.id.tv_name)
    TextView mName;
    @InjectView(R.id.tv_time)
    TextView mTime;
    @InjectView(R.id.iv_open)
    ImageView mOpenDes;
    @InjectView(R.id.iv_mark)
    ImageView mMark;
    final SelectDiscountVoucherFragment$DiscountAdapter adapter;

    public SelectDiscountVoucherFragment$DiscountAdapter$ViewHolder(SelectDiscountVoucherFragment$DiscountAdapter adapter, View view) {
        this.adapter = adapter;
        // Binding happens in the constructor, so the holder is ready to use as soon as getView()
        // stores it as the row's tag.
        ButterKnife.inject(this, view);
    }
}
