/*
 * Debounced cancel-button listener that calls the dialog's cancel(), which dismisses it;
 * ButterKnife's base class drops rapid repeat clicks.
 */
package cn.bravonix.client.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class InvoiceApplyDialog$$ViewInjector$1 extends DebouncingOnClickListener {
	final InvoiceApplyDialog dialog;

	InvoiceApplyDialog$$ViewInjector$1(InvoiceApplyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void doClick(View view) {
		dialog.cancel();
	}
}
