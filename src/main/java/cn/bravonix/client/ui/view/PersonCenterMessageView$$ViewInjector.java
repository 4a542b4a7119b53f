/*
 * Binds PersonCenterMessageView's count text. inject fails if person_center_message_number_tv is
 * missing, and reset sets the field back to null.
 */
package cn.bravonix.client.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class PersonCenterMessageView$$ViewInjector {
  public static void inject(Finder finder, PersonCenterMessageView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_center_message_number_tv, "field 'mMessageNumberView'");
    target.mMessageNumberView = (TextView) view;
  }

  public static void reset(PersonCenterMessageView target) {
    target.mMessageNumberView = null;
  }
}
