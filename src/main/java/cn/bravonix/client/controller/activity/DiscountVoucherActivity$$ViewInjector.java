/*
 * Binds a DiscountVoucherActivity's view fields and click handlers, and later clears those fields.
 * inject looks up each required view by its numeric id, casts it to the field's widget type and
 * stores it on the target. Three of the looked-up views also get a listener that forwards the
 * click to open, handlerConverCoupons or handlerBack on the target. reset nulls the five stored
 * fields, but it does not detach the listeners.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class DiscountVoucherActivity$$ViewInjector {
  public static void inject(Finder finder, final cn.bravonix.client.controller.activity.DiscountVoucherActivity target, Object source) {
    View view;
    // The description string names the field or method the view serves, so the library's error for
    // a missing required view can say which binding failed.
    target.mDdiscountVoucherInput = (EditText) finder.findRequiredView(source, 2131361887, "field 'mDdiscountVoucherInput'");
    target.mRootExchangeDiscount = (LinearLayout) finder.findRequiredView(source, 2131361886, "field 'mRootExchangeDiscount'");
    target.mTitle = (TextView) finder.findRequiredView(source, 2131361884, "field 'mTitle'");
    // One lookup serves both as the mCommonRightIv field and as the click source for open.
    view = finder.findRequiredView(source, 2131362066, "field 'mCommonRightIv' and method 'open'");
    target.mCommonRightIv = (ImageView) view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // handled, so a double tap runs open only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.open();
        }
      });
    target.mRootLl = (LinearLayout) finder.findRequiredView(source, 2131361885, "field 'mRootLl'");
    // This view is not stored in any field; only its click is bound.
    view = finder.findRequiredView(source, 2131361888, "method 'handlerConverCoupons'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handlerConverCoupons();
        }
      });
    view = finder.findRequiredView(source, 2131361883, "method 'handlerBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handlerBack();
        }
      });
  }

  /**
   * Only the fields are cleared; each anonymous listener still holds target through the final
   * parameter of inject.
   */
  public static void reset(cn.bravonix.client.controller.activity.DiscountVoucherActivity target) {
    target.mDdiscountVoucherInput = null;
    target.mRootExchangeDiscount = null;
    target.mTitle = null;
    target.mCommonRightIv = null;
    target.mRootLl = null;
  }
}
