/*
 * ButterKnife binder for InvoiceApplyDialog: inject fills mServiceMsgView and wires the cancel
 * button, and reset clears the field.
 */
package cn.bravonix.client.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class InvoiceApplyDialog$$ViewInjector {
    public static void inject(Finder finder, InvoiceApplyDialog target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent, so the layout
        // must contain both views.
        target.mServiceMsgView = (LinearLayout)finder.findRequiredView(source, R.id.services_msg, "field 'mServiceMsgView'");
        View view;
        view = finder.findRequiredView(source, R.id.cancel_button, "method 'cancel'");
        view.setOnClickListener(new InvoiceApplyDialog$$ViewInjector$1(target));
    }

    public static void reset(InvoiceApplyDialog target) {
    	target.mServiceMsgView = null;
    }
}
