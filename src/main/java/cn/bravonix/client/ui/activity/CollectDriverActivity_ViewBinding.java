/*
 * Wires the collected-drivers screen's views and clicks onto its activity at construction, and
 * takes them off again in unbind. The constructor fills the activity's title, right-button and
 * list fields from the given root view. It hooks the right button to editCollectionDriver and the
 * back button to jumpToMainActivity. It keeps the two clickable views so unbind can detach their
 * listeners. unbind must run at most once per binding.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

import zrc.widget.BrListView;

public class CollectDriverActivity_ViewBinding<T extends CollectDriverActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this view's listener, since the activity field alone is nulled
   * there.
   */
  private View viewCommonRightButton;

  private View viewBackBarbutton;

  @UiThread
  public CollectDriverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type, and the quoted text
    // names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.common_right_button, "field 'mTitleRightButton' and method 'editCollectionDriver'");
    target.mTitleRightButton = Utils.castView(view, R.id.common_right_button, "field 'mTitleRightButton'", Button.class);
    viewCommonRightButton = view;
    // The debouncing listener keeps a burst of quick taps from running editCollectionDriver more
    // than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editCollectionDriver();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.collect_driver_listView, "field 'mListView'", BrListView.class);
    // The back button is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'jumpToMainActivity'");
    viewBackBarbutton = view;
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
    // A second unbind reaches this check with target already null and fails fast instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mTitleRightButton = null;
    target.mListView = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous click
    // handlers.
    viewCommonRightButton.setOnClickListener(null);
    viewCommonRightButton = null;
    viewBackBarbutton.setOnClickListener(null);
    viewBackBarbutton = null;

    this.target = null;
  }
}
