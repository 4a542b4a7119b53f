/*
 * Caches the eight subviews of one coupon row, so getView can rebind a recycled row without
 * searching its view tree again. The constructor fills the annotated fields through ButterKnife
 * from the given row view, which must come from a layout containing every listed id.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

class DiscountVoucherFragment$ViewHolder {

    @InjectView(R.id.aty_my_dv_item_title)
    TextView couponsName;

    @InjectView(R.id.aty_my_dv_item_price_duetime)
    TextView couponsEndTime;

    @InjectView(R.id.aty_my_dv_item_fulldesc_switch)
    ImageView couponsTipsSwitch;

    @InjectView(R.id.aty_my_dv_item_fulldesc)
    TextView couponsTips;

    @InjectView(R.id.aty_my_dv_item_val)
    TextView couponMoney;

    @InjectView(R.id.aty_my_dv_item_val_unit)
    TextView couponDiscount;

    @InjectView(R.id.aty_my_dv_item_usemarkz)
    ImageView couponMark;

    @InjectView(R.id.aty_my_dv_item_line)
    ImageView couponLine;

    DiscountVoucherFragment$ViewHolder(View paramView) {
        ButterKnife.inject(this, paramView);
    }
}
