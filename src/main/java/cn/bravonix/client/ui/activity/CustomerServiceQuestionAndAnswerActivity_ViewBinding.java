/*
 * Binds the customer-service Q&A screen's title text and list view onto the activity's fields, and
 * routes clicks on the back button and the person-service row to the activity's one onClick
 * handler through debouncing listeners. The constructor must run on the UI thread once the layout
 * is in place. unbind reverses each step, and a second unbind throws because the target has
 * already been cleared.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class CustomerServiceQuestionAndAnswerActivity_ViewBinding<T extends CustomerServiceQuestionAndAnswerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener, since the activity has no field for this view.
   */
  private View viewBackBarbutton;

  private View viewPersonService;

  @UiThread
  public CustomerServiceQuestionAndAnswerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mLvServiceQuestionAndAnswer = Utils.findRequiredViewAsType(source, R.id.lv_serviceQuestionAndAnswer, "field 'mLvServiceQuestionAndAnswer'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
    viewBackBarbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both clickable views call the same target.onClick, so that handler has to tell them apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_personService, "method 'onClick'");
    viewPersonService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mLvServiceQuestionAndAnswer = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the anonymous listeners.
    viewBackBarbutton.setOnClickListener(null);
    viewBackBarbutton = null;
    viewPersonService.setOnClickListener(null);
    viewPersonService = null;

    this.target = null;
  }
}
