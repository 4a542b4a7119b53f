/*
 * List adapter that renders coupons from a combined list and uses the three per-status lists only
 * to choose styling. Each row shows the name, the price as a span built from the formatted string,
 * a GMT+8 end date inserted into the layout's own text used as a format, and a remark that appears
 * when its position is expanded. Status is decided by list membership: unused coupons get blue and
 * orange text, all others gray, and used or overdue rows get a stamp image. The lists are the
 * fragment's own objects, so its in-place updates followed by notifyDataSetChanged redraw the
 * rows.
 */
package cn.bravonix.client.controller.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.Coupons;
import cn.bravonix.client.utils.MTextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

class DiscountVoucherFragment$DiscountVoucherAdapter extends BaseAdapter
{
  private Context context;
  private List<Coupons> coupons;
  private List<Coupons> noUsedCoupons;
  private List<Coupons> usedCoupons;
  private List<Coupons> overdueCoupons;

  /**
   * Formats the end date as year, month and day separated by literal unit characters; its zone is
   * set in the constructor.
   */
  @SuppressLint({"SimpleDateFormat"})
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
  private Calendar calendar = Calendar.getInstance();
  /**
   * Maps position to expanded flag; get returns false for any position never put.
   */
  private SparseBooleanArray expandedState;
  /**
   * Scratch holder reassigned on every getView call; it carries no state between rows.
   */
  private DiscountVoucherFragment$ViewHolder holder;
  /**
   * Captured from the first bound row's end-time text and reused as a String.format pattern that
   * takes one date argument.
   */
  private String endTimeFormat;

  DiscountVoucherFragment$DiscountVoucherAdapter(Context paramContext, List<Coupons> paramList1, List<Coupons> paramList2, List<Coupons> paramList3, List<Coupons> paramList4)
  {
    this.context = paramContext;
    this.coupons = paramList1;
    this.noUsedCoupons = paramList2;
    this.usedCoupons = paramList3;
    this.overdueCoupons = paramList4;
    // Calendar and formatter share one fixed zone, so a timestamp maps to the same calendar day
    // whatever the device zone is.
    this.calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    this.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    initExpandedState();
  }

  private void bindMark(DiscountVoucherFragment$ViewHolder paramViewHolder, Coupons paramCoupons)
  {
    // Used is checked before overdue; an unused coupon has its stamp hidden explicitly, because a
    // recycled row may still show an earlier stamp.
    if (this.usedCoupons.contains(paramCoupons))
      showCouponMark(paramViewHolder.couponMark);
    else if (this.overdueCoupons.contains(paramCoupons))
      showAltCouponMark(paramViewHolder.couponMark);
    else
      hideCouponMark(paramViewHolder.couponMark);
  }

