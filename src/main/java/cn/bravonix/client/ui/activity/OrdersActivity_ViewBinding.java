/*
 * Binds OrdersActivity's views and click handlers from a root view. The constructor looks up each
 * required view by id, casts it to the field's type, and attaches debouncing listeners that call
 * toHistory and jumpToMainActivity. unbind reverses this.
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
import cn.bravonix.client.ui.view.OrdersTabView;

import zrc.widget.BrListView;

public class OrdersActivity_ViewBinding<T extends OrdersActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View historyOrderView;

  private View backView;

  @UiThread
  public OrdersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the view is missing or has another
    // type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.fragment_zrclist, "field 'mListView'", BrListView.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.fragment_tab_view, "field 'mTabView'", OrdersTabView.class);
    target.llHistroy = Utils.findRequiredViewAsType(source, R.id.ll_history_order, "field 'llHistroy'", LinearLayout.class);
    // The history link is looked up once and serves both as the tvHistoryOrder field and as the
    // click source for toHistory.
    view = Utils.findRequiredView(source, R.id.tv_history_order, "field 'tvHistoryOrder' and method 'toHistory'");
    target.tvHistoryOrder = Utils.castView(view, R.id.tv_history_order, "field 'tvHistoryOrder'", TextView.class);
    historyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHistory();
      }
    });
    target.tvHistoryOrderPre = Utils.findRequiredViewAsType(source, R.id.tv_history_order_pre, "field 'tvHistoryOrderPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'jumpToMainActivity'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToMainActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mListView = null;
    target.mTabView = null;
    target.llHistroy = null;
    target.tvHistoryOrder = null;
    target.tvHistoryOrderPre = null;

    // Removing the listeners means the views no longer refer to the activity after unbind.
    historyOrderView.setOnClickListener(null);
    historyOrderView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
