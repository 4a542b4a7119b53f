/*
 * Forwards header taps to toggleDetail, which opens the options, or clears the choice if one is
 * already selected.
 */
package cn.bravonix.client.view;

import android.view.View;

class ConfirmOrderItemTake$2 implements View.OnClickListener {
	final ConfirmOrderItemTake owner;

	ConfirmOrderItemTake$2(ConfirmOrderItemTake owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleDetail();
	}
}
