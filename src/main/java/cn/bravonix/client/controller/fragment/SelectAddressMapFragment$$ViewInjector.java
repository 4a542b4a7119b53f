/*
 * Binds the map fragment's views by resource id and wires its confirm button. inject looks up each
 * view through the ButterKnife Finder against the given source and casts it into the matching
 * target field. It also gives the button a click listener that calls jumpToMainActivity. reset
 * nulls the five view fields again, so inject must run before they are read.
 */
package cn.bravonix.client.controller.fragment;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class SelectAddressMapFragment$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.controller.fragment.SelectAddressMapFragment target, Object source) {
    target.mMapView = (com.baidu.mapapi.map.MapView) finder.findRequiredView(source, 2131362294, "field 'mMapView'");
    target.mImageView = (ImageView) finder.findRequiredView(source, 2131362157, "field 'mImageView'");
    target.mRemarkView = (TextView) finder.findRequiredView(source, 2131361990, "field 'mRemarkView'");
    target.mRemarkExplainView = (TextView) finder.findRequiredView(source, 2131361995, "field 'mRemarkExplainView'");
    target.mListView = (ListView) finder.findRequiredView(source, 2131361986, "field 'mListView'");
    // DebouncingOnClickListener ignores clicks that follow too closely on one already handled, so
    // a double tap does not confirm twice.
    finder.findRequiredView(source, 2131362415, "method 'jumpToMainActivity'")
        .setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View view
            ) {
              target.jumpToMainActivity();
            }
          });
  }

  /**
   * Only the view fields are cleared here; the button's listener is left in place.
   */
  public static void reset(cn.bravonix.client.controller.fragment.SelectAddressMapFragment target) {
    target.mMapView = null;
    target.mImageView = null;
    target.mRemarkView = null;
    target.mRemarkExplainView = null;
    target.mListView = null;
  }
}
