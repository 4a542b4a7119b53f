/*
 * Draws Discount coupons into item_disount rows through CommonAdapter's data and context and a
 * CommonViewHolder. Each row is first styled by order type (text color, badge and card background)
 * and by coupon type (discount rate or money amount). A display mode chosen at construction then
 * overrides that styling: enabled styling, a grayed used or expired look, or a per-item choice. In
 * normal mode a "cannot use" label marks where the disabled items begin.
 */
package cn.bravonix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.Discount;

import java.text.DecimalFormat;
import java.util.List;

/**
 * <p>
 * 优惠券选择适配器
 */
public class SelectDiscountListAdapter extends CommonAdapter<Discount> {

    public final static int MODE_NORMAL = 0;  //普通模式
    public final static int MODE_ENABLED = 1; //显示可用优惠券
    public final static int MODE_DISABLED = 2; //显示不可用优惠券

    /**
     * Fixed at construction. Any value other than the three MODE_ constants skips the whole mode
     * block, so text colors and the label keep whatever state the recycled row last had.
     */
    private int mode;


    public SelectDiscountListAdapter(Context context, List<Discount> list, int mode) {
        super(context, list);
        this.mode = mode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.get(context, convertView, parent, R.layout.item_disount, position);
        // Only the first row gets the top margin.
        viewHolder.findView(R.id.first_margin).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        Discount discountDetail = data.get(position);
        TextView tvTitle = (TextView) viewHolder.findView(R.id.tv_discountName); //标题
        TextView tv_couponType = (TextView) viewHolder.findView(R.id.tv_couponType); //适用业务
        TextView tv_desc = (TextView) viewHolder.findView(R.id.tv_discountDescription); //描述
        TextView tv_validTimeDesc = (TextView) viewHolder.findView(R.id.tv_validTimeDesc); //有效时间
        ImageView iv_canUseMark = (ImageView) viewHolder.findView(R.id.iv_canUseMark); //左上角角标
        TextView tvMoney = (TextView) viewHolder.findView(R.id.tv_money_label);//金额
        TextView tvDiscount = (TextView) viewHolder.findView(R.id.tv_discount_label);//折扣
        TextView tvMoneyRealValue = (TextView) viewHolder.findView(R.id.moneyOrCoupon); // 折扣后数值
        tv_desc.setText(discountDetail.getDesc());
        tv_validTimeDesc.setText(discountDetail.getValidTimeDesc());
        tvTitle.setText(discountDetail.getTitle());
        //业务类型颜色
        if ("货运券".equals(discountDetail.getOrderType())) {
            tv_couponType.setTextColor(context.getResources().getColor(R.color.discount_freight_text));
            tv_couponType.setBackgroundResource(R.drawable.discount_freight_round);
            viewHolder.findView(R.id.rl_root).setBackgroundResource(R.drawable.coupon_bg_huoyun);
        } else if ("搬家券".equals(discountDetail.getOrderType())) {
            tv_couponType.setTextColor(context.getResources().getColor(R.color.discount_movehouse_text));
            tv_couponType.setBackgroundResource(R.drawable.discount_movehouse_round);
            viewHolder.findView(R.id.rl_root).setBackgroundResource(R.drawable.coupon_bg_banjia);
        } else {
            tv_couponType.setTextColor(context.getResources().getColor(R.color.discount_common_text));
            tv_couponType.setBackgroundResource(R.drawable.discout_common_round);
            viewHolder.findView(R.id.rl_root).setBackgroundResource(R.drawable.coupon_bg_tongyong);
        }
        tv_couponType.setText(discountDetail.getOrderType());
        // "10" marks a rate coupon: the price is multiplied by 10 and shown with at most two
        // decimals. For example, "0.85" becomes 8.5 and shows "8.5", and "0.9" becomes 9.0 and
        // shows "9". The price must parse as a float here; any other coupon type shows the price
        // string as is.
        if (discountDetail.getCouponsType().equals("10")) {
            tvMoney.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.VISIBLE);
            float f = Float.parseFloat(discountDetail.getPrice()) * 10f;
            DecimalFormat dcmFmt = new DecimalFormat("#.##");
            tvMoneyRealValue.setText(dcmFmt.format(f));
        } else {
            tvDiscount.setVisibility(View.GONE);
            tvMoney.setVisibility(View.VISIBLE);
            tvMoneyRealValue.setText(discountDetail.getPrice());
        }
        // Hidden first because a recycled row may still show the mark; only the disabled mode
        // makes it visible again.
        iv_canUseMark.setVisibility(View.GONE);
        if (mode == MODE_ENABLED) {
            setTextColors(viewHolder, true);
        } else if (mode == MODE_DISABLED) {
            // Overrides the type background and badge set above, so in this mode every row looks
            // gray whatever its order type.
            viewHolder.findView(R.id.rl_root).setBackgroundResource(R.drawable.coupon_bg_disenable);
            tv_couponType.setBackgroundResource(R.drawable.discount_cannot_use);
            viewHolder.setTextColor(R.id.tv_couponType, context.getResources().getColor(R.color.deap_line));
            setTextColors(viewHolder, false);
            iv_canUseMark.setVisibility(View.VISIBLE);
            //status =1已使用，其他为已过期
            if ("1".equals(discountDetail.getStatus())) {
                iv_canUseMark.setImageResource(R.drawable.coupon_icon_yishiyong);
            } else {
                iv_canUseMark.setImageResource(R.drawable.coupon_icon_yiguoqi);
            }

        } else if (mode == MODE_NORMAL) {
            // Items with isEnabled 0 get the gray card and badge; other items keep the order-type
            // styling from above.
            if (discountDetail.getIsEnabled() == 0) {
                viewHolder.findView(R.id.rl_root).setBackgroundResource(R.drawable.coupon_bg_disenable);
                viewHolder.setTextColor(R.id.tv_couponType, context.getResources().getColor(R.color.deap_line));
                tv_couponType.setBackgroundResource(R.drawable.discount_cannot_use);
            }
            setTextColors(viewHolder, discountDetail.getIsEnabled() == 0 ? false : true);
            // Shows the label only on a disabled item at position 0 or one directly after an
            // enabled item. With isEnabled values [1,1,0,0] it appears at position 2 only; with
            // [0,0] it appears at position 0 only.
            if (discountDetail.getIsEnabled() == 0 && isPreviousEnabled(position)) {
                viewHolder.findView(R.id.cannot_use_label).setVisibility(View.VISIBLE);
            } else {
                viewHolder.findView(R.id.cannot_use_label).setVisibility(View.GONE);
            }
        }
        return viewHolder.getItemView();
    }

    /**
     * Position 0 counts as preceded by an enabled item. Otherwise only a previous isEnabled equal
     * to 1 returns true, so any other value returns false.
     */
    private boolean isPreviousEnabled(int position) {
        if (position == 0) {
            return true;
        }
        Discount discount = data.get(position - 1);
        if (discount.getIsEnabled() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Enabled rows use the sub, main and important text colors, and disabled rows use deap_line
     * for all six. tv_couponType is left to the caller.
     */
    private void setTextColors(CommonViewHolder commonViewHolder, boolean enabled) {
        commonViewHolder.setTextColor(R.id.tv_discountDescription, context.getResources().getColor(enabled ? R.color.text_sub : R.color.deap_line));    //描述
        commonViewHolder.setTextColor(R.id.tv_validTimeDesc, context.getResources().getColor(enabled ? R.color.text_main : R.color.deap_line));    //有效期
        commonViewHolder.setTextColor(R.id.tv_discountName, context.getResources().getColor(enabled ? R.color.text_important : R.color.deap_line));
        commonViewHolder.setTextColor(R.id.tv_money_label, context.getResources().getColor(enabled ? R.color.text_important : R.color.deap_line));
        commonViewHolder.setTextColor(R.id.tv_discount_label, context.getResources().getColor(enabled ? R.color.text_important : R.color.deap_line));
        commonViewHolder.setTextColor(R.id.moneyOrCoupon, context.getResources().getColor(!enabled ? R.color.deap_line : R.color.text_important));
    }
}
