/*
 * Feeds a list of capital-detail entries to an Android list view, with one AccountDetailItem row
 * per entry. getView reuses a recycled row through the holder stored in its tag, writes the date
 * and the type, and then signs and colours the amount according to the type string.
 */
package cn.bravonix.client.controller.datasource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CapitalDetail;
import cn.bravonix.client.view.itemview.AccountDetailItem;

import java.util.List;

public class AccountDetailAdapter extends BaseAdapter {

    private Context context;
    private List<CapitalDetail.Detail> items;

    public AccountDetailAdapter(Context context, List<CapitalDetail.Detail> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Replaces the whole list and tells attached views to redraw. The list is kept by reference,
     * so later changes made to it by the caller show up here too.
     */
    public void setItems(List<CapitalDetail.Detail> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, from the constructor or from setItems, makes this throw
        // NullPointerException.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the entry once
        // setItems swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountDetailAdapter$ViewHolder holder = null;

        CapitalDetail.Detail item = (CapitalDetail.Detail) getItem(position);

        // A new row gets a fresh holder stored in its tag. A recycled row already carries one,
        // which the else branch reads back instead of searching the views again.
        if (null == convertView) {
            convertView = new AccountDetailItem(context);
            holder = new AccountDetailAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (AccountDetailAdapter$ViewHolder) convertView.getTag();
        }

        holder.mLeftText.setText(item.getDate());
        holder.mMiddleText.setText(item.getType());

        String type = item.getType();
        int color;
        String money = item.getMoney();
        // This is the colour for a type that matches none of the strings below; such an amount is
        // shown exactly as it arrives, with no sign added.
        color = context.getResources().getColor(R.color.account_detail_color_plus);
        // Four fixed type strings are checked. Three get a plus sign and the plus colour, and one
        // gets a minus sign and the minus colour. For example, an amount of 20.00 with the second
        // string becomes -20.00, shown in the minus colour.
        if ("\u5145\u503c".equals(type)) {
            money = "+" + money;
            color = context.getResources().getColor(R.color.account_detail_color_plus);
        } else if ("\u8ba2\u5355\u652f\u4ed8".equals(type)) {
            money = "-" + money;
            color = context.getResources().getColor(R.color.account_detail_color_minus);
        } else if ("\u8ba2\u5355\u9000\u6b3e".equals(type)) {
            money = "+" + money;
            color = context.getResources().getColor(R.color.account_detail_color_plus);
        } else if ("\u9000\u6b3e".equals(type)) {
            // refunds may arrive with a minus sign; always show them as positive
            if (money.indexOf("-") != -1){
                money = money.substring(1);
            }
            money = "+" + money;
            color = context.getResources().getColor(R.color.account_detail_color_plus);
        }

        holder.mRightText.setText(money);
        holder.mRightText.setTextColor(color);
        return convertView;
    }
}
