/*
 * Supplies rows for the coupon list from a discounts list it shares with the fragment. Because the
 * list is shared, the fragment's clear and addAll calls, followed by notifyDataSetChanged(),
 * change what is shown. getView() either reuses a recycled row and its tagged holder or inflates a
 * new row. It then fills in the amount, title and validity text and hides both images.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.Discount;

import java.util.List;

public class SelectDiscountVoucherFragment$DiscountAdapter extends BaseAdapter {
    private Context context;
    private List<Discount> discounts;

    public SelectDiscountVoucherFragment$DiscountAdapter(Context context, List<Discount> discounts) {
        super();
        this.discounts = discounts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.discounts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.discounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((long)position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectDiscountVoucherFragment$DiscountAdapter$ViewHolder viewHolder;
        View convertViewTemp;
        Spannable show_money = null;
        Discount discount = this.discounts.get(position);
        // A new row is inflated and its holder stored as the tag. A recycled row gets its holder
        // back from that tag, so both paths depend on setTag.
        if (convertView == null) {
            convertViewTemp = View.inflate(this.context, R.layout.list_item_actmsg, null);
            viewHolder = new SelectDiscountVoucherFragment$DiscountAdapter$ViewHolder(this, convertViewTemp);
            convertViewTemp.setTag(viewHolder);
        }
        else {
            convertViewTemp = convertView;
            viewHolder = (SelectDiscountVoucherFragment$DiscountAdapter$ViewHolder) convertView.getTag();
        }

        // Type "6" shows the price with the yuan unit and type "10" with the discount-rate unit.
        // Any other type leaves show_money null, so mMoney gets no amount.
        if (discount.getCouponsType().equals("6")) {
            show_money = new SpannableString(discount.getPrice() + "元");

        }
        if (discount.getCouponsType().equals("10")) {
            show_money = new SpannableString(discount.getPrice() + "折");
        }
        // The smaller size starts right after the price text. A price that prints as 50 gives
        // "50元", so only the unit at index 2 to 3 is shrunk to 80%.
        if (show_money != null)
            show_money.setSpan(new RelativeSizeSpan(0.8f),
                    String.valueOf(discount.getPrice()).length(),
                    show_money.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        viewHolder.mMoney.setText(show_money);
        viewHolder.mName.setText(discount.getTitle());
        viewHolder.mTime.setText("有效期:" + discount.getValidTimeDesc());

        // Both images are hidden on every bind, including on recycled rows.
        viewHolder.mOpenDes.setVisibility(View.INVISIBLE);
        viewHolder.mMark.setVisibility(View.INVISIBLE);
        return convertViewTemp;
    }
}
