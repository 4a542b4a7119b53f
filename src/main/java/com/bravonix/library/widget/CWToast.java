/*
 * Builds custom toasts from one of two inflated layouts, plain or square, each holding a message
 * text and an icon. Every factory funnels into createToast, which inflates the layout, sets text
 * and duration, and decides whether the toast may be shown. Callers then pick an icon with
 * setIconType and may set a gravity. Static state shared by all instances suppresses the same
 * message when it repeats within three seconds. Because show reads that shared flag, show each
 * toast before creating the next.
 */
package com.bravonix.library.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravonix.R;

public class CWToast extends Toast {

	private static final int LONG_DURATION_MS = 3000;
	/**
	 * These fields are static, so every instance shares the time and text of the last accepted
	 * message.
	 */
	private static long lastShowTime;
	private static CharSequence lastMessage;
	/**
	 * Picks the square or plain icon set in setIconType; assigned at the end of createToast.
	 */
	private boolean square;

	/**
	 * Each createToast call sets this flag and every show call reads it. Creating a second toast
	 * before showing the first can change whether the first appears.
	 */
	private static boolean shouldShow;

	public CWToast(Context context) {
		super(context);
	}

	public static Toast centeredAlertToast(Context context, int resID) {
		CWToast toast = makeToast(context, resID, Toast.LENGTH_LONG, true);
		toast.setIconType(TYPE_ALERT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	public static Toast centeredSquareErrorToast(Context context, int resID) {
		CWToast toast = makeToast(context, resID, Toast.LENGTH_LONG, true);
		toast.setIconType(TYPE_ERROR);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	public static Toast centeredAlertToast(Context context, String text) {
		CWToast toast = createToast(context, text, Toast.LENGTH_LONG, true);
		toast.setIconType(TYPE_ALERT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	public static Toast alertToast(Context context, int resID) {
		CWToast toast = makeToast(context, resID, Toast.LENGTH_LONG);
		toast.setIconType(TYPE_ALERT);
		return toast;
	}
	public static Toast alertToast(Context context, CharSequence seq) {
		CWToast toast = makeToast(context, seq, Toast.LENGTH_LONG);
		toast.setIconType(TYPE_ALERT);
		return toast;
	}
	public static Toast centeredAlertToast2(Context context, int resID) {
		Toast toast = alertToast(context, resID);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	public static Toast centeredAlertToast(Context context, CharSequence seq) {
		Toast toast = alertToast(context, seq);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	public static Toast centeredSuccessToast(Context context, CharSequence seq) {
		CWToast toast = createToast(context, seq, Toast.LENGTH_LONG, true);
		toast.setIconType(TYPE_SUCCESS);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}
	public static Toast centeredErrorToast(Context context, int resID) {
		Toast toast = errorToast(context, resID);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	public static Toast centeredSuccessToast(Context context, int resID) {
		CWToast toast = makeToast(context, resID, Toast.LENGTH_LONG, true);
		toast.setIconType(TYPE_SUCCESS);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	public static Toast centeredSuccessToast2(Context context, CharSequence seq) {
		Toast toast = successToast(context, seq);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	public static Toast centeredSuccessToast2(Context context, int resID) {
		Toast toast = successToast(context, resID);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	public static Toast centeredErrorToast(Context context, CharSequence seq) {
		Toast toast = errorToast(context, seq);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	public static Toast centeredErrorToast(Context context, String text) {
		CWToast toast = createToast(context, text, Toast.LENGTH_LONG, true);
		toast.setIconType(TYPE_ERROR);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	public static Toast errorToast(Context context, CharSequence seq) {
		CWToast toast = makeToast(context, seq, Toast.LENGTH_LONG);
		toast.setIconType(TYPE_ERROR);
		return toast;
	}

	public static Toast errorToast(Context context, int resID) {
		CWToast toast = makeToast(context, resID, Toast.LENGTH_LONG);
		toast.setIconType(TYPE_ERROR);
		return toast;
	}

	public static Toast successToast(Context context, CharSequence seq) {
		CWToast toast = makeToast(context, seq, Toast.LENGTH_LONG);
		toast.setIconType(TYPE_SUCCESS);
		return toast;
	}

	public static Toast successToast(Context context, int resID) {
		CWToast toast = makeToast(context, resID, Toast.LENGTH_LONG);
		toast.setIconType(TYPE_SUCCESS);
		return toast;
	}

	/**
	 * Uses getText, which keeps any styling in the resource string; the square overload below uses
	 * getString and passes plain text.
	 */
	public static CWToast makeToast(Context context, int resId, int duration) {
		return makeToast(context, context.getResources().getText(resId), duration);
	}

	public static CWToast makeToast(Context context, int resId, int duration, boolean square) {
		return createToast(context, context.getString(resId), duration, square);
	}

	public static CWToast makeToast(Context context, CharSequence text, int duration) {
		return createToast(context, text, duration, false);
	}

	public static CWToast createToast(Context context, CharSequence text, int duration,
			boolean square) {
		CWToast result = new CWToast(context);

		// Every toast starts centered here, so factories that call setGravity with the center
		// again only repeat this value.
		result.setGravity(Gravity.CENTER, 0, 0);

		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Both layouts must contain views with ids toastMessage and toastIcon, since this method
		// and setIconType look them up.
		View layout = inflate.inflate(square ? R.layout.libs_toast_square : R.layout.libs_toast, null);
		TextView messageView = (TextView) layout.findViewById(R.id.toastMessage);
		messageView.setText(text);

		result.setView(layout);
		result.setDuration(duration);

		// 同一消息在3秒内不重复显示
		if (lastMessage != null && lastMessage.equals(text)) {
			if ((System.currentTimeMillis() - lastShowTime) > LONG_DURATION_MS) {
				lastShowTime = System.currentTimeMillis();
				shouldShow = true;
			} else {
				shouldShow = false;
			}
		} else {
			// A new or different message, including the first one ever, resets the window and is
			// shown.
			lastShowTime = System.currentTimeMillis();
			shouldShow = true;
		}

		lastMessage = text;
		result.square = square;
		return result;
	}

	public static final int TYPE_ERROR = 0;
	public static final int TYPE_ALERT = 1;
	public static final int TYPE_SUCCESS = 2;

	/**
	 * Needs the view set by createToast and the square flag it stores. Values other than the three
	 * constants fall to the default icon. Returns this so calls can be chained.
	 */
	public CWToast setIconType(int type) {
		int iconId;

		switch (type) {
		case TYPE_ERROR:
			iconId = square ? R.drawable.be_grieved : R.drawable.libs_dialog_err_icon;
			break;

		case TYPE_ALERT:

			iconId = square ? R.drawable.weixiao : R.drawable.libs_dialog_alert_icon;

			break;

		case TYPE_SUCCESS:
			iconId = square ? R.drawable.dagou : R.drawable.libs_dialog_suc_icon;
			break;
		default:
			iconId = square ? R.drawable.weixiao : R.drawable.libs_dialog_default_icon;
			break;
		}

		ImageView tv = (ImageView) getView().findViewById(R.id.toastIcon);
		tv.setImageResource(iconId);
		return this;
	}

	@Override
	public void show() {
		// The check uses the shared flag from the most recent createToast, not state of this
		// instance, so a suppressed duplicate silently does nothing.
		if (shouldShow) {
			super.show();
		}
	}
}
