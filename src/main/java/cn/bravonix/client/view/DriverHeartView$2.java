/*
 * Rates two: after resetHearts clears all five hearts, hearts one and two are restyled, the level
 * becomes 2 and the label is set.
 */
package cn.bravonix.client.view;

import android.view.View;

class DriverHeartView$2 implements View.OnClickListener {
	final DriverHeartView owner;

	DriverHeartView$2(DriverHeartView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resetHearts();
		owner.heartLevel = 2;
		owner.heartOne.setBackgroundResource(2130837829);
		owner.heartTwo.setBackgroundResource(2130837829);
		owner.commentText.setText("一般");
	}
}
