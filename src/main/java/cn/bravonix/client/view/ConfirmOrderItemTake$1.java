/*
 * Turns the owner's carType into the label text for each carrying option; only the elevator and
 * plain car types produce any text.
 */
package cn.bravonix.client.view;

// Each getter also stores the matching price in priceMoney.
class ConfirmOrderItemTake$1 implements ConfirmOrderItemTake$PriceAdapter {
	final ConfirmOrderItemTake owner;

	ConfirmOrderItemTake$1(ConfirmOrderItemTake owner) {
		this.owner = owner;
	}

	/**
	 * Both matched cases set priceMoney to 0 because a range has no single price; an unset or
	 * unmatched carType returns "" and leaves priceMoney as it was.
	 */
	@Override
	public String getRangeText() {
		if (owner.unsetCarType != owner.carType) {
			if (owner.elevatorCarType == owner.carType) {
				owner.priceMoney = 0.0f;
				return "60/100元";
			} else if (owner.plainCarType == owner.carType) {
				owner.priceMoney = 0.0f;
				return "40/70元";
			}
		}
		return "";
	}

	@Override
	public String getUpperPrice() {
		if (owner.unsetCarType != owner.carType) {
			if (owner.elevatorCarType == owner.carType) {
				owner.priceMoney = 100.0f;
				return "100元";
			} else if (owner.plainCarType == owner.carType) {
				owner.priceMoney = 70.0f;
				return "70元";
			}
		}
		return "";
	}

	@Override
	public String getBasePrice() {
		// Example: with carType 3 (plainCarType) this returns "40元" and priceMoney becomes 40.
		if (owner.unsetCarType != owner.carType) {
			if (owner.elevatorCarType == owner.carType) {
				owner.priceMoney = 60.0f;
				return "60元";
			} else if (owner.plainCarType == owner.carType) {
				owner.priceMoney = 40.0f;
				return "40元";
			}
		}
		return "";
	}
}
