/*
 * Binds the five widgets of SelectThreeCarView to its fields by resource id, and clears them
 * again. It is the generated ButterKnife injector paired with the @InjectView fields; inject must
 * run before the view uses those fields.
 */
package cn.bravonix.client.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bravonix.client.R;

@SuppressWarnings({ "UnnecessaryLocalVariable", "RedundantCast" })
public class SelectThreeCarView$$ViewInjector {
  // Each lookup passes a description naming the target field, which ButterKnife uses in its error
  // when the id is absent. The casts assume the layout holds a TextView or ImageView under each
  // id.
  public static void inject(ButterKnife.Finder finder, final SelectThreeCarView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.middle_car_name, "field 'mCarNameMiddle'");
    target.mCarNameMiddle = (TextView) view;
    view = finder.findRequiredView(source, R.id.right_car_name, "field 'mCarNameRight'");
    target.mCarNameRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.left_car_name, "field 'mCarNameLeft'");
    target.mCarNameLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.cartype_car, "field 'mCarTypeView'");
    target.mCarTypeView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cartype_background, "field 'mBackgroundView'");
    target.mBackgroundView = (ImageView) view;
  }

  // Nulls the same five fields that inject sets, so the widget references can be released; no
  // other state is touched.
  public static void reset(SelectThreeCarView target) {
    target.mCarNameMiddle = null;
    target.mCarNameRight = null;
    target.mCarNameLeft = null;
    target.mCarTypeView = null;
    target.mBackgroundView = null;
  }
}
