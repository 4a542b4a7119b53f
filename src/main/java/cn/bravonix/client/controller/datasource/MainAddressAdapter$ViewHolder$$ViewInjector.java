/*
 * Binds the six views of an address row into a MainAddressAdapter$ViewHolder, and clears them
 * again. inject finds each view by numeric id in source through the Finder, fails if one is
 * missing and casts each to its field's type. reset nulls all six fields so the holder stops
 * pointing at the row.
 */
package cn.bravonix.client.controller.datasource;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class MainAddressAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final MainAddressAdapter$ViewHolder target, Object source) {
    // The injection order differs from the holder's field order; the assignments are independent,
    // so the order doesn't matter.
    target.address = (TextView) finder.findRequiredView(source, 2131362505, "field 'address'");
    target.phone = (TextView) finder.findRequiredView(source, 2131362048, "field 'phone'");
    target.deleteAddress = (ImageView) finder.findRequiredView(source, 2131362503, "field 'deleteAddress'");
    target.contactPerson = (ImageView) finder.findRequiredView(source, 2131362507, "field 'contactPerson'");
    target.address_ll = (LinearLayout) finder.findRequiredView(source, 2131362504, "field 'address_ll'");
    target.contact_person_ll = (LinearLayout) finder.findRequiredView(source, 2131362506, "field 'contact_person_ll'");
  }

  public static void reset(MainAddressAdapter$ViewHolder target) {
    target.address = null;
    target.phone = null;
    target.deleteAddress = null;
    target.contactPerson = null;
    target.address_ll = null;
    target.contact_person_ll = null;
  }
}
