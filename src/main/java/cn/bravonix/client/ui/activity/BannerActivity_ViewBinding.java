/*
 * Binds the banner screen's single indicator view to its field and nulls it on unbind. A missing
 * or wrongly typed view fails at bind time, and a second unbind throws.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.BannerViewIndicator;

public class BannerActivity_ViewBinding<T extends BannerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BannerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBannerPoint = Utils.findRequiredViewAsType(source, R.id.banner_point, "field 'mBannerPoint'", BannerViewIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerPoint = null;

    this.target = null;
  }
}
