/*
 * Copies sixteen views from the inflated address screen into fields of the target activity, and
 * nulls them all again on unbind. The constructor needs the layout already in place, because each
 * lookup fails when an id is absent or the view has another type. No listeners are attached, so
 * clearing the fields and the target reference is the whole teardown, and it may run only once.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.view.BrEditText;

import com.baidu.mapapi.map.MapView;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value afterwards marks the bindings as gone.
   */
  protected T target;

  @UiThread
  public AddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field in its message, when the id is missing
    // from source or the view is not of the given class. A layout change therefore fails here at
    // bind time instead of showing up later as a null field.
    target.rootRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootRelativeLayout'", RelativeLayout.class);
    target.brEditText = Utils.findRequiredViewAsType(source, R.id.br_edt, "field 'brEditText'", BrEditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mRemarkView = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'mRemarkView'", TextView.class);
    target.mRemarkExplainView = Utils.findRequiredViewAsType(source, R.id.remark_explain_text, "field 'mRemarkExplainView'", TextView.class);
    target.addressListView = Utils.findRequiredViewAsType(source, R.id.lv_addressList, "field 'addressListView'", ListView.class);
    target.addressList1Button = Utils.findRequiredViewAsType(source, R.id.btn_addressList1, "field 'addressList1Button'", Button.class);
    target.addressList2Button = Utils.findRequiredViewAsType(source, R.id.btn_addressList2, "field 'addressList2Button'", Button.class);
    target.addressList3Button = Utils.findRequiredViewAsType(source, R.id.btn_addressList3, "field 'addressList3Button'", Button.class);
    target.addressListLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_addressList, "field 'addressListLinearLayout'", LinearLayout.class);
    target.otherAddressText = Utils.findRequiredViewAsType(source, R.id.et_other_address, "field 'otherAddressText'", EditText.class);
    target.favManageButton = Utils.findRequiredViewAsType(source, R.id.btn_fav_manage, "field 'favManageButton'", Button.class);
    target.favManageLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_fav_manage, "field 'favManageLinearLayout'", LinearLayout.class);
    target.selectAddressButton = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'selectAddressButton'", Button.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_barbutton, "field 'backImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first call, target is null and this throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each field stops the activity from referencing its old views, so the view tree can
    // be released while the activity object still lives.
    target.rootRelativeLayout = null;
    target.brEditText = null;
    target.mMapView = null;
    target.mImageView = null;
    target.mRemarkView = null;
    target.mRemarkExplainView = null;
    target.addressListView = null;
    target.addressList1Button = null;
    target.addressList2Button = null;
    target.addressList3Button = null;
    target.addressListLinearLayout = null;
    target.otherAddressText = null;
    target.favManageButton = null;
    target.favManageLinearLayout = null;
    target.selectAddressButton = null;
    target.backImageView = null;

    // Cleared last, so any later unbind call reaches the guard above.
    this.target = null;
  }
}
