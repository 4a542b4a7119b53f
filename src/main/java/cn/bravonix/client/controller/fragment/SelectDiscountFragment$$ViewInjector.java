/*
 * Binds the discount list view of SelectDiscountFragment by id on inject and clears that field on
 * reset; a missing view fails with the quoted field description.
 */
package cn.bravonix.client.controller.fragment;

import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class SelectDiscountFragment$$ViewInjector {
  public static void inject(Finder finder, SelectDiscountFragment target, Object source) {
    target.mDiscountListView = (ListView) finder.findRequiredView(source, R.id.xlv_select_discount, "field 'mDiscountListView'");
  }

  public static void reset(SelectDiscountFragment target) {
    target.mDiscountListView = null;
  }
}
