/*
 * Binds the fragment's view fields and click handlers from an inflated view. inject looks up each
 * required view in source and stores it on the target, and reset sets those fields back to null.
 * Each findRequiredView call gets a description naming the field or method that needs the view,
 * which it can use in its error when the view is absent. Calling reset after the views are gone
 * drops the fragment's references to them.
 */
package cn.bravonix.client.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

import zrc.widget.BrListView;

public class DiscountVoucherFragment$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.ui.fragment.DiscountVoucherFragment target, Object source) {
    target.mRefreshListView = (BrListView) finder.findRequiredView(source, R.id.rv_voucher, "field 'mRefreshListView'");
    target.mDisconnectNetworkRoot = (LinearLayout) finder.findRequiredView(source, 2131689821, "field 'mDisconnectNetworkRoot'");
    target.ll = (LinearLayout) finder.findRequiredView(source, R.id.ll_isOverdue, "field 'll'");
    View view;
    // One lookup serves both the field and the click handler, so this view is fetched only once.
    view = finder.findRequiredView(source, R.id.tv_out_date_voucher, "field 'tvOutDateVoucher' and method 'outDateVoucher'");
    target.tvOutDateVoucher = (TextView) view;
    view.setOnClickListener(new DiscountVoucherFragment$$ViewInjector$1(target));
    // The retry view only gets a listener and is stored in no field, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.again_refresh, "method 'agaiRefresh'");
    view.setOnClickListener(new DiscountVoucherFragment$$ViewInjector$2(target));
  }

  public static void reset(cn.bravonix.client.ui.fragment.DiscountVoucherFragment target) {
    target.mRefreshListView = null;
    target.mDisconnectNetworkRoot = null;
    target.ll = null;
    target.tvOutDateVoucher = null;
  }
}
