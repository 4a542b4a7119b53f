/*
 * Copies three required views, looked up by id in the source, into the fragment's list, layout and
 * tab fields. reset sets the same three fields back to null. Each lookup passes the field's name
 * to findRequiredView.
 */
package cn.bravonix.client.ui.fragment;

import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.OrdersTabView;

import zrc.widget.BrListView;

public class OrdersFragment$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.ui.fragment.OrdersFragment target, Object source) {
    target.mListView = (BrListView) finder.findRequiredView(source, R.id.br_orders, "field 'mListView'");
    target.mOrdersLL = (LinearLayout) finder.findRequiredView(source, R.id.ly_orders, "field 'mOrdersLL'");
    target.mTabView = (OrdersTabView) finder.findRequiredView(source, R.id.orderTabView, "field 'mTabView'");
  }

  public static void reset(cn.bravonix.client.ui.fragment.OrdersFragment target) {
    target.mListView = null;
    target.mOrdersLL = null;
    target.mTabView = null;
  }
}
