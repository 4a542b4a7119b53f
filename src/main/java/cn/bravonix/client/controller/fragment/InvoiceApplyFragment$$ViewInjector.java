/*
 * Looks up nine views in the given source and assigns them to the matching fields of an
 * InvoiceApplyFragment, then later sets those same fields back to null. inject uses
 * findRequiredView for each field, and the quoted string names the field for the failure message
 * if a view id is absent. reset clears exactly the nine references that inject sets.
 */
package cn.bravonix.client.controller.fragment;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class InvoiceApplyFragment$$ViewInjector {
    /**
     * Each lookup casts to the field's type, so a layout view of another class fails at the cast.
     */
    public static void inject(Finder finder, final cn.bravonix.client.controller.fragment.InvoiceApplyFragment target, Object source) {
        target.mInvoiceQuoaTv = (TextView) finder.findRequiredView(source, R.id.invoice_quoa, "field 'mInvoiceQuoaTv'");
        target.mInvoiceNumEt = (EditText) finder.findRequiredView(source, R.id.invoice_num, "field 'mInvoiceNumEt'");
        target.mInvoiceTitleEt = (EditText) finder.findRequiredView(source, R.id.invoice_title, "field 'mInvoiceTitleEt'");
        target.mInvoiceContentEt = (TextView) finder.findRequiredView(source, R.id.invoice_content, "field 'mInvoiceContentEt'");
        target.mInvoiceContentRl = (RelativeLayout) finder.findRequiredView(source, R.id.invoice_content_rl, "field 'mInvoiceContentRl'");
        target.mReceiverNameEt = (EditText) finder.findRequiredView(source, R.id.receiver_name, "field 'mReceiverNameEt'");
        target.mReceiverPhoneEt = (EditText) finder.findRequiredView(source, R.id.receiver_phone, "field 'mReceiverPhoneEt'");
        target.mReceiverAddressEt = (EditText) finder.findRequiredView(source, R.id.receiver_address, "field 'mReceiverAddressEt'");
        target.mConfirmApplyBt = (TextView) finder.findRequiredView(source, R.id.confirm_apply, "field 'mConfirmApplyBt'");
    }

    /**
     * Nulls every injected field so the fragment stops referencing the old view tree.
     */
    public static void reset(cn.bravonix.client.controller.fragment.InvoiceApplyFragment target) {
        target.mInvoiceQuoaTv = null;
        target.mInvoiceNumEt = null;
        target.mInvoiceTitleEt = null;
        target.mInvoiceContentEt = null;
        target.mInvoiceContentRl = null;
        target.mReceiverNameEt = null;
        target.mReceiverPhoneEt = null;
        target.mReceiverAddressEt = null;
        target.mConfirmApplyBt = null;
    }
}
