/*
 * Binds the expired-coupon activity's views for ButterKnife. The list, retry layout and title go
 * into the target's fields. The retry and back buttons get debouncing listeners that call
 * agaiRefresh and handlerBack. Both buttons are kept so unbind can remove their listeners before
 * it clears every reference; a second unbind throws.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

import zrc.widget.BrListView;

public class DiscountVoucherOverDueActivity_ViewBinding<T extends DiscountVoucherOverDueActivity> implements Unbinder {
  protected T target;

  private View retryView;

  private View backView;

  @UiThread
  public DiscountVoucherOverDueActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.fragment_discount_voucher_zrclist, "field 'mRefreshListView'", BrListView.class);
    // This is the retry container whose visibility the activity toggles; the clickable retry
    // button is a separate view bound below.
    target.mDisconnectNetworkRoot = Utils.findRequiredViewAsType(source, R.id.ll_app_disconnect_network_retry, "field 'mDisconnectNetworkRoot'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    // The retry button has no field in the activity, only a click route to agaiRefresh.
    view = Utils.findRequiredView(source, R.id.app_disconnect_network_retry, "method 'agaiRefresh'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agaiRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'handlerBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlerBack();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshListView = null;
    target.mDisconnectNetworkRoot = null;
    target.mTitle = null;

    // Listeners are detached before the view references are dropped.
    retryView.setOnClickListener(null);
    retryView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
