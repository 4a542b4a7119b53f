/*
 * Binds the four views of SelectTwoCarView's inflated layout to its package-visible fields by
 * resource id, and clears those fields again in reset.
 */
package cn.bravonix.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bravonix.client.R;

public class SelectTwoCarView$$ViewInjector {
  /**
   * Each id must be present under source; the quoted field name is the text used in the failure
   * when it is not. The casts assume the ids are declared as TextView and ImageView in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final SelectTwoCarView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_car_name, "field 'mCarNameLeft'");
    target.mCarNameLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.cartype_background, "field 'mBackgroundView'");
    target.mBackgroundView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cartype_car, "field 'mCarTypeView'");
    target.mCarTypeView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.right_car_name, "field 'mCarNameRight'");
    target.mCarNameRight = (TextView) view;
  }

  /**
   * Nulls every bound field so the target stops holding references to the views.
   */
  public static void reset(SelectTwoCarView target) {
    target.mCarNameLeft = null;
    target.mBackgroundView = null;
    target.mCarTypeView = null;
    target.mCarNameRight = null;
  }
}
