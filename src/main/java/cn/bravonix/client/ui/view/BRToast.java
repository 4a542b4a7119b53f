/*
 * Builds a centered, long-duration toast whose custom layout shows a price and a time. makeText
 * only prepares the toast, and the caller must call show().
 */
package cn.bravonix.client.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bravonix.client.R;

public class BRToast extends Toast{

	public BRToast(Context context) {
		super(context);
	}

	public static Toast makeText(Context context, CharSequence price, CharSequence time){
		BRToast result = new BRToast(context);
		
		result.setGravity(Gravity.CENTER, 0, 0);
		// The layout is inflated with no parent because a toast's view has none until it is shown.
		LayoutInflater inflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflate.inflate(R.layout.toast, null);
		TextView tv = (TextView)v.findViewById(R.id.price);
		// Calling toString() on a null price or time throws NullPointerException.
		tv.setText(price.toString());
		
		TextView time_tv = (TextView)v.findViewById(R.id.time);
		time_tv.setText(time.toString());
		
		result.setView(v);
		result.setDuration(Toast.LENGTH_LONG);
		return result;
	}

}
