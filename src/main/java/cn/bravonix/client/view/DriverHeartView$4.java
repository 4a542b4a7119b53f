/*
 * Rates four: clears all hearts with resetHearts, then restyles hearts one through four, stores
 * level 4 and shows its label; heart five stays cleared.
 */
package cn.bravonix.client.view;

import android.view.View;

class DriverHeartView$4 implements View.OnClickListener {
	final DriverHeartView owner;

	DriverHeartView$4(DriverHeartView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resetHearts();
		owner.heartLevel = 4;
		owner.heartOne.setBackgroundResource(2130837829);
		owner.heartTwo.setBackgroundResource(2130837829);
		owner.heartThree.setBackgroundResource(2130837829);
		owner.heartFour.setBackgroundResource(2130837829);
		owner.commentText.setText("很好");
	}
}
