/*
 * Binds EditAddressMapFragment's confirm button, marker image and Baidu MapView into its fields.
 * It also sets a debounced click on the confirm button that calls confirmEditAddressFinish. reset
 * nulls all three fields so the fragment no longer refers to the views.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bravonix.client.R;

import com.baidu.mapapi.map.MapView;

public class EditAddressMapFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditAddressMapFragment target, Object source) {
    View view;
    // One lookup serves both the field and the click handler for the confirm button.
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'mConfirmButton' and method 'confirmEditAddressFinish'");
    target.mConfirmButton = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.confirmEditAddressFinish();
        }
      });
    view = finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
    target.mImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = (MapView) view;
  }

  public static void reset(EditAddressMapFragment target) {
    target.mConfirmButton = null;
    target.mImageView = null;
    target.mMapView = null;
  }
}
