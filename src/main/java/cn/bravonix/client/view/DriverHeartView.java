/*
 * Shows five tappable hearts as a 1 to 5 rating with a text label; each heart's listener resets
 * all hearts, restyles the hearts up to itself and stores the count in heartLevel, which getHeart
 * returns.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;

public class DriverHeartView extends LinearLayout {
	private Context context;
	/**
	 * Package-private so the per-heart listeners can restyle them directly.
	 */
	ImageView heartOne;
	ImageView heartTwo;
	ImageView heartThree;
	ImageView heartFour;
	ImageView heartFive;
	TextView commentText;

	/**
	 * Stays 0 until a heart is tapped; resetHearts does not change it.
	 */
	int heartLevel = 0;

	public DriverHeartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public DriverHeartView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	private void initViews() {
		View view = inflate(context, 2130903148, this);
		heartOne = (ImageView) view.findViewById(R.id.heart_one);
		heartOne.setOnClickListener(new DriverHeartView$1(this));
		
		heartTwo = (ImageView) view.findViewById(R.id.heart_two);
		heartTwo.setOnClickListener(new DriverHeartView$2(this));
		
		heartThree = (ImageView) view.findViewById(R.id.heart_three);
		heartThree.setOnClickListener(new DriverHeartView$3(this));
		
		heartFour = (ImageView) view.findViewById(R.id.heart_four);
		heartFour.setOnClickListener(new DriverHeartView$4(this));
		
		heartFive = (ImageView) view.findViewById(R.id.heart_five);
		heartFive.setOnClickListener(new DriverHeartView$5(this));
		
		commentText = (TextView) view.findViewById(R.id.comment_text);
	}
	
	/**
	 * Called by every heart listener before it restyles, so no heart above the new level keeps the
	 * other background.
	 */
	final void resetHearts() {
		heartOne.setBackgroundResource(2130837828);
		heartTwo.setBackgroundResource(2130837828);
		heartThree.setBackgroundResource(2130837828);
		heartFour.setBackgroundResource(2130837828);
		heartFive.setBackgroundResource(2130837828);
		commentText.setText("");
	}
	
	public int getHeart() { return heartLevel; }
}
