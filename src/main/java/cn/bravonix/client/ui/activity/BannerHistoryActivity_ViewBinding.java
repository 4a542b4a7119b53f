/*
 * Binds the banner history screen's title and list fields, and routes taps on the back button to
 * the activity's back method through a debouncing listener. The back view is kept privately so
 * that unbind can remove its listener after nulling both fields. The target is cleared last, and a
 * second unbind throws.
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

public class BannerHistoryActivity_ViewBinding<T extends BannerHistoryActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public BannerHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'title'", TextView.class);
    target.brListView = Utils.findRequiredViewAsType(source, R.id.banner_listView, "field 'brListView'", BrListView.class);
    View view;
    // The back button has no field on the activity, so it is looked up untyped and kept here only
    // for unbind.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.brListView = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
