/*
 * Binds UserCenterActivity's thirteen injected views for ButterKnife. inject finds each required
 * view in source by id and casts it into the matching field, and reset nulls the same fields. The
 * casts must agree with the layout's view types. Both methods must list the same fields so that
 * reset leaves no stale reference behind.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bravonix.client.R;

public class UserCenterActivity$$ViewInjector {
  /**
   * The string passed to findRequiredView names the field being bound. No click listeners are set
   * here, so the activity registers them itself in loadView.
   */
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.activity.UserCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.gender_icon, "field 'mGenderIcon'");
    target.mGenderIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.invoice_manager, "field 'mInvoiceManager'");
    target.mInvoiceManager = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'mHeadImage'");
    target.mHeadImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.my_address_settings, "field 'mMyAddressSettings'");
    target.mMyAddressSettings = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.car_type_explanation, "field 'mCarTypeExplanation'");
    target.mCarTypeExplanation = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.discount_voucher, "field 'mDiscountVoucher'");
    target.mDiscountVoucher = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.settings, "field 'mSettings'");
    target.mSettings = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.myaddr_tv, "field 'mMyAddrTv'");
    target.mMyAddrTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.rhino_share, "field 'mRhinoShare'");
    target.mRhinoShare = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edit_bt, "field 'mEditBt'");
    target.mEditBt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.deposite_center, "field 'mDepositeCenter'");
    target.mDepositeCenter = (LinearLayout) view;
    // The back button is bound here as an ImageView field, whereas OrderListActivity's injector
    // binds the same id only as a click target.
    view = finder.findRequiredView(source, R.id.back_barbutton, "field 'mBackBt'");
    target.mBackBt = (ImageView) view;
  }

  /**
   * Nulls every field that inject set, so the activity holds no view references after its views go
   * away.
   */
  public static void reset(cn.bravonix.client.controller.activity.UserCenterActivity target) {
    target.mUserName = null;
    target.mGenderIcon = null;
    target.mInvoiceManager = null;
    target.mHeadImage = null;
    target.mMyAddressSettings = null;
    target.mCarTypeExplanation = null;
    target.mDiscountVoucher = null;
    target.mSettings = null;
    target.mMyAddrTv = null;
    target.mRhinoShare = null;
    target.mEditBt = null;
    target.mDepositeCenter = null;
    target.mBackBt = null;
  }
}
