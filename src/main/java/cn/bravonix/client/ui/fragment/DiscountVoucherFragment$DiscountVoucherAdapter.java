/*
 * List adapter that draws each voucher row from the fragment's vouchers list. It reads that list
 * on every call instead of keeping its own copy. Count, item and row lookups all index into it, so
 * the response handler's changes show once the adapter is notified. A row shows the name, expiry
 * date and an order-type badge. It also shows the amount or discount value and an optional limit
 * and remark. Vouchers outside the unused list are greyed, and a used or expired stamp is added. A
 * per-position checked map is kept separately and flipped by toggleChecked.
 */
package cn.bravonix.client.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.UserCounpons;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import zrc.widget.BrListViewAdapter;

class DiscountVoucherFragment$DiscountVoucherAdapter extends BrListViewAdapter {
    /**
     * The pattern appends a literal suffix to yyyy.MM.dd. The constructor sets this formatter and
     * the calendar to GMT+8, so the shown dates don't depend on the device time zone.
     */
    @SuppressLint({"SimpleDateFormat"})
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd到期");
    private Calendar calendar = Calendar.getInstance();
    /**
     * Taken once from the first bound row's deadline text, then used as a String.format pattern
     * for every row.
     */
    private String expiryTextTemplate;
    /**
     * Checked flag per row position, rebuilt by resetChecked with one false entry per current
     * voucher.
     */
    private SparseBooleanArray checkedStates;
    private Context context;
    final DiscountVoucherFragment fragment;

    public DiscountVoucherFragment$DiscountVoucherAdapter(DiscountVoucherFragment fragment, Context context) {
        super(context,R.layout.item_discount_voucher);
        this.fragment = fragment;
        this.context = context;
        TimeZone gmt = TimeZone.getTimeZone("GMT+8");
        calendar.setTimeZone(gmt);
        dateFormat.setTimeZone(gmt);
        // At construction the vouchers list may still be empty, which gives an empty map.
        // SparseBooleanArray.get returns false for missing keys, so any position reads as
        // unchecked.
        resetChecked();
    }

