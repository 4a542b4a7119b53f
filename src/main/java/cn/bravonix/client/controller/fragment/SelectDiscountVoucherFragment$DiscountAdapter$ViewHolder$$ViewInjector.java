/*
 * Binds a coupon row's views to its holder. inject() finds the money, name and time text views
 * plus two image views by id, and every lookup is required. reset() sets the same five fields back
 * to null.
 */
package cn.bravonix.client.controller.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class SelectDiscountVoucherFragment$DiscountAdapter$ViewHolder$$ViewInjector {
    public static void inject(Finder finder, SelectDiscountVoucherFragment$DiscountAdapter$ViewHolder target, Object source) {
        target.mMoney = (TextView)finder.findRequiredView(source, R.id.tv_money, "field \'mMoney\'");
        target.mName = (TextView)finder.findRequiredView(source, R.id.tv_name, "field \'mName\'");
        target.mTime = (TextView)finder.findRequiredView(source, R.id.tv_time, "field \'mTime\'");
        target.mOpenDes = (ImageView)finder.findRequiredView(source, R.id.iv_open, "field \'mOpenDes\'");
        target.mMark = (ImageView)finder.findRequiredView(source, R.id.iv_mark, "field \'mMark\'");
    }

    /**
     * After reset() every field is null, so call it only once the row's views are no longer in
     * use.
     */
    public static void reset(SelectDiscountVoucherFragment$DiscountAdapter$ViewHolder target) {
        target.mMoney = null;
        target.mName = null;
        target.mTime = null;
        target.mOpenDes = null;
        target.mMark = null;
    }
}
