/*
 * Binds the settings screen's seventeen views into SettingsFragment's fields and clears them
 * again. inject looks up each view by resource id in source through the finder and casts it to the
 * field's widget type. reset sets the same seventeen fields back to null, so after a reset any use
 * of those fields needs a new inject.
 */
package cn.bravonix.client.controller.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bravonix.client.R;

public class SettingsFragment$$ViewInjector {
  /**
   * Each lookup is required. ButterKnife's finder fails with an error whose text includes the
   * quoted field description when an id is missing from source, and a view of another widget type
   * fails at the cast. A layout change must therefore keep every id and type here in step with the
   * fragment's fields.
   */
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.fragment.SettingsFragment target, Object source) {
    View view;
    // The lookups run in an order unrelated to the field declarations. Any order works, because
    // each lookup writes a distinct field and none depends on another.
    view = finder.findRequiredView(source, R.id.update_bt, "field 'mUpdateBt'");
    target.mUpdateBt = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.select_city, "field 'mSelectCity'");
    target.mSelectCity = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.jpush_open_iv, "field 'mJPushImageViewOpen'");
    target.mJPushImageViewOpen = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_barbutton, "field 'mBackBt'");
    target.mBackBt = (ImageView) view;
    view = finder.findRequiredView(source, R.id.common_question, "field 'mCommonQuestion'");
    target.mCommonQuestion = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.collect_dirver, "field 'mCollectDriver'");
    target.mCollectDriver = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.contact_cs, "field 'mContactCs'");
    target.mContactCs = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.custom_service_phone, "field 'mCSPhone'");
    target.mCSPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.addresses_record, "field 'mAddressesRecord'");
    target.mAddressesRecord = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.versions, "field 'mVersion'");
    target.mVersion = (TextView) view;
    view = finder.findRequiredView(source, R.id.collect_driver_num, "field 'mCollectDriverNumView'");
    target.mCollectDriverNumView = (TextView) view;
    view = finder.findRequiredView(source, R.id.jpush_close_iv, "field 'mJPushImageViewClose'");
    target.mJPushImageViewClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.jpush_back_ground, "field 'mJPushBackGround'");
    target.mJPushBackGround = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.contacts_record, "field 'mContactsRecord'");
    target.mContactsRecord = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.user_protocal, "field 'mUserProtocal'");
    target.mUserProtocal = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.current_city, "field 'mCurrentCity'");
    target.mCurrentCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject sets, one for one, so a field added to inject must also
   * be added here.
   */
  public static void reset(cn.bravonix.client.controller.fragment.SettingsFragment target) {
    target.mUpdateBt = null;
    target.mSelectCity = null;
    target.mJPushImageViewOpen = null;
    target.mBackBt = null;
    target.mCommonQuestion = null;
    target.mCollectDriver = null;
    target.mContactCs = null;
    target.mCSPhone = null;
    target.mAddressesRecord = null;
    target.mVersion = null;
    target.mCollectDriverNumView = null;
    target.mJPushImageViewClose = null;
    target.mJPushBackGround = null;
    target.mContactsRecord = null;
    target.mUserProtocal = null;
    target.mCurrentCity = null;
    target.mTitle = null;
  }
}
