/*
 * Fills the six view fields of MyAddressSettingsActivity by looking up each required id in the
 * source and casting the view to its widget type; reset nulls the same six fields. No click
 * handling is set up here, because the activity registers its own listeners.
 */
package cn.bravonix.client.controller.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bravonix.client.R;

public class MyAddressSettingsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.bravonix.client.controller.activity.MyAddressSettingsActivity target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is absent from the source, so all
    // six views must exist in the layout.
    view = finder.findRequiredView(source, R.id.back_barbutton, "field 'mBackBt'");
    target.mBackBt = (ImageView) view;
    view = finder.findRequiredView(source, R.id.delete_icon, "field 'mClearInput'");
    target.mClearInput = (ImageView) view;
    view = finder.findRequiredView(source, R.id.offen_used_address_list, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.common_right_button, "field 'mCommitBt'");
    target.mCommitBt = (Button) view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_address, "field 'mShipperAddressEt'");
    target.mShipperAddressEt = (EditText) view;
  }
  public static void reset(cn.bravonix.client.controller.activity.MyAddressSettingsActivity target) {
    target.mBackBt = null;
    target.mClearInput = null;
    target.mListView = null;
    target.mCommitBt = null;
    target.mTitle = null;
    target.mShipperAddressEt = null;
  }
}
