/*
 * Binds each annotated view field of InvoiceApplyFragment to its view in the inflated layout, then
 * releases those fields again. The constructor looks up every id in source and fails with the
 * given field description if a view is missing or of the wrong type. unbind nulls the same fields
 * and can run only once per binding.
 */
package cn.bravonix.client.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class InvoiceApplyFragment_ViewBinding<T extends InvoiceApplyFragment> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public InvoiceApplyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so the fragment's layout must contain each of these ids with a
    // matching view type.
    target.mInvoiceQuoaTv = Utils.findRequiredViewAsType(source, R.id.invoice_quoa, "field 'mInvoiceQuoaTv'", TextView.class);
    target.mInvoiceNumEt = Utils.findRequiredViewAsType(source, R.id.invoice_num, "field 'mInvoiceNumEt'", EditText.class);
    target.mInvoiceTitleEt = Utils.findRequiredViewAsType(source, R.id.invoice_title, "field 'mInvoiceTitleEt'", EditText.class);
    target.mInvoiceContentEt = Utils.findRequiredViewAsType(source, R.id.invoice_content, "field 'mInvoiceContentEt'", TextView.class);
    target.mInvoiceContentRl = Utils.findRequiredViewAsType(source, R.id.invoice_content_rl, "field 'mInvoiceContentRl'", RelativeLayout.class);
    target.mReceiverNameEt = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'mReceiverNameEt'", EditText.class);
    target.mReceiverPhoneEt = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'mReceiverPhoneEt'", EditText.class);
    target.mReceiverAddressEt = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'mReceiverAddressEt'", EditText.class);
    target.mConfirmApplyBt = Utils.findRequiredViewAsType(source, R.id.confirm_apply, "field 'mConfirmApplyBt'", Button.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.invoiceTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_invoice_type, "field 'invoiceTypeRadioGroup'", RadioGroup.class);
    target.taitouTextView = Utils.findRequiredViewAsType(source, R.id.taitou, "field 'taitouTextView'", TextView.class);
    target.companyIdEditText = Utils.findRequiredViewAsType(source, R.id.et_company_id, "field 'companyIdEditText'", EditText.class);
    target.companyIdRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_company_id, "field 'companyIdRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the destroyed views, so fragment code
    // that runs later sees null in these fields.
    target.mInvoiceQuoaTv = null;
    target.mInvoiceNumEt = null;
    target.mInvoiceTitleEt = null;
    target.mInvoiceContentEt = null;
    target.mInvoiceContentRl = null;
    target.mReceiverNameEt = null;
    target.mReceiverPhoneEt = null;
    target.mReceiverAddressEt = null;
    target.mConfirmApplyBt = null;
    target.llRoot = null;
    target.invoiceTypeRadioGroup = null;
    target.taitouTextView = null;
    target.companyIdEditText = null;
    target.companyIdRelativeLayout = null;

    // Clearing target is what makes a repeated unbind hit the exception above.
    this.target = null;
  }
}
