/*
 * Rates five: clears all hearts with resetHearts, then restyles every heart, stores level 5 and
 * shows its label; it is the only listener that restyles heartFive.
 */
package cn.bravonix.client.view;

import android.view.View;

class DriverHeartView$5 implements View.OnClickListener {
	final DriverHeartView owner;

	DriverHeartView$5(DriverHeartView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resetHearts();
		owner.heartLevel = 5;
		owner.heartOne.setBackgroundResource(2130837829);
		owner.heartTwo.setBackgroundResource(2130837829);
		owner.heartThree.setBackgroundResource(2130837829);
		owner.heartFour.setBackgroundResource(2130837829);
		owner.heartFive.setBackgroundResource(2130837829);
		owner.commentText.setText("超赞");
	}
}
