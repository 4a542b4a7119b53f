/*
 * Binds the three views of a route-detail row into a CommonRouteDetailAdapter$ViewHolder, and
 * clears them again. inject looks up each view by numeric id in source through the Finder and
 * fails if one is missing. reset nulls the same fields so the holder stops pointing at the row's
 * views.
 */
package cn.bravonix.client.controller.datasource;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class CommonRouteDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final CommonRouteDetailAdapter$ViewHolder target, Object source) {
    // The connector line stays a plain View, so it needs no cast; the other two views are cast to
    // the widget types of their holder fields.
    target.mLineV = finder.findRequiredView(source, 2131362491, "field 'mLineV'");
    target.mIconIv = (ImageView) finder.findRequiredView(source, 2131362492, "field 'mIconIv'");
    target.mAddressTv = (TextView) finder.findRequiredView(source, 2131362493, "field 'mAddressTv'");
  }

  public static void reset(CommonRouteDetailAdapter$ViewHolder target) {
    target.mLineV = null;
    target.mIconIv = null;
    target.mAddressTv = null;
  }
}
