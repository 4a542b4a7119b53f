/*
 * Binds the four LinearLayout fields of an OrdersTabView to views the ButterKnife finder locates
 * in a source by numeric id, and reset sets those same four fields back to null so the view
 * references can be dropped.
 */
package cn.bravonix.client.view;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class OrdersTabView$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final OrdersTabView target, Object source)
  {
    target.mTabAll = ((LinearLayout)finder.findRequiredView(source, 2131362566, "field 'mTabAll'"));
    target.mTabProceed = ((LinearLayout)finder.findRequiredView(source, 2131362567, "field 'mTabProceed'"));
    target.mTabFinish = ((LinearLayout)finder.findRequiredView(source, 2131362568, "field 'mTabFinish'"));
    target.mTab = ((LinearLayout)finder.findRequiredView(source, 2131362565, "field 'mTab'"));
  }

  public static void reset(OrdersTabView target)
  {
    target.mTabAll = null;
    target.mTabProceed = null;
    target.mTabFinish = null;
    target.mTab = null;
  }
}
