/*
 * Binds the three TextView and three LinearLayout fields of a PersonCenterAccountView to views the
 * ButterKnife finder looks up by numeric id in a source, and reset nulls all six. Each label field
 * is paired with a LinearLayout field that the view attaches its click listener to, so both halves
 * of each pair must be present in the layout or findRequiredView fails.
 */
package cn.bravonix.client.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PersonCenterAccountView$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, PersonCenterAccountView target, Object source)
  {
    target.mRechargeView = ((TextView)finder.findRequiredView(source, 2131362581, "field 'mRechargeView'"));
    target.mRechargeViewLL = ((LinearLayout)finder.findRequiredView(source, 2131362580, "field 'mRechargeViewLL'"));
    target.mInvoiceView = ((TextView)finder.findRequiredView(source, 2131362583, "field 'mInvoiceView'"));
    target.mInvoiceViewLL = ((LinearLayout)finder.findRequiredView(source, 2131362582, "field 'mInvoiceViewLL'"));
    target.mDiscountView = ((TextView)finder.findRequiredView(source, 2131362585, "field 'mDiscountView'"));
    target.mDiscountViewLL = ((LinearLayout)finder.findRequiredView(source, 2131362584, "field 'mDiscountViewLL'"));
  }

  public static void reset(PersonCenterAccountView target)
  {
    target.mRechargeView = null;
    target.mRechargeViewLL = null;
    target.mInvoiceView = null;
    target.mInvoiceViewLL = null;
    target.mDiscountView = null;
    target.mDiscountViewLL = null;
  }
}
