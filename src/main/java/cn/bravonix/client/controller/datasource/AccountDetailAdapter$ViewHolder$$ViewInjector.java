/*
 * Binds the three text fields of an account-detail row holder to their views, and clears them
 * again. inject looks up each view by id in the source through the Finder, and each of these views
 * must be present; reset sets all three fields back to null.
 */
package cn.bravonix.client.controller.datasource;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class AccountDetailAdapter$ViewHolder$$ViewInjector {

    public static void inject(Finder finder, AccountDetailAdapter$ViewHolder holder, Object source) {
        holder.mLeftText = (TextView) finder.findRequiredView(source, R.id.account_detail_item_left_text, "field 'mLeftText'");
        holder.mMiddleText = (TextView) finder.findRequiredView(source, R.id.account_detail_item_middle_text, "field 'mMiddleText'");
        holder.mRightText = (TextView) finder.findRequiredView(source, R.id.account_detail_item_right_text, "field 'mRightText'");
    }

    public static void reset(AccountDetailAdapter$ViewHolder holder) {
        holder.mLeftText = null;
        holder.mMiddleText = null;
        holder.mRightText = null;
    }
}
