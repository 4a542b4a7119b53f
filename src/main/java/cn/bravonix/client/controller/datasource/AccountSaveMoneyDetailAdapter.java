/*
 * Shows save-money detail entries in an Android list view. It reuses the AccountDetailItem row
 * layout and caches the row's views in a holder kept in the row tag. Each row shows the date, the
 * order number and the amount. The amount is written as given, with no sign and no colour change.
 */
package cn.bravonix.client.controller.datasource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bravonix.client.mode.SaveMoneyDetail;
import cn.bravonix.client.view.itemview.AccountDetailItem;

import java.util.List;

public class AccountSaveMoneyDetailAdapter extends BaseAdapter {

    private Context context;
    private List<SaveMoneyDetail.Detail> items;

    public AccountSaveMoneyDetailAdapter(Context context, List<SaveMoneyDetail.Detail> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Swaps in a new list by reference and asks attached views to redraw. A null list fails later,
     * in getCount.
     */
    public void setItems(List<SaveMoneyDetail.Detail> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not tied to particular entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountSaveMoneyDetailAdapter$ViewHolder holder = null;

        SaveMoneyDetail.Detail item = (SaveMoneyDetail.Detail) getItem(position);

        // A row is inflated only when no recycled view is offered. Otherwise the holder saved in
        // the recycled row's tag is read back.
        if (null == convertView) {
            convertView = new AccountDetailItem(context);
            holder = new AccountSaveMoneyDetailAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (AccountSaveMoneyDetailAdapter$ViewHolder) convertView.getTag();
        }

        holder.mLeftText.setText(item.getDate());
        // The middle column holds the order number here, where the account-detail adapter shows
        // the type.
        holder.mMiddleText.setText(item.getOrderNum());
        holder.mRightText.setText(item.getMoney());


        return convertView;
    }
}
