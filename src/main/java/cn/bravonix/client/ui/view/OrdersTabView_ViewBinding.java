/*
 * Assigns OrdersTabView's four tab fields from a source view tree and clears them on unbind. Each
 * lookup checks the id and type, so a missing or mismatched view fails at bind time; unbind nulls
 * the fields and the target, so a second unbind throws IllegalStateException.
 */
package cn.bravonix.client.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class OrdersTabView_ViewBinding<T extends OrdersTabView> implements Unbinder {
  protected T target;

  @UiThread
  public OrdersTabView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabAll = Utils.findRequiredViewAsType(source, R.id.order_tab_all, "field 'mTabAll'", LinearLayout.class);
    target.mTabProceed = Utils.findRequiredViewAsType(source, R.id.order_tab_proceed, "field 'mTabProceed'", LinearLayout.class);
    target.mTabFinish = Utils.findRequiredViewAsType(source, R.id.order_tab_finish, "field 'mTabFinish'", LinearLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabAll = null;
    target.mTabProceed = null;
    target.mTabFinish = null;
    target.mTab = null;

    this.target = null;
  }
}