    public void resetChecked() {
        checkedStates = new SparseBooleanArray();
        for (int i = 0; i < fragment.vouchers.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    @Override
    public Object b(int i) {
        return this.getEntity(i);
    }

    @Override
    public int a() {
        return fragment.vouchers.size();
    }

    public UserCounpons.CounponsEntity getEntity(int position) {
        return fragment.vouchers.get(position);
    }

    /**
     * Row ids are the positions themselves, so position 4 has id 4.
     */
    @Override
    public long a(int position) {
        return (long) position;
    }

    @Override
    public View a(int position, View convertView, ViewGroup parent) {
        RelativeLayout voucherLayout;
        ImageView ivState;
        TextView amountValue,
                discountValue,
                voucherName,
                voucherUseTime,
                tvOrder,
                tvLimitMoney;
        TextView priceValue;
        TextView tvRemark;

        View v = convertView;
        View voucherMiddle = v.findViewById(R.id.top_voucher_voucheritem);
        // Only the first row shows the top section.
        voucherMiddle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        UserCounpons.CounponsEntity voucher = this.getEntity(position);
        amountValue = (TextView) v.findViewById(R.id.num_value_amount);
        discountValue = (TextView) v.findViewById(R.id.num_value_discount);
        voucherLayout = (RelativeLayout) v.findViewById(R.id.rl_voucher_item);
        voucherName = (TextView) v.findViewById(R.id.tv_name_voucher);
        voucherUseTime = (TextView) v.findViewById(R.id.tv_deadline_vouncher);
        ivState = (ImageView) v.findViewById(R.id.iv_voucher_state);
        tvOrder = (TextView) v.findViewById(R.id.tv_order_voucher);//运输券 搬家券
        priceValue = (TextView) v.findViewById(R.id.rl_amount);
        tvLimitMoney = (TextView) v.findViewById(R.id.tv_limitmoney);
        tvRemark = (TextView) v.findViewById(R.id.tv_remark);
        voucherName.setText(voucher.getCouponsName());
        // The template is read before this view's text is replaced below, and only while it is
        // still empty. Later rows reuse the saved pattern instead of text that is already
        // formatted.
        if(TextUtils.isEmpty(this.expiryTextTemplate)) {
            this.expiryTextTemplate = voucherUseTime.getText().toString();
        }

        // endTime is a string of seconds, scaled to milliseconds, so 3600 becomes 3600000. A
        // non-numeric value throws NumberFormatException.
        this.calendar.setTimeInMillis(Long.valueOf(voucher.getEndTime()) * 1000L);
        voucherUseTime.setText(String.format(this.expiryTextTemplate, new Object[]{this.dateFormat.format(this.calendar.getTime())}));

        //不同类型的券设置不同的样式
        if("货运券".equals(voucher.getOrderType())){
            tvOrder.setTextColor(context.getResources().getColor(R.color.text_blue_status_457_2));
            tvOrder.setBackgroundResource(R.drawable.voucher_background_item_blue);
        }else if("搬家券".equals(voucher.getOrderType())){
            tvOrder.setTextColor(context.getResources().getColor(R.color.text_orange));
            tvOrder.setBackgroundResource(R.drawable.voucher_background_item_orange);
        }else{
            tvOrder.setTextColor(context.getResources().getColor(R.color.text_gree));
            tvOrder.setBackgroundResource(R.drawable.voucher_background_item_spring);
        }

        tvOrder.setText(voucher.getOrderType());
        // Type "10" is shown as a discount: the price times 10, formatted with up to two decimals.
        // Price 0.85 shows 8.5, and 0.9 shows 9.
        if(voucher.getCouponsType().equals("10")) {
            amountValue.setVisibility(View.GONE);
            discountValue.setVisibility(View.VISIBLE);
            float disValue = Float.parseFloat(voucher.getPrice()) * 10;
            DecimalFormat decimalFormat=new DecimalFormat("#.##");
            String disStr=decimalFormat.format(disValue);
            priceValue.setText(disStr);
        } else {
            discountValue.setVisibility(View.GONE);
            amountValue.setVisibility(View.VISIBLE);
            // Other types show the price string unchanged.
            priceValue.setText(voucher.getPrice());
        }

        // TextUtils.isEmpty is true for null as well as for "", so a missing limit description
        // hides the row. The remark below works the same way.
        if(!TextUtils.isEmpty(voucher.getLimitMoneyDesc())){
            tvLimitMoney.setText(voucher.getLimitMoneyDesc());
            tvLimitMoney.setVisibility(View.VISIBLE);
        }else
            tvLimitMoney.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(voucher.getCouponsRemark())){
            tvRemark.setText(voucher.getCouponsRemark());
            tvRemark.setVisibility(View.VISIBLE);
        }else
            tvRemark.setVisibility(View.GONE);

        // Membership is tested with the entity's equals. Anything not in unusedVouchers, including
        // used entries, gets grey styling, and the grey badge here replaces the order-type colours
        // set above.
        if(this.fragment.unusedVouchers.contains(voucher)) {//可用
            voucherLayout.setBackgroundResource(R.drawable.voucher_background_item_whith);
            voucherName.setTextColor(context.getResources().getColor(R.color.text_black_85));
            amountValue.setTextColor(context.getResources().getColor(R.color.text_black_85));
            discountValue.setTextColor(context.getResources().getColor(R.color.text_black_85));
            priceValue.setTextColor(context.getResources().getColor(R.color.text_black_85));
        } else {//不可用
            voucherLayout.setBackgroundResource(R.drawable.voucher_background_item_gray);
            voucherName.setTextColor(context.getResources().getColor(R.color.text_black_45));
            amountValue.setTextColor(context.getResources().getColor(R.color.text_black_45));
            discountValue.setTextColor(context.getResources().getColor(R.color.text_black_45));
            tvOrder.setTextColor(context.getResources().getColor(R.color.text_black_45));
            tvOrder.setBackgroundResource(R.drawable.voucher_background_item_gray2);
            priceValue.setTextColor(context.getResources().getColor(R.color.text_black_45));
        }

        // Used takes precedence over expired. Rows in neither list hide the stamp, because a
        // reused row view could still show one from an earlier voucher.
        if(this.fragment.usedVouchers.contains(voucher)) {//已使用或已过期显示对应标记
            this.showUsedIcon(ivState);
        }else  if(this.fragment.expiredVouchers.contains(voucher)) {
            this.showExpiredIcon(ivState);
        } else {
            this.hideIcon(ivState);
        }
        return v;
    }

    /**
     * A missing key reads as false, so the first toggle at a position sets it to true. After the
     * flip the adapter calls d().
     */
    public void toggleChecked(int position) {
        boolean checked = checkedStates.get(position);
        checkedStates.put(position, !checked);
       d();
    }

    private void showUsedIcon(ImageView ivState) {
        ivState.setVisibility(View.VISIBLE);
        ivState.setImageResource(R.drawable.is_used);
    }

    private void showExpiredIcon(ImageView ivState) {
        ivState.setVisibility(View.VISIBLE);
        ivState.setImageResource(R.drawable.is_expired);
    }

    private void hideIcon(ImageView ivState) {
        ivState.setVisibility(View.GONE);
    }
}
