/*
 * Connects OrderStatusActivity's title TextView and ListView to the layout under source, and sends
 * back-button taps to the activity's onClick through a debouncing listener. unbind nulls those
 * fields, detaches the listener, and throws if it is called a second time.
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

public class OrderStatusActivity_ViewBinding<T extends OrderStatusActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener that captures target.
   */
  private View backButtonView;

  @UiThread
  public OrderStatusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    target.mLvOrderStatus = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLvOrderStatus'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a repeated call fails here instead of
    // reaching the already-null backButtonView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mLvOrderStatus = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
