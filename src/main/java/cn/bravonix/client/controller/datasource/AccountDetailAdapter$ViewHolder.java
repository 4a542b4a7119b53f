/*
 * Holds the left, middle and right text views of one account-detail row, so a recycled row can be
 * refilled without looking its views up again. The constructor keeps the owning adapter and fills
 * the annotated fields from the item view through ButterKnife.
 */
package cn.bravonix.client.controller.datasource;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;

public class AccountDetailAdapter$ViewHolder {

    final AccountDetailAdapter adapter;
    @InjectView(R.id.account_detail_item_left_text)
    TextView mLeftText;
    @InjectView(R.id.account_detail_item_middle_text)
    TextView mMiddleText;
    @InjectView(R.id.account_detail_item_right_text)
    TextView mRightText;


    public AccountDetailAdapter$ViewHolder(AccountDetailAdapter adapter, View itemView) {
        this.adapter = adapter;
        ButterKnife.inject(this, itemView);
    }
}
