/*
 * Binds the four views of an edit-address row into an EditAddressListAdapter$ViewHolder, and
 * clears them again. inject finds each view by numeric id in source through the Finder and fails
 * if one is missing, casting each to its field's widget type. reset nulls every field.
 */
package cn.bravonix.client.controller.datasource;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class EditAddressListAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final EditAddressListAdapter$ViewHolder target, Object source) {
    target.mPoiIcon = (ImageView) finder.findRequiredView(source, 2131362641, "field 'mPoiIcon'");
    target.mPoiContent = (TextView) finder.findRequiredView(source, 2131362642, "field 'mPoiContent'");
    target.mPoiLocation = (ImageView) finder.findRequiredView(source, 2131362643, "field 'mPoiLocation'");
    // The connector line is an ImageView here, matching the holder's field type.
    target.mLine = (ImageView) finder.findRequiredView(source, 2131362644, "field 'mLine'");
  }

  public static void reset(EditAddressListAdapter$ViewHolder target) {
    target.mPoiIcon = null;
    target.mPoiContent = null;
    target.mPoiLocation = null;
    target.mLine = null;
  }
}
