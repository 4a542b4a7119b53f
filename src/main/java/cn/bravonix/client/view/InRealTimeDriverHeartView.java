/*
 * Custom LinearLayout that shows a row of five hearts and colors a given number of them red. Each
 * constructor stores the context and runs initViews, which inflates the heart layout into this
 * view and paints every heart gray. setHeart can then be called any number of times, since it
 * resets all five hearts before coloring.
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bravonix.client.R;

public class InRealTimeDriverHeartView extends LinearLayout {
	/**
	 * Kept only so initViews can inflate the layout, and set before initViews runs in each
	 * constructor.
	 */
	private Context context;

	/**
	 * The five heart images, filled by initViews; setHeart dereferences them, so it must only run
	 * on a constructed view.
	 */
	private ImageView heartOne;
	private ImageView heartTwo;
	private ImageView heartThree;
	private ImageView heartFour;
	private ImageView heartFive;

	public InRealTimeDriverHeartView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public InRealTimeDriverHeartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// With this as root, the layout's children attach to this view and the returned View is
		// this view itself, so the lookups below search those new children.
		View v = View.inflate(
				context, R.layout.layout_in_realtime_driver_heart, this);
		heartOne = (ImageView) v.findViewById(R.id.iv_in_realtime_driver_heart_one);
		heartOne.setBackgroundResource(R.drawable.icon_heart_gray);
		heartTwo = (ImageView) v.findViewById(R.id.iv_in_realtime_driver_heart_two);
		heartTwo.setBackgroundResource(R.drawable.icon_heart_gray);
		heartThree = (ImageView) v.findViewById(R.id.iv_in_realtime_driver_heart_three);
		heartThree.setBackgroundResource(R.drawable.icon_heart_gray);
		heartFour = (ImageView) v.findViewById(R.id.iv_in_realtime_driver_heart_four);
		heartFour.setBackgroundResource(R.drawable.icon_heart_gray);
		heartFive = (ImageView) v.findViewById(R.id.iv_in_realtime_driver_heart_five);
		heartFive.setBackgroundResource(R.drawable.icon_heart_gray);
	}

	/**
	 * All hearts are turned gray first, then the first heartCount turn red. Any count outside 1
	 * to 5, including 0, leaves all hearts gray.
	 */
	public void setHeart(int heartCount) {
		// Resetting first makes the result independent of the previous call: going from 4 to 2
		// would otherwise leave hearts three and four red.
		heartOne.setBackgroundResource(R.drawable.icon_heart_gray);
		heartTwo.setBackgroundResource(R.drawable.icon_heart_gray);
		heartThree.setBackgroundResource(R.drawable.icon_heart_gray);
		heartFour.setBackgroundResource(R.drawable.icon_heart_gray);
		heartFive.setBackgroundResource(R.drawable.icon_heart_gray);
		// Example: heartCount 3 takes case 3, so hearts one to three turn red while four and five
		// keep the gray set above.
		switch (heartCount) {
		case 1:
			heartOne.setBackgroundResource(R.drawable.icon_heart_red);
			break;
		case 2:
			heartOne.setBackgroundResource(R.drawable.icon_heart_red);
			heartTwo.setBackgroundResource(R.drawable.icon_heart_red);
			break;
		case 3:
			heartOne.setBackgroundResource(R.drawable.icon_heart_red);
			heartTwo.setBackgroundResource(R.drawable.icon_heart_red);
			heartThree.setBackgroundResource(R.drawable.icon_heart_red);
			break;
		case 4:
			heartOne.setBackgroundResource(R.drawable.icon_heart_red);
			heartTwo.setBackgroundResource(R.drawable.icon_heart_red);
			heartThree.setBackgroundResource(R.drawable.icon_heart_red);
			heartFour.setBackgroundResource(R.drawable.icon_heart_red);
			break;
		case 5:
			heartOne.setBackgroundResource(R.drawable.icon_heart_red);
			heartTwo.setBackgroundResource(R.drawable.icon_heart_red);
			heartThree.setBackgroundResource(R.drawable.icon_heart_red);
			heartFour.setBackgroundResource(R.drawable.icon_heart_red);
			heartFive.setBackgroundResource(R.drawable.icon_heart_red);
			break;
		default:
			break;
		}
	}

}
