/*
 * Binds the coupon activity's views for ButterKnife. The constructor looks up each required view
 * in the source by id and stores it in the target's fields. It also gives four clickable views a
 * debouncing listener that forwards the click to target.onclick. It keeps those four views so
 * unbind can detach their listeners and clear every field it set; a second unbind throws.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

import zrc.widget.BrListView;

public class DiscountVoucherActivity_ViewBinding<T extends DiscountVoucherActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * These four view fields exist so unbind can remove the listeners set in the constructor.
   */
  private View rightIconView;

  private View outDateVoucherView;

  private View backView;

  private View conversionView;

  @UiThread
  public DiscountVoucherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this id or the view has another type; the
    // quoted text names the field in that error.
    target.mEtDiscountVoucherInput = Utils.findRequiredViewAsType(source, R.id.discount_voucher_input, "field 'mEtDiscountVoucherInput'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    // The right icon both fills a field and gets a click listener, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.common_right_iv, "field 'mIvCommonTitleRight' and method 'onclick'");
    target.mIvCommonTitleRight = Utils.castView(view, R.id.common_right_iv, "field 'mIvCommonTitleRight'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.fragment_discount_voucher_zrclist, "field 'mRefreshListView'", BrListView.class);
    view = Utils.findRequiredView(source, R.id.outDateVoucher, "field 'tvOutDateVoucher' and method 'onclick'");
    target.tvOutDateVoucher = Utils.castView(view, R.id.outDateVoucher, "field 'tvOutDateVoucher'", TextView.class);
    outDateVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The back and exchange buttons have no field in the activity, only a click route to onclick,
    // so they are held only here.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_voucher_conversion, "method 'onclick'");
    conversionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of touching references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtDiscountVoucherInput = null;
    target.mTitle = null;
    target.mIvCommonTitleRight = null;
    target.mRefreshListView = null;
    target.tvOutDateVoucher = null;

    // Each listener is removed before its view reference is dropped, so the detached views no
    // longer call into the activity.
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    outDateVoucherView.setOnClickListener(null);
    outDateVoucherView = null;
    backView.setOnClickListener(null);
    backView = null;
    conversionView.setOnClickListener(null);
    conversionView = null;

    this.target = null;
  }
}
