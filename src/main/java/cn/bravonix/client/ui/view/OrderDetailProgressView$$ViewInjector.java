/*
 * Binds OrderDetailProgressView's icon, address and time views from its inflated row. inject fills
 * the three fields and fails on any missing id. reset sets them back to null, after which the
 * view's setters would throw.
 */
package cn.bravonix.client.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class OrderDetailProgressView$$ViewInjector {
  public static void inject(Finder finder, OrderDetailProgressView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_detail_item_icon, "field 'mIconView'");
    target.mIconView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_detail_item_address, "field 'mAddressView'");
    target.mAddressView = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_item_time, "field 'mTimeView'");
    target.mTimeView = (TextView) view;
  }

  public static void reset(OrderDetailProgressView target) {
    target.mIconView = null;
    target.mAddressView = null;
    target.mTimeView = null;
  }
}
