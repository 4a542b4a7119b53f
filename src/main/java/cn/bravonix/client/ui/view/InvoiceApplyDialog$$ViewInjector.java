/*
 * Binds InvoiceApplyDialog's views: inject puts service_msg into mServiceMsgView and routes tv1
 * clicks to cancel(), and reset clears the field again.
 */
package cn.bravonix.client.ui.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import cn.bravonix.client.R;

public class InvoiceApplyDialog$$ViewInjector {
  public static void inject(Finder finder, final InvoiceApplyDialog target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.service_msg, "field 'mServiceMsgView'");
    target.mServiceMsgView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv1, "method 'cancel'");
    view.setOnClickListener(new InvoiceApplyDialogCancelListener(target));
  }

  public static void reset(InvoiceApplyDialog target) {
    target.mServiceMsgView = null;
  }
}
