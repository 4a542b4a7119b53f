/*
 * Binds the fragment's four view fields to views found in the given source by resource id, and
 * clears them again. Each lookup is required, so a layout that lacks one of these ids fails with
 * the quoted field description. The retry view is both stored and given the debounced listener
 * that calls agaiRefresh.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import zrc.widget.ZrcListView;

public class DiscountVoucherFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder paramFinder, DiscountVoucherFragment paramDiscountVoucherFragment, Object paramObject)
  {
    paramDiscountVoucherFragment.mNoDvLL = ((TextView)paramFinder.findRequiredView(paramObject, 2131362199, "field 'mNoDvLL'"));
    paramDiscountVoucherFragment.mRefreshListView = ((ZrcListView)paramFinder.findRequiredView(paramObject, 2131362277, "field 'mRefreshListView'"));
    paramDiscountVoucherFragment.mDisconnectNetworkRoot = ((LinearLayout)paramFinder.findRequiredView(paramObject, 2131362006, "field 'mDisconnectNetworkRoot'"));
    View localView = paramFinder.findRequiredView(paramObject, 2131362007, "field 'mDisconnectNetworkRetry' and method 'agaiRefresh'");
    paramDiscountVoucherFragment.mDisconnectNetworkRetry = ((TextView)localView);
    localView.setOnClickListener(new DiscountVoucherFragment$$ViewInjector$1(paramDiscountVoucherFragment));
  }

  /**
   * Nulls exactly the fields that inject sets, so the fragment drops its view references; the
   * click listener stays on the retry view itself.
   */
  public static void reset(DiscountVoucherFragment paramDiscountVoucherFragment)
  {
    paramDiscountVoucherFragment.mNoDvLL = null;
    paramDiscountVoucherFragment.mRefreshListView = null;
    paramDiscountVoucherFragment.mDisconnectNetworkRoot = null;
    paramDiscountVoucherFragment.mDisconnectNetworkRetry = null;
  }
}
