/*
 * Butter Knife binder for FundsDetailsActivity. The constructor looks up the list and title views
 * by id, assigns them to the activity's fields, and wires the back button to back() through a
 * DebouncingOnClickListener. unbind clears those fields and the click listener and may be called
 * only once.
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

public class FundsDetailsActivity_ViewBinding<T extends FundsDetailsActivity> implements Unbinder {
  protected T target;

  private View backButton;

  @UiThread
  public FundsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing or the view has another type, so the
    // bound layout must contain all three views.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.fragment_zrclist, "field 'mListView'", BrListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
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
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mTitle = null;

    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
