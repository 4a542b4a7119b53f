/*
 * Connects a `UmengUpdateDialog` to its layout. The constructor looks up the message text, the two
 * buttons and the ignore checkbox in `source`, stores them in the target's fields and routes their
 * events to the target's methods. `unbind` clears those fields and listeners, and it may run only
 * once.
 */
package cn.bravonix.client.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class UmengUpdateDialog_ViewBinding<T extends UmengUpdateDialog> implements Unbinder {
  /**
   * Null once `unbind` has run; `unbind` uses this to reject a second call.
   */
  protected T target;

  /**
   * Views kept only so that `unbind` can remove the listeners it attached.
   */
  private View okayButtonView;

  private View cancelButtonView;

  private View ignoreCheckBoxView;

  @UiThread
  public UmengUpdateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup: a layout without this ID, or with a view of another type, fails here
    // instead of leaving the field null.
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.umeng_update_content, "field 'mMessageTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.umeng_update_id_ok, "field 'mOkayButton' and method 'downLoadApk'");
    target.mOkayButton = Utils.castView(view, R.id.umeng_update_id_ok, "field 'mOkayButton'", Button.class);
    okayButtonView = view;
    // A debouncing listener, so a quick double tap on OK does not call `downLoadApk` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downLoadApk();
      }
    });
    view = Utils.findRequiredView(source, R.id.umeng_update_id_cancel, "field 'mCancelButton' and method 'cancelUpdate'");
    target.mCancelButton = Utils.castView(view, R.id.umeng_update_id_cancel, "field 'mCancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.umeng_update_id_check, "field 'mUpdateIgnoreCheckBox' and method 'onIgonreCheckUpdate'");
    target.mUpdateIgnoreCheckBox = Utils.castView(view, R.id.umeng_update_id_check, "field 'mUpdateIgnoreCheckBox'", CheckBox.class);
    ignoreCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onIgonreCheckUpdate(isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` throws, because `target` was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMessageTextView = null;
    target.mOkayButton = null;
    target.mCancelButton = null;
    target.mUpdateIgnoreCheckBox = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // target.
    okayButtonView.setOnClickListener(null);
    okayButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    ((CompoundButton) ignoreCheckBoxView).setOnCheckedChangeListener(null);
    ignoreCheckBoxView = null;

    this.target = null;
  }
}