  private void bindView(DiscountVoucherFragment$ViewHolder paramViewHolder, int paramInt)
  {
    Coupons localCoupons = getCoupon(paramInt);
    // Each branch sets all three colors, because recycled rows would otherwise keep the previous
    // row's colors.
    if (!this.noUsedCoupons.contains(localCoupons))
    {
      paramViewHolder.couponsName.setTextColor(this.context.getResources().getColor(R.color.coupons_gray));
      paramViewHolder.couponMoney.setTextColor(this.context.getResources().getColor(R.color.coupons_gray));
      paramViewHolder.couponDiscount.setTextColor(this.context.getResources().getColor(R.color.coupons_gray));
    }
    else
    {
      paramViewHolder.couponsName.setTextColor(this.context.getResources().getColor(R.color.coupons_blue));
      paramViewHolder.couponMoney.setTextColor(this.context.getResources().getColor(R.color.coupons_orange));
      paramViewHolder.couponDiscount.setTextColor(this.context.getResources().getColor(R.color.coupons_orange));
    }
    paramViewHolder.couponsName.setText(localCoupons.getCouponsName());
    // The price is narrowed to int before formatting, so any fractional part is dropped.
    String str = String.format(this.context.getResources().getString(R.string.coupons_money), Integer.valueOf((int)localCoupons.getPrice()));
    // The span bounds are the digit count and the full string length; for price 50 and a formatted
    // string of length 3 they are 2 and 3.
    Spanned localSpanned = MTextUtils.getFormatedSmallSpannedSize(str, String.valueOf((int)localCoupons.getPrice()).toCharArray().length, str.toCharArray().length);
    paramViewHolder.couponMoney.setText(localSpanned);
    // The pattern must be read before the first setText overwrites the view text; recycled rows
    // already hold a formatted date and can't supply it.
    if (TextUtils.isEmpty(this.endTimeFormat))
      this.endTimeFormat = paramViewHolder.couponsEndTime.getText().toString();
    // The end time is in seconds; multiplying by the long 1000L avoids int overflow, so
    // 1,500,000,000 s becomes 1,500,000,000,000 ms.
    this.calendar.setTimeInMillis(localCoupons.getEndTime() * 1000L);
    paramViewHolder.couponsEndTime.setText(String.format(this.endTimeFormat, this.dateFormat.format(this.calendar.getTime())));
    // Expansion is keyed by position, not by coupon, so after a reload an expanded position stays
    // expanded for whichever coupon now sits there.
    boolean bool = this.expandedState.get(paramInt);
    paramViewHolder.couponsTipsSwitch.setSelected(bool);
    if (bool)
    {
      showTips(paramViewHolder);
      if (!this.noUsedCoupons.contains(localCoupons))
        paramViewHolder.couponsTips.setTextColor(this.context.getResources().getColor(R.color.coupons_gray));
      else
        paramViewHolder.couponsTips.setTextColor(this.context.getResources().getColor(R.color.coupons_blue));
      // An expanded row with an empty remark is collapsed and its switch deselected, while its
      // expandedState entry stays true.
      if (TextUtils.isEmpty(localCoupons.getCouponsRemark()))
      {
        hideTips(paramViewHolder);
        paramViewHolder.couponsTipsSwitch.setSelected(false);
      }
      else
      {
        paramViewHolder.couponsTips.setText(localCoupons.getCouponsRemark());
      }
    }
    else
    {
      hideTips(paramViewHolder);
    }
    bindMark(paramViewHolder, localCoupons);
  }

  private void hideCouponMark(ImageView paramImageView)
  {
    paramImageView.setVisibility(8);
  }

  private void hideTips(DiscountVoucherFragment$ViewHolder paramViewHolder)
  {
    paramViewHolder.couponsTips.setVisibility(8);
    paramViewHolder.couponLine.setVisibility(8);
  }

  private void initExpandedState()
  {
    this.expandedState = new SparseBooleanArray();
    // Pre-fills false for each current position; positions added later read false anyway, because
    // get defaults to false.
    for (int i = 0; i < this.coupons.size(); i++)
      this.expandedState.put(i, false);
  }

  private void showAltCouponMark(ImageView paramImageView)
  {
    paramImageView.setVisibility(0);
    paramImageView.setImageResource(R.drawable.coupons_overdue);
  }

  private void showCouponMark(ImageView paramImageView)
  {
    paramImageView.setVisibility(0);
    paramImageView.setImageResource(R.drawable.coupons_used);
  }

  private void showTips(DiscountVoucherFragment$ViewHolder paramViewHolder)
  {
    paramViewHolder.couponsTips.setVisibility(0);
    paramViewHolder.couponLine.setVisibility(0);
  }

  @Override
  public int getCount()
  {
    return this.coupons.size();
  }

  public Coupons getCoupon(int paramInt)
  {
    return this.coupons.get(paramInt);
  }

  @Override
  public Object getItem(int paramInt)
  {
    return getCoupon(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    // Ids are plain positions, so the same coupon can get a different id after a reload.
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Inflates and injects a holder only for new views; recycled views carry their holder in the
    // tag.
    if (paramView == null)
    {
      paramView = View.inflate(this.context, R.layout.aty_my_dv_item, null);
      this.holder = new DiscountVoucherFragment$ViewHolder(paramView);
      paramView.setTag(this.holder);
    }
    else
    {
      this.holder = ((DiscountVoucherFragment$ViewHolder)paramView.getTag());
    }
    bindView(this.holder, paramInt);
    return paramView;
  }

  public void toggleExpanded(int paramInt)
  {
    // Flips the stored flag and notifies observers, which redraws the rows and also runs the
    // fragment's empty-list observer.
    boolean bool = this.expandedState.get(paramInt);
    this.expandedState.put(paramInt, !bool);
    notifyDataSetChanged();
  }
}
