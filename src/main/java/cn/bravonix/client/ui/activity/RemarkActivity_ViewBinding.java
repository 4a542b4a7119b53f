/*
 * Binds RemarkActivity's annotated fields to views found under the source view and routes submit
 * and back clicks to the activity's methods. unbind later undoes both steps. Every lookup is a
 * required one, so a missing id or a wrong view type throws while the binding is being built.
 * unbind works only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.NoScrollGridView;

public class RemarkActivity_ViewBinding<T extends RemarkActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View viewSubmit;

  private View viewBack;

  @UiThread
  public RemarkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    target.mTitleRightButton = Utils.findRequiredViewAsType(source, R.id.common_right_button, "field 'mTitleRightButton'", Button.class);
    target.mRemarkText = Utils.findRequiredViewAsType(source, R.id.remark_page_text, "field 'mRemarkText'", EditText.class);
    target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.sizeTextView, "field 'sizeTextView'", TextView.class);
    target.mRemarkGridView = Utils.findRequiredViewAsType(source, R.id.remark_gridview, "field 'mRemarkGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    viewSubmit = view;
    // DebouncingOnClickListener swallows a rapid second click, so a double tap does not submit the
    // remark twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    // The back button has no field in the activity, only a click listener.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
    viewBack = view;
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
    // The local copy lets the null check and the field clearing use one reference, while
    // this.target is cleared last.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mTitleRightButton = null;
    target.mRemarkText = null;
    target.sizeTextView = null;
    target.mRemarkGridView = null;

    // Dropping the listeners releases the anonymous handlers, which hold a reference to the
    // activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
