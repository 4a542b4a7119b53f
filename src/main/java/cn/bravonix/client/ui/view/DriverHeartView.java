/*
 * Five-heart rating picker: tapping heart n resets every heart, marks hearts 1 to n with the
 * selected drawable, stores n and shows a matching label. getHeart returns the stored rating,
 * which stays 0 until the first tap.
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.client.R;

/**
 * 里面涉及到布局
 * 调用方法  int getHeart(); 直接获取心
 */
public class DriverHeartView extends LinearLayout {

	ImageView mHeart_1;
	ImageView mHeart_2;
	ImageView mHeart_3;
	ImageView mHeart_4;
	ImageView mHeart_5;
	TextView mContentTv;
	
	/**
	 * Rating from 1 to 5, or 0 before any tap; clearHeart does not reset it.
	 */
	int mHeart = 0;
	
	private Context mContext;
	public DriverHeartView(Context context) {
		super(context);
		mContext = context;
		initView();
	}
	
	public DriverHeartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}
	
	public int getHeart(){
		return mHeart;
	}

	private void initView() {
		// The listeners use mContentTv, which is only looked up at the end of this method. This
		// works because they run on later taps, after initView has returned.
		View view = View.inflate(mContext, R.layout.widget_driver_heart, this);
		mHeart_1 = (ImageView) view.findViewById(R.id.iv_driver_heart_1);
		mHeart_1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Resetting first stops a lower rating from leaving stale hearts; going from 4 to
				// 2 turns hearts 3 and 4 back to the normal drawable.
				clearHeart();
				mHeart = 1;
				mHeart_1.setBackgroundResource(R.drawable.heart_sel);
				mContentTv.setText("很差");
			}
		});
		mHeart_2 =  (ImageView) view.findViewById(R.id.iv_driver_heart_2);
		mHeart_2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearHeart();
				mHeart = 2;
				mHeart_1.setBackgroundResource(R.drawable.heart_sel);
				mHeart_2.setBackgroundResource(R.drawable.heart_sel);
				mContentTv.setText("一般");
			}
		});
		mHeart_3 = (ImageView) view.findViewById(R.id.iv_driver_heart_3);
		mHeart_3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearHeart();
				mHeart = 3;
				mHeart_1.setBackgroundResource(R.drawable.heart_sel);
				mHeart_2.setBackgroundResource(R.drawable.heart_sel);
				mHeart_3.setBackgroundResource(R.drawable.heart_sel);
				mContentTv.setText("不错");
			}
		});
		mHeart_4 = (ImageView) view.findViewById(R.id.iv_driver_heart_4);
		mHeart_4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearHeart();
				mHeart = 4;
				mHeart_1.setBackgroundResource(R.drawable.heart_sel);
				mHeart_2.setBackgroundResource(R.drawable.heart_sel);
				mHeart_3.setBackgroundResource(R.drawable.heart_sel);
				mHeart_4.setBackgroundResource(R.drawable.heart_sel);
				mContentTv.setText("很好");
			}
		});
		mHeart_5 = (ImageView) view.findViewById(R.id.iv_driver_heart_5);
		mHeart_5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearHeart();
				mHeart = 5;
				mHeart_1.setBackgroundResource(R.drawable.heart_sel);
				mHeart_2.setBackgroundResource(R.drawable.heart_sel);
				mHeart_3.setBackgroundResource(R.drawable.heart_sel);
				mHeart_4.setBackgroundResource(R.drawable.heart_sel);
				mHeart_5.setBackgroundResource(R.drawable.heart_sel);
				mContentTv.setText("超赞");
			}
		});
		mContentTv = (TextView) view.findViewById(R.id.tv_driver_heart_content);
	}
	
	/**
	 * Sets every heart to the normal drawable and empties the label. Before any tap, the hearts
	 * and label look as the layout defines them.
	 */
	final void clearHeart(){
		mHeart_1.setBackgroundResource(R.drawable.heart_nor);
		mHeart_2.setBackgroundResource(R.drawable.heart_nor);
		mHeart_3.setBackgroundResource(R.drawable.heart_nor);
		mHeart_4.setBackgroundResource(R.drawable.heart_nor);
		mHeart_5.setBackgroundResource(R.drawable.heart_nor);
		mContentTv.setText("");
	}
	
}
