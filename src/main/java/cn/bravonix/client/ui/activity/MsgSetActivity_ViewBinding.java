/*
 * Copies the views that MsgSetActivity needs from a source view into the activity's fields, and
 * sets the back bar button to call jumpToMainActivity through a debounced click listener. unbind
 * undoes both steps: it nulls every bound field, removes the listener and drops the target. A
 * second unbind throws, because the target is cleared after the first one.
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
import cn.bravonix.client.ui.view.itemview.SetPushItem;

public class MsgSetActivity_ViewBinding<T extends MsgSetActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this exact view later.
   */
  private View viewBackBarButton;

  @UiThread
  public MsgSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, so a
    // layout change surfaces here rather than as a later null field.
    target.mMsgAppView = Utils.findRequiredViewAsType(source, R.id.msg_set_app, "field 'mMsgAppView'", SetPushItem.class);
    target.mMsgSmsView = Utils.findRequiredViewAsType(source, R.id.msg_set_sms, "field 'mMsgSmsView'", SetPushItem.class);
    target.msgSetVoice = Utils.findRequiredViewAsType(source, R.id.msg_set_voice, "field 'msgSetVoice'", SetPushItem.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.llList, "field 'llList'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'jumpToMainActivity'");
    viewBackBarButton = view;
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
    // A null target means unbind already ran, so calling it again is treated as an error instead
    // of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMsgAppView = null;
    target.mMsgSmsView = null;
    target.msgSetVoice = null;
    target.mTitle = null;
    target.llList = null;
    target.llLoading = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // to the activity.
    viewBackBarButton.setOnClickListener(null);
    viewBackBarButton = null;

    this.target = null;
  }
}
