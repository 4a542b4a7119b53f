/*
 * Forwards tv1 clicks to InvoiceApplyDialog.cancel(); DebouncingOnClickListener drops rapid repeat
 * clicks first.
 */
package cn.bravonix.client.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class InvoiceApplyDialogCancelListener extends DebouncingOnClickListener {
  final InvoiceApplyDialog target;

  InvoiceApplyDialogCancelListener(InvoiceApplyDialog target) {
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.cancel();
  }
}
