/*
 * Rates one: resetHearts clears every heart and the label, then only heart one is restyled and the
 * level set to 1.
 */
package cn.bravonix.client.view;

import android.view.View;

class DriverHeartView$1 implements View.OnClickListener {
	final DriverHeartView owner;

	DriverHeartView$1(DriverHeartView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resetHearts();
		owner.heartLevel = 1;
		owner.heartOne.setBackgroundResource(2130837829);
		owner.commentText.setText("很差");
	}
}
