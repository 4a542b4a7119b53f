/*
 * Adapts the list of discounts to rows of the discount list. getView reuses a passed-in row view
 * and the holder stored in its tag, or else inflates a new row and attaches a fresh holder, then
 * writes the amount, title and validity text into it.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.Discount;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.MTextUtils;

import java.util.List;

public class SelectDiscountFragment$DiscountAdapter extends BaseAdapter {
	private List<Discount> discounts;
	private Context context;

	public SelectDiscountFragment$DiscountAdapter(Context context, List<Discount> discounts) {
		this.discounts = discounts;
		this.context = context;
	}

	@Override
	public int getCount() {
		return discounts.size();
	}

	@Override
	public Object getItem(int position) {
		return discounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Discount discount = discounts.get(position);
		SelectDiscountFragment$DiscountAdapter$ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_select_discount_item, null);
			viewHolder = new SelectDiscountFragment$DiscountAdapter$ViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SelectDiscountFragment$DiscountAdapter$ViewHolder) convertView.getTag();
		}
		String moneyss = String.valueOf(CommonUtils.formatPrice(discount
				.getPrice()));
		String moneys = String.format(context.getResources().getString(
				R.string.select_coupon_money), moneyss);
		// bigText receives the formatted price's length and the full string's length as its two
		// bounds; for a three-character price inside a seven-character string it gets 3 and 7.
		viewHolder.mMoney.setText(MTextUtils.bigText(moneys,
				moneyss.length(), moneys.length()));
		viewHolder.mName.setText(discount.getTitle());
		String validTime = discount.getValidTimeDesc();
		viewHolder.mTime
				.setText(String
						.format(context
								.getResources()
								.getString(
										R.string.layout_affirm_order_discounts_item_Time),
								validTime));
		// Both images are set invisible on every call, so a recycled row never shows an image left
		// over from an earlier position.
		viewHolder.mOpenDes.setVisibility(View.INVISIBLE);
		viewHolder.mMark.setVisibility(View.INVISIBLE);
		return convertView;
	}
	
}
