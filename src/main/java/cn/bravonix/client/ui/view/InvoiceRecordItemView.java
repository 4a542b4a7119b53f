/*
 * Shows one invoice record as a list row. After inflation, onFinishInflate has ViewBuilder fill
 * the annotated TextView fields, and build then writes an InvoiceInfo's values into them, passing
 * most values through format patterns read from resources. The patterns are static and loaded only
 * while still null, so every row shares the first instance's strings. Status, express info,
 * invoice number and company id are optional: each is hidden when empty and shown otherwise, so a
 * reused row does not keep an earlier record's value on screen.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.InvoiceInfo;
import cn.bravonix.client.ui.view.callback.ViewBuilderCallBack;

public class InvoiceRecordItemView extends LinearLayout implements ViewBuilderCallBack<InvoiceInfo> {
    /**
     * Each ViewInject id ties a field to a child of the inflated layout; the fields stay null
     * until onFinishInflate runs, so build must not be called before that.
     */
    @ViewBuilder.ViewInject(id = R.id.invoice_title)
    private TextView mInvoiceTitleTv;
    @ViewBuilder.ViewInject(id = R.id.invoice_content)
    private TextView mInvoiceContentTv;
    @ViewBuilder.ViewInject(id = R.id.invoice_num)
    private TextView mInvoiceNumTv;
    @ViewBuilder.ViewInject(id = R.id.invoice_time)
    private TextView mInvoiceTimeTv;
    @ViewBuilder.ViewInject(id = R.id.invoice_status)
    private TextView mInvoiceStateTv;
    @ViewBuilder.ViewInject(id = R.id.express_info)
    private TextView mExpressInfoTv;
    @ViewBuilder.ViewInject(id = R.id.invoice_number)
    private TextView mInvoiceNumberTv;

    @ViewBuilder.ViewInject(id = R.id.tv_company_id)
    private TextView companyIdTextview;

    private Context mContext;

    /**
     * Shared by all instances and filled once from the first context's resources, so a later
     * change of resources does not refresh them.
     */
    private static String mInvoiceTitleStyle;
    private static String mInvoiceContentStyle;
    private static String mInvoiceNumStyle;
    private static String mApplyTimeStyle;
    private static String mInvoiceNumberStyle;
    private static String mExpressInfoStyle;

    public InvoiceRecordItemView(Context context, AttributeSet attr) {
        super(context, attr);
        this.mContext = context;
        // Done in the constructor so the patterns exist before any build call uses them.
        initFormatStyle(mContext.getResources());
    }

    private void initFormatStyle(Resources r) {

        if (mInvoiceTitleStyle == null) {
            mInvoiceTitleStyle = r.getString(R.string.invoice_title_format);
        }
        if (mInvoiceContentStyle == null) {
            mInvoiceContentStyle = r.getString(R.string.invoice_content_format);
        }
        if (mInvoiceNumStyle == null) {
            mInvoiceNumStyle = r.getString(R.string.invoice_num_format);
        }
        if (mApplyTimeStyle == null) {
            mApplyTimeStyle = r.getString(R.string.apply_time_format);
        }
        if (mInvoiceNumberStyle == null) {
            mInvoiceNumberStyle = r.getString(R.string.invoice_number_format);
        }
        if (mExpressInfoStyle == null) {
            mExpressInfoStyle = r.getString(R.string.experss_info_format);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // On IllegalAccessException the trace is only printed and build still proceeds with
            // whatever fields were set.
            ViewBuilder.buildAllView(this);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void build(InvoiceInfo invoiceInfo) {
        // Each getter's value is the pattern's argument; with a %s placeholder, a null value shows
        // as the text null.
        mInvoiceTimeTv.setText(String.format(mApplyTimeStyle, invoiceInfo.getTime()));
        mInvoiceTitleTv.setText(String.format(mInvoiceTitleStyle, invoiceInfo.getInvoiceName()));
        mInvoiceContentTv.setText(String.format(mInvoiceContentStyle, invoiceInfo.getInvoiceDetail()));
        mInvoiceNumTv.setText(String.format(mInvoiceNumStyle, invoiceInfo.getInvoiceMoney()));

        // TextUtils.isEmpty treats null and "" alike, so both hide the view; VISIBLE is set again
        // in the other branch because a reused row may have been hidden for an earlier record.
        if (TextUtils.isEmpty(invoiceInfo.getStatus())) {
            mInvoiceStateTv.setVisibility(GONE);
        } else {
            mInvoiceStateTv.setVisibility(VISIBLE);
            mInvoiceStateTv.setText(invoiceInfo.getStatus());
        }

        if (TextUtils.isEmpty(invoiceInfo.getExpressInfo())) {
            mExpressInfoTv.setVisibility(GONE);
        } else {
            mExpressInfoTv.setVisibility(VISIBLE);
            mExpressInfoTv.setText(String.format(mExpressInfoStyle, invoiceInfo.getExpressInfo()));
        }

        if (TextUtils.isEmpty(invoiceInfo.getiNumber())) {
            mInvoiceNumberTv.setVisibility(GONE);
        } else {
            mInvoiceNumberTv.setVisibility(VISIBLE);
            mInvoiceNumberTv.setText(String.format(mInvoiceNumberStyle, invoiceInfo.getiNumber()));
        }

        if (TextUtils.isEmpty(invoiceInfo.getCompanyId())) {
            companyIdTextview.setVisibility(GONE);
        } else {
            companyIdTextview.setVisibility(VISIBLE);
            // The company id is joined to a fixed label here instead of going through a resource
            // pattern.
            companyIdTextview.setText("纳税人识别号："+invoiceInfo.getCompanyId());
        }

    }
}
