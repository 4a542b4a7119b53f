/*
 * Assigns ScannerImageActivity's annotated view fields from the inflated layout and routes clicks
 * on the right title icon and the back button to target.onClick. Utils reports an error naming the
 * field when a required view is missing. unbind clears the fields and listeners, and it may run
 * only once.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import client.bravonix.cn.lib_image.httpimagebrowse.ViewPagerFixed;

import cn.bravonix.client.R;

public class ScannerImageActivity_ViewBinding<T extends ScannerImageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View rightIconView;

  private View backButtonView;

  @UiThread
  public ScannerImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTvTitle'", TextView.class);
    // The right icon is both a bound field and a click source, so it is found once as a View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.common_right_iv, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = Utils.castView(view, R.id.common_right_iv, "field 'mIvTitleRight'", ImageView.class);
    rightIconView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvTitleRight = null;
    target.mVp = null;

    rightIconView.setOnClickListener(null);
    rightIconView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
