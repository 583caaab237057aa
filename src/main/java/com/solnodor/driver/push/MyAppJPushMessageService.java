/*
 * Handles JPush SDK callbacks. It saves the registration ID on the app model, logs notification
 * lifecycle events, and turns custom messages into local notifications. Tapping such a
 * notification sends a broadcast to NotificationEventReceiver with the message's extra string
 * attached, and the receiver routes the tap from it. On Android O and later, a high-importance
 * channel with a custom sound is created before each notify call.
 */
package com.solnodor.driver.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.lm.component_base.util.utilcode.util.LogUtils;
import com.solnodor.driver.R;
import com.solnodor.driver.base.MyYhdApp;

public class MyAppJPushMessageService extends JPushMessageService {

    private String TAG = "AppJPushMessage";

    @Override
    public void onRegister(Context context,String registerID) {
        super.onRegister(context,registerID);
        LogUtils.d(TAG, "[onRegister] " + registerID);
        // Empty IDs are ignored, so a saved token is not overwritten with a blank value.
        if (!TextUtils.isEmpty(registerID)) {
            MyYhdApp.getModel().setJPushToken(registerID);
        }
    }

    /**
     * 接收通知打开回调
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context,message);
        LogUtils.d(TAG, "onNotifyMessageOpened " + message.toString());
    }

    /**
     * 接收通知到达的回调。
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context,message);
        LogUtils.d(TAG, "onNotifyMessageArrived " + message.toString());
    }


    /**
     * 通知未展示的回调
     */
    @Override
    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
        LogUtils.d(TAG, "onNotifyMessageUnShow " + message.toString());
    }

    /**
     * 通知被清除的回调
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogUtils.d(TAG, "onNotifyMessageDismiss " + message.toString());
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.d(TAG, "onMessage customMessage " + customMessage.toString());
        // Each custom message is turned into a visible local notification here.
        processCustomMessage(context, customMessage);
    }

    private void processCustomMessage(Context context, CustomMessage customMessage) {
        if(customMessage != null) {
            LogUtils.e("customMsgGot:", customMessage.toString());
            // Seconds since the epoch, cast to int, serve as both the notification ID and the
            // PendingIntent request code. For example, 1700000000123 ms gives 1700000000. Two
            // messages in the same second share an ID, so the later one replaces the earlier
            // notification and, through FLAG_UPDATE_CURRENT, its click extras.
            int notificationId = (int) (System.currentTimeMillis() / 1000);
            Intent clickIntent = new Intent(context, NotificationEventReceiver.class);
            // The receiver reads this ID back to cancel the notification when it is tapped.
            clickIntent.putExtra("notificationId", notificationId);
            // onReceive checks this action to send the tap to onUserClickNotification.
            clickIntent.setAction(NotificationEventReceiver.ACTION_CUSTOM_NOTIFICATION_CLICK_EVENT);
            // The receiver parses this extra string as JSON and reads jump_type and jump_data from
            // it.
            clickIntent.putExtra(NotificationEventReceiver.EXTRA_INFO, customMessage.extra);
            PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, notificationId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The channel ID is the package name plus a fixed display name. The builder and the
            // channel below must use the same string.
            String channelId = MyYhdApp.getInstance().getPackageName()+"蓝鲸司机";
            Notification notification = new NotificationCompat.Builder(MyYhdApp.getInstance(), channelId)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(customMessage.title)
                    .setSound(Uri.parse("android.resource://" + MyYhdApp.getInstance().getPackageName() + "/" + R.raw.receive_order))
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(customMessage.message))
                    .setContentText(customMessage.message)
                    .setContentIntent(clickPendingIntent)
                    .build();
            NotificationManager notificationManager = (NotificationManager)  MyYhdApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26; on older versions the builder's sound and vibration
            // settings apply directly. Creating a channel whose ID already exists does not change
            // its sound, so the sound set here takes effect only the first time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel =
                        new NotificationChannel(channelId, "蓝鲸司机", NotificationManager.IMPORTANCE_HIGH);
                // 设置通知渠道的声音
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .build();
                notificationChannel.setSound(Uri.parse("android.resource://" + MyYhdApp.getInstance().getPackageName() + "/" + R.raw.receive_order), audioAttributes);

                //最后在notificationManager中创建该通知渠道
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationManager.notify(notificationId, notification);
        }
    }
}
