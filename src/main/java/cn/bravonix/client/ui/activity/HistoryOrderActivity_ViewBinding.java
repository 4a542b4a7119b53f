/*
 * Butter Knife binder for HistoryOrderActivity. It finds the title and list views by id, assigns
 * them to the activity's fields, and connects the back button to back() through a
 * DebouncingOnClickListener. unbind nulls those fields and removes the click listener, and it may
 * run only once.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

import zrc.widget.BrListView;

public class HistoryOrderActivity_ViewBinding<T extends HistoryOrderActivity> implements Unbinder {
  protected T target;

  private View backButton;

  @UiThread
  public HistoryOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the bound layout
    // must contain all three views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'tvTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.history_order_recyclerView, "field 'mListView'", BrListView.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.mListView = null;

    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
