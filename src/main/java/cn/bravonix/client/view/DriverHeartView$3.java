/*
 * Rates three: resetHearts runs first, so lowering a rating from five to three also restores
 * hearts four and five; hearts one to three are then restyled.
 */
package cn.bravonix.client.view;

import android.view.View;

class DriverHeartView$3 implements View.OnClickListener {
	final DriverHeartView owner;

	DriverHeartView$3(DriverHeartView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resetHearts();
		owner.heartLevel = 3;
		owner.heartOne.setBackgroundResource(2130837829);
		owner.heartTwo.setBackgroundResource(2130837829);
		owner.heartThree.setBackgroundResource(2130837829);
		owner.commentText.setText("不错");
	}
}
