/*
 * Handles messages delivered through PushMain once registerPushListener has installed its
 * listener. A custom message (type 0) carries JSON whose integer "action" selects one of four
 * reactions. 400000 posts a PushGetAssignedDriver on the default EventBus. 500000 stores the order
 * number and shows an ongoing notification that opens HomeActivity. 600000 and 700000 play one of
 * two sounds while the message is still within its expiry window. A tapped notification (type 2)
 * passes its "action" and "share" extras to SchemeCenterActivity.restartApp, and every message is
 * logged at the end.
 */
package cn.bravonix.client.pushHandler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import cn.bravonix.client.R;
import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.PushGetAssignedDriver;
import cn.bravonix.client.storage.StorageExtraChargeOrder;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.SchemeCenterActivity;
import cn.bravonix.client.utils.LogUtils;

import com.belvelia.PushMain;
import com.belvelia.bean.PushMessage;

import de.greenrobot.event.EventBus;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHandler
{
	public static final String TAG="PushHandler";
	
    /**
     * Content without an "action" key, or with a code not listed, does nothing. Any JSONException,
     * whether from malformed JSON or from a missing or mistyped field inside a branch, is printed
     * and ends the handling. For example, a 400000 message without "did" posts no event.
     */
    private static void handlePushAction(final String actionJsonString)
    {
        try
        {
            // 根据消息中的action的值判断执行的逻辑
            JSONObject actionJsonObject = new JSONObject(actionJsonString);
            if (actionJsonObject.has("action"))
            {
                switch (actionJsonObject.getInt("action"))
                {
                    case 400000:
                    {
                        // 消息中带有司机信息
                        String driverInfoJsonString = actionJsonObject
                                .getString("did");
                        String orderNumber = actionJsonObject
                                .getString("orderNum");

                        // 解析司机信息
                        PushGetAssignedDriver assignedDriver = new PushGetAssignedDriver(driverInfoJsonString,
                                orderNumber);

                        // event bus发送推送分配司机事件，通知侦听该事件的方法进行后续处理
                        EventBus.getDefault().post(assignedDriver);
                        break;
                    }
                    case 500000:
                    {
                        // 消息中带有额外费用的订单id
                        String orderNumber = actionJsonObject
                                .getString("orderNum");

                        // 将订单存储，再在通知栏中显示一个notification
                        StorageExtraChargeOrder.ExtraChargeOrder order = new StorageExtraChargeOrder.ExtraChargeOrder(orderNumber);
                        StorageExtraChargeOrder storageExtraChargeOrder = new StorageExtraChargeOrder();
                        // The order is stored before the notification is shown. The notification
                        // itself carries no order number; it only opens HomeActivity.
                        storageExtraChargeOrder.addOrder(order);
                        showExtraChargeNotification(ApplicationController.getInstance().getBaseContext());
                        break;
                    }
					case 600000:
					{
						if (actionJsonObject.has("time"))
						{
							if (actionJsonObject.has("expire"))
							{
								// 仅在消息未过期时播放提示音
								long currentTime = new Date().getTime() / 1000;
								// Both times are in seconds. With time 1000 and expire 60, a
								// message checked at 1030 plays (30 < 60), but one checked at 1060
								// does not (60 is not below 60). If either key is missing, no
								// sound plays.
								if (currentTime - actionJsonObject.getLong("time") < actionJsonObject.getLong("expire"))
								{
									// This branch differs from the 700000 one only in the sound
									// resource, push_notify here and push_notify2 there.
									final MediaPlayer mp = MediaPlayer
											.create(ApplicationController.getInstance(),
													R.raw.push_notify);
									mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
									mp.setLooping(false);
									mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
									{
										
										@Override
										public void onCompletion(MediaPlayer mp)
										{
											// Frees the player after a single play, since looping
											// is off.
											mp.release();
										}
									});
									mp.setOnErrorListener(new MediaPlayer.OnErrorListener()
									{
										
										@Override
										public boolean onError(MediaPlayer mp, int what, int extra)
										{
											mp.release();
											// Returning true marks the error as handled, so
											// MediaPlayer does not call onCompletion afterwards
											// and the player is released only once.
											return true;
										}
									});
									mp.start();
								}
							}
						}
						break;
					}
					case 700000:
					{
						if (actionJsonObject.has("time"))
						{
							if (actionJsonObject.has("expire"))
							{
								// 仅在消息未过期时播放提示音
								long currentTime = new Date().getTime() / 1000;
								if (currentTime - actionJsonObject.getLong("time") < actionJsonObject.getLong("expire"))
								{
									final MediaPlayer mp = MediaPlayer
											.create(ApplicationController.getInstance(),
													R.raw.push_notify2);
									mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
									mp.setLooping(false);
									mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
									{
										
										@Override
										public void onCompletion(MediaPlayer mp)
										{
											mp.release();
										}
									});
									mp.setOnErrorListener(new MediaPlayer.OnErrorListener()
									{
										
										@Override
										public boolean onError(MediaPlayer mp, int what, int extra)
										{
											mp.release();
											return true;
										}
									});
									mp.start();
								}
							}
						}
						break;
					}
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void showExtraChargeNotification(Context context)
    {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setOngoing(true); // 用户使用"Clear All"时不被删除
        builder.setTicker("您有额外费用需要支付");
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle("您有额外费用需要支付");
        // With auto-cancel on, tapping removes the notification even though it is ongoing.
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        Intent intent = new Intent(context, HomeActivity.class);

        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                0));
        // The id is fixed at 0, as is the PendingIntent request code, so a second extra-charge
        // message replaces the notification already shown instead of adding another.
        manager.notify(0, builder.getNotification());
    }
	
	/**
	 * Nothing in this class reacts to pushes until this listener is registered with PushMain.
	 */
	public static void registerPushListener()
	{
		//注册推送监听器
		PushMain.setOnGetPushMessageListener(new PushMain.OnGetPushMessageListener()
		{
			//得到推送消息回调
			@Override
			public void onGetPushMessage(PushMessage pushMessage)
			{
				switch (pushMessage.type) {
				case 0:
					//得到自定义消息
					LogUtils.debug(TAG, "用户收到了自定义消息");
					PushHandler.handlePushAction(pushMessage.content);
					break;
				case 1:
					//得到通知
					LogUtils.debug(TAG, "用户收到了通知");
					break;
				case 2:
					//用户手动点击了通知
					LogUtils.debug(TAG, "用户点击打开了通知");
					if(pushMessage.extras != null){
						try {
							JSONObject paramsJsonObject = new JSONObject(pushMessage.extras);
							// Tap extras must be JSON holding an "action" string; without one, the
							// exception is printed and the app is not restarted. "share" is
							// optional and defaults to an empty string.
							String action = paramsJsonObject.getString("action");
							String share = paramsJsonObject.has("share")?paramsJsonObject.getString("share"):"";
							//自己处理通知点击后的行为
							SchemeCenterActivity.restartApp(ApplicationController.getInstance(), action, share);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
				default:
					break;
			}
				
				// Runs after the switch for every message type, including types not handled above.
				LogUtils.debug("xxx", "-----------------");
				LogUtils.debug("xxx", "pushMessage=" + pushMessage.toString());
				LogUtils.debug("xxx", "-----------------");
			}
		});
	}
}
