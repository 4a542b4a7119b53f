/*
 * Handles the flat option: toggles the panel, marks the row selected, shows the base price and
 * records elevatorCarrying.
 */
package cn.bravonix.client.view;

import android.view.View;

class ConfirmOrderItemTake$3 implements View.OnClickListener {
	final ConfirmOrderItemTake owner;

	ConfirmOrderItemTake$3(ConfirmOrderItemTake owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleDetail();
		owner.markSelected();
		owner.showElevatorPrice();
		owner.carryingType = owner.elevatorCarrying;
		// Read after showElevatorPrice, because getBasePrice is what sets priceMoney.
		owner.dispatchPrice(owner.priceMoney);
	}
}
