/*
 * Handles the carry option: toggles the panel, unmarks the row, shows the range text and records
 * noCarrying.
 */
package cn.bravonix.client.view;

import android.view.View;

class ConfirmOrderItemTake$5 implements View.OnClickListener {
	final ConfirmOrderItemTake owner;

	ConfirmOrderItemTake$5(ConfirmOrderItemTake owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleDetail();
		owner.markUnselected();
		owner.showCarryPrice();
		owner.carryingType = owner.noCarrying;
		// A literal 0 is reported, even when an unmatched carType left an older priceMoney in
		// place.
		owner.dispatchPrice(0.0f);
	}
}
