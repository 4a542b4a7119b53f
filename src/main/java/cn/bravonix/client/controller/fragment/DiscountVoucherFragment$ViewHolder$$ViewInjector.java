/*
 * Fills a row holder's eight view fields from views looked up by resource id in the given source,
 * and nulls them in reset. Each lookup is required, so a row layout that lacks any of these ids
 * fails with a message naming the field. The holder constructor reaches this code through
 * ButterKnife.inject, with the inflated row as the source.
 */
package cn.bravonix.client.controller.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DiscountVoucherFragment$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder paramFinder, DiscountVoucherFragment$ViewHolder paramViewHolder, Object paramObject)
  {
    paramViewHolder.couponsName = ((TextView)paramFinder.findRequiredView(paramObject, 2131362283, "field 'couponsName'"));
    paramViewHolder.couponsEndTime = ((TextView)paramFinder.findRequiredView(paramObject, 2131362284, "field 'couponsEndTime'"));
    paramViewHolder.couponsTipsSwitch = ((ImageView)paramFinder.findRequiredView(paramObject, 2131362286, "field 'couponsTipsSwitch'"));
    paramViewHolder.couponsTips = ((TextView)paramFinder.findRequiredView(paramObject, 2131362288, "field 'couponsTips'"));
    paramViewHolder.couponMoney = ((TextView)paramFinder.findRequiredView(paramObject, 2131362280, "field 'couponMoney'"));
    paramViewHolder.couponDiscount = ((TextView)paramFinder.findRequiredView(paramObject, 2131362281, "field 'couponDiscount'"));
    paramViewHolder.couponMark = ((ImageView)paramFinder.findRequiredView(paramObject, 2131362287, "field 'couponMark'"));
    paramViewHolder.couponLine = ((ImageView)paramFinder.findRequiredView(paramObject, 2131361976, "field 'couponLine'"));
  }

  /**
   * Clears exactly the fields that inject set, leaving the row views themselves untouched.
   */
  public static void reset(DiscountVoucherFragment$ViewHolder paramViewHolder)
  {
    paramViewHolder.couponsName = null;
    paramViewHolder.couponsEndTime = null;
    paramViewHolder.couponsTipsSwitch = null;
    paramViewHolder.couponsTips = null;
    paramViewHolder.couponMoney = null;
    paramViewHolder.couponDiscount = null;
    paramViewHolder.couponMark = null;
    paramViewHolder.couponLine = null;
  }
}
