/*
 * Fills a discount row holder from its row view: each of the five fields is looked up by its
 * layout id and cast to its widget type, and reset sets all five back to null.
 */
package cn.bravonix.client.controller.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class SelectDiscountFragment$DiscountAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, SelectDiscountFragment$DiscountAdapter$ViewHolder target, Object source) {
    // findRequiredView does not hand back null; if an id is absent from the row it fails with the
    // quoted description, so the row layout must hold all five ids.
    target.mMoney = (TextView) finder.findRequiredView(source, R.id.layout_select_discount_item_moneys, "field 'mMoney'");
    target.mName = (TextView) finder.findRequiredView(source, R.id.layout_select_discount_item_name, "field 'mName'");
    target.mTime = (TextView) finder.findRequiredView(source, R.id.layout_select_discount_item_time, "field 'mTime'");
    target.mOpenDes = (ImageView) finder.findRequiredView(source, R.id.layout_select_discount_opendes, "field 'mOpenDes'");
    target.mMark = (ImageView) finder.findRequiredView(source, R.id.layout_select_discount_item_mark, "field 'mMark'");
  }

  public static void reset(SelectDiscountFragment$DiscountAdapter$ViewHolder target) {
    target.mMoney = null;
    target.mName = null;
    target.mTime = null;
    target.mOpenDes = null;
    target.mMark = null;
  }
}
