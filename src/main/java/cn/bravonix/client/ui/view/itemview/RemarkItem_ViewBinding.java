/*
 * Fills in RemarkItem's four annotated view fields from a source view and clears them again on
 * unbind. The constructor looks up each id with findRequiredViewAsType. That lookup throws if the
 * view is missing or has another type, and the field description goes into the error message.
 * unbind sets the fields and the stored target to null. Each instance can be unbound only once,
 * because a second call finds target null and throws IllegalStateException.
 */
package cn.bravonix.client.ui.view.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class RemarkItem_ViewBinding<T extends RemarkItem> implements Unbinder {
  protected T target;

  @UiThread
  public RemarkItem_ViewBinding(T target, View source) {
    this.target = target;

    target.remarkItemTitle = Utils.findRequiredViewAsType(source, R.id.remark_item_title, "field 'remarkItemTitle'", TextView.class);
    target.remarkItemDescribe = Utils.findRequiredViewAsType(source, R.id.remark_item_describe, "field 'remarkItemDescribe'", TextView.class);
    target.remarkItemStateIcon = Utils.findRequiredViewAsType(source, R.id.remark_item_state_icon, "field 'remarkItemStateIcon'", ImageView.class);
    target.remarkItem = Utils.findRequiredViewAsType(source, R.id.remark_item, "field 'remarkItem'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This guard rejects a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.remarkItemTitle = null;
    target.remarkItemDescribe = null;
    target.remarkItemStateIcon = null;
    target.remarkItem = null;

    // Dropping the target releases the item and turns a later unbind into the exception above.
    this.target = null;
  }
}
