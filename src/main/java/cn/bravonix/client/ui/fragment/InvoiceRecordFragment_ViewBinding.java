/*
 * Binds the fragment's invoice_list view to mListView on construction and clears it in unbind.
 * findRequiredViewAsType throws if the view is missing or has another type, and a second unbind
 * throws because target is nulled the first time.
 */
package cn.bravonix.client.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

import zrc.widget.BrListView;

public class InvoiceRecordFragment_ViewBinding<T extends InvoiceRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.invoice_list, "field 'mListView'", BrListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
