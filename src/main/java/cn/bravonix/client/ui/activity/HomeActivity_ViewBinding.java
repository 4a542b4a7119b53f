/*
 * Binds HomeActivity's view fields for Butter Knife. The constructor looks up each required view
 * by id in source and assigns it, failing with an error that names the field when a view is
 * missing or has the wrong type. unbind nulls the same fields and then drops the target.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.freight = Utils.findRequiredView(source, R.id.freight, "field 'freight'");
    target.movehouse = Utils.findRequiredView(source, R.id.movehouse, "field 'movehouse'");
    target.mIvBannerHistory = Utils.findRequiredViewAsType(source, R.id.iv_bannerHistory, "field 'mIvBannerHistory'", ImageView.class);
    target.mTitleLeftView = Utils.findRequiredViewAsType(source, R.id.user_center, "field 'mTitleLeftView'", ImageView.class);
    target.loadingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRelativeLayout'", RelativeLayout.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loadingImageView'", ImageView.class);
    target.reloadButton = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'reloadButton'", Button.class);
    target.bannerMenuImageView = Utils.findRequiredViewAsType(source, R.id.iv_bannerMenu, "field 'bannerMenuImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.freight = null;
    target.movehouse = null;
    target.mIvBannerHistory = null;
    target.mTitleLeftView = null;
    target.loadingRelativeLayout = null;
    target.loadingImageView = null;
    target.reloadButton = null;
    target.bannerMenuImageView = null;

    this.target = null;
  }
}
