/*
 * Fills one invoice record row from an InvoiceInfo, using String.format with format strings read
 * from resources. ViewBuilder binds the TextView fields through their annotations once inflation
 * finishes. After that, onViewBuilt always sets time, name, detail and money, and hides the
 * status, express and number rows whose value is empty.
 */
package cn.bravonix.client.view;

import cn.bravonix.client.ui.view.ViewBuilder;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.InvoiceInfo;
import cn.bravonix.client.view.callback.ViewBuilderCallBack;

public class InvoiceRecordItemView extends LinearLayout
                                   implements ViewBuilderCallBack<InvoiceInfo> {
    
    @ViewBuilder.ViewInject(id = R.id.invoice_time)
    private TextView timeView;
    
    @ViewBuilder.ViewInject(id = R.id.invoice_name)
    private TextView invoiceNameView;
    
    @ViewBuilder.ViewInject(id = R.id.invoice_detail)
    private TextView detailView;
    
    @ViewBuilder.ViewInject(id = R.id.invoice_money)
    private TextView moneyView;
    
    @ViewBuilder.ViewInject(id = R.id.invoice_status)
    private TextView statusView;
    
    @ViewBuilder.ViewInject(id = R.id.invoice_number)
    private TextView numberView;
    
    @ViewBuilder.ViewInject(id = R.id.express_info)
    private TextView expressView;
    
    private Context context;
    
    /**
     * Static, so all rows share the strings read by the first one constructed.
     */
    private static String invoiceNameFormat;
    private static String invoiceDetailFormat;
    private static String invoiceMoneyFormat;
    private static String timeFormat;
    private static String invoiceNumberFormat;
    private static String expressFormat;
    
    /**
     * The XML constructor is the only one, so the view comes from inflation, which also leads to
     * onFinishInflate.
     */
    public InvoiceRecordItemView(Context context, AttributeSet attrs) {
	super(context, attrs);
	this.context = context;
	loadFormats(this.context.getResources());
    }
    
    /**
     * Each string is fetched only while still null, so later constructions skip the lookup.
     */
    private void loadFormats(Resources resources) {
	if (invoiceNameFormat == null) {
	    invoiceNameFormat = resources.getString(2131558708);
	}
	
	if (invoiceDetailFormat == null) {
	    invoiceDetailFormat = resources.getString(2131558692);
	}
	
	if (invoiceMoneyFormat == null) {
	    invoiceMoneyFormat = resources.getString(2131558700);
	}
	
	if (timeFormat == null) {
	    timeFormat = resources.getString(2131558458);
	}
	
	if (invoiceNumberFormat == null) {
	    invoiceNumberFormat = resources.getString(2131558701);
	}
	
	if (expressFormat == null) {
	    expressFormat = resources.getString(2131558643);
	}
    }

    /**
     * Needs onFinishInflate to have bound the fields first. Optional rows toggle both ways, e.g. a
     * row reused with an empty status after a filled one hides statusView again.
     */
    @Override
    public void onViewBuilt(InvoiceInfo object) {
	timeView.setText(String.format(timeFormat, object.getTime()));
	invoiceNameView.setText(String.format(invoiceNameFormat, object.getInvoiceName()));
	detailView.setText(String.format(invoiceDetailFormat, object.getInvoiceDetail()));
	moneyView.setText(String.format(invoiceMoneyFormat, object.getInvoiceMoney()));
	
	// Status is shown as is, unlike the other texts, which go through a format.
	if (TextUtils.isEmpty(object.getStatus())) {
	    statusView.setVisibility(View.GONE);
	} else {
	    statusView.setVisibility(View.VISIBLE);
	    statusView.setText(object.getStatus());
	}
	
	if (TextUtils.isEmpty(object.getExpressInfo())) {
	    expressView.setVisibility(View.GONE);
	} else {
	    expressView.setVisibility(View.VISIBLE);
	    expressView.setText(String.format(expressFormat, object.getExpressInfo()));
	}
	
	if (TextUtils.isEmpty(object.getiNumber())) {
	    numberView.setVisibility(View.GONE);
	} else {
	    numberView.setVisibility(View.VISIBLE);
	    numberView.setText(String.format(invoiceNumberFormat, object.getiNumber()));
	}
    }
    
    @Override
    protected void onFinishInflate() {
	super.onFinishInflate();
	
	// Child views exist only once inflation finishes, so the annotated lookups run here; an
	// IllegalAccessException is only printed.
	try {
	    ViewBuilder.buildAllView(this);
	} catch (IllegalAccessException e) {
	    e.printStackTrace();
	}
    }

}
