/*
 * Handles the stairs option: toggles the panel, marks the row selected, shows the upper price and
 * records stairCarrying.
 */
package cn.bravonix.client.view;

import android.view.View;

class ConfirmOrderItemTake$4 implements View.OnClickListener {
	final ConfirmOrderItemTake owner;

	ConfirmOrderItemTake$4(ConfirmOrderItemTake owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleDetail();
		owner.markSelected();
		owner.showNoElevatorPrice();
		owner.carryingType = owner.stairCarrying;
		// Read after showNoElevatorPrice, because getUpperPrice sets priceMoney (70 or 100).
		owner.dispatchPrice(owner.priceMoney);
	}
}
