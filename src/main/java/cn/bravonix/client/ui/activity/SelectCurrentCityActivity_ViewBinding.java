/*
 * Assigns SelectCurrentCityActivity's title bar, current-city label, city grid and loading views
 * from the layout. The back button is routed to jumpToMainActivity and the current-city label to
 * currentCity, each through a debouncing listener. unbind nulls every field, detaches both
 * listeners and throws if the bindings were already cleared.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class SelectCurrentCityActivity_ViewBinding<T extends SelectCurrentCityActivity> implements Unbinder {
  protected T target;

  private View backBarButtonView;

  private View currentCityView;

  @UiThread
  public SelectCurrentCityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click source, so it is found once as a View and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "field 'mBackBarButton' and method 'jumpToMainActivity'");
    target.mBackBarButton = Utils.castView(view, R.id.back_barbutton, "field 'mBackBarButton'", ImageView.class);
    backBarButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMainActivity();
      }
    });
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    // The current-city label is also clickable; the same View is cast to TextView and keeps the
    // listener that calls currentCity.
    view = Utils.findRequiredView(source, R.id.current_city_textview, "field 'mCurrentCity' and method 'currentCity'");
    target.mCurrentCity = Utils.castView(view, R.id.current_city_textview, "field 'mCurrentCity'", TextView.class);
    currentCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentCity();
      }
    });
    // The grid and the loading views, including reloadButton, are bound as plain fields with no
    // listener attached here.
    target.mCityGridView = Utils.findRequiredViewAsType(source, R.id.city_gridview, "field 'mCityGridView'", GridView.class);
    target.loadingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRelativeLayout'", RelativeLayout.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'loadingImageView'", ImageView.class);
    target.reloadButton = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'reloadButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackBarButton = null;
    target.mCommonTitle = null;
    target.mCurrentCity = null;
    target.mCityGridView = null;
    target.loadingRelativeLayout = null;
    target.loadingImageView = null;
    target.reloadButton = null;

    // Both listeners are detached so the views stop calling into the activity once unbound.
    backBarButtonView.setOnClickListener(null);
    backBarButtonView = null;
    currentCityView.setOnClickListener(null);
    currentCityView = null;

    this.target = null;
  }
}
