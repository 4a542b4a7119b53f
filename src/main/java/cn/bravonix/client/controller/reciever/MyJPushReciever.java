/*
 * Receives JPush SDK broadcasts and turns custom-message broadcasts into a system notification.
 * onReceive saves the context in a field, parses the JSON payload with Gson into a JPushMessage,
 * and passes it to showNotification. showNotification reads that stored context, so it only works
 * after onReceive has run. Other actions are only logged.
 */
package cn.bravonix.client.controller.reciever;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.JPushMessage;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class MyJPushReciever extends BroadcastReceiver {

	private String TAG = MyJPushReciever.class.getSimpleName();

	private Context mContext;
	private String mJson;
	private JPushMessage mJPushMessage;

	private NotificationManager mNotificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceive - " + intent.getAction());

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			mJson = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			Gson mGson = new Gson();
			try {
				// Gson gives back null for a null payload, and showNotification skips a null
				// message, so a missing extra posts nothing.
				mJPushMessage = mGson.fromJson(mJson, JPushMessage.class);
				showNotification(mJPushMessage);
			} catch (JsonSyntaxException e) {
				Log.d(TAG, "你的json串是错误的");
			} catch (NullPointerException e) {
				// A NullPointerException reaches here when a nested object in message.data.message
				// is absent from the JSON. Logging it keeps the receiver from crashing.
				Log.d(TAG, "json串中内容与javabean不同");
			}
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	private void showNotification(JPushMessage mJPushMessage) {
		if (mJPushMessage != null) {
			mNotificationManager = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
			String message = mJPushMessage.message.data.message;
			Intent mIntent = new Intent();

			// The activity is resolved by this action plus the default category, so the target
			// activity must declare both in its intent filter.
			mIntent.setAction("android.intent.action.open.MAIN");
			mIntent.addCategory(Intent.CATEGORY_DEFAULT);

			PendingIntent mPendingIntent = PendingIntent.getActivity(mContext,
					1, mIntent, PendingIntent.FLAG_ONE_SHOT);
			Notification mNotification = new NotificationCompat.BigTextStyle(
					new NotificationCompat.Builder(mContext)
							.setAutoCancel(true)
							.setContentIntent(mPendingIntent)
							.setDefaults(Notification.DEFAULT_ALL)
							.setWhen(System.currentTimeMillis())
							.setContentTitle("你有新消息了")
							.setContentText(message)
							.setSmallIcon(R.drawable.ic_launcher)
							.setLargeIcon(
									BitmapFactory.decodeResource(
											mContext.getResources(),
											R.drawable.ic_launcher)))
					.bigText(message).build();
			// The fixed id 123 makes each new message replace the earlier notification rather than
			// add another.
			mNotificationManager.notify(123, mNotification);
		}
	}
}
