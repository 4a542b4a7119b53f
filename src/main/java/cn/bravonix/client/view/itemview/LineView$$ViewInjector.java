/*
 * Binds LineView's line field to the view with a fixed id, found in source through the ButterKnife
 * finder. reset sets the field back to null.
 */
package cn.bravonix.client.view.itemview;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class LineView$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.view.itemview.LineView target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361976, "field 'line'");
    target.line = view;
  }

  public static void reset(cn.bravonix.client.view.itemview.LineView target) {
    target.line = null;
  }
}
