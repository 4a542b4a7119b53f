/*
 * Binds SelectAddressMapFragment's map view, image view and two text labels into its fields, and
 * routes clicks on the select_address button to jumpToMainActivity through a debouncing listener.
 * unbind nulls all four fields, which the fragment's geocode callback checks through mRemarkView,
 * and detaches the click listener; a second unbind throws.
 */
package cn.bravonix.client.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

import com.baidu.mapapi.map.MapView;

public class SelectAddressMapFragment_ViewBinding<T extends SelectAddressMapFragment> implements Unbinder {
  protected T target;

  private View selectButtonView;

  @UiThread
  public SelectAddressMapFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here rather than later.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mRemarkView = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'mRemarkView'", TextView.class);
    target.mRemarkExplainView = Utils.findRequiredViewAsType(source, R.id.remark_explain_text, "field 'mRemarkExplainView'", TextView.class);

    selectButtonView = Utils.findRequiredView(source, R.id.select_address, "method 'jumpToMainActivity'");
    // Debounced so that a quick double tap confirms the address only once.
    selectButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.jumpToMainActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mImageView = null;
    target.mRemarkView = null;
    target.mRemarkExplainView = null;

    // Detached before the reference is dropped, so the button no longer holds the fragment.
    selectButtonView.setOnClickListener(null);
    selectButtonView = null;

    this.target = null;
  }
}
