/*
 * Builds a centered, long-duration toast whose view is a custom layout holding a title and a
 * message. makeToast only builds the toast; the caller must still call show().
 */
package cn.bravonix.client.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bravonix.client.R;

public class BRToast extends Toast {
	
	public BRToast(Context context) {
		super(context);
	}


	public static Toast makeToast(Context context, CharSequence title, CharSequence message ){
		BRToast result = new BRToast(context);
		result.setGravity(Gravity.CENTER, 0, 0);
	    LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View view = inflate.inflate(2130903246, null);
	    
	    TextView tv1 = (TextView)view.findViewById(R.id.title);
	    // Both arguments go through toString, so neither may be null, and the layout must contain
	    // the title and message views.
	    tv1.setText(title.toString());
	    TextView tv2 = (TextView)view.findViewById(R.id.message);
	    tv2.setText(message.toString());
	    
	    result.setView(view);
	    result.setDuration(Toast.LENGTH_LONG);
	    
	    return result;
	}
}
