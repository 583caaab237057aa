/*
 * Handles broadcasts for notification taps and JPush system intents. Taps on notifications built
 * by MyAppJPushMessageService arrive with ACTION_CUSTOM_NOTIFICATION_CLICK_EVENT. For those, the
 * receiver cancels the notification and opens a screen chosen from the JSON in EXTRA_INFO. The
 * JPush actions are only logged, and printBundle formats their extras for the log.
 */
package com.solnodor.driver.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lm.component_base.util.utilcode.util.ActivityUtils;
import com.lm.component_base.util.utilcode.util.LogUtils;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.notice.NoticeDetailActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationEventReceiver extends BroadcastReceiver {

    private static final String TAG = "NotificationEventReceiver";

    /**
     * Extra key that carries the JSON string taken from the custom message's extra field.
     */
    public static final String EXTRA_INFO = "com.solnodor.driver.intent.NOTIFICATION_EXTRA_INFO";

    /**
     * 该 action 用于自定义通知的点击
     */
    public static final String ACTION_CUSTOM_NOTIFICATION_CLICK_EVENT = "com.solnodor.driver.intent.NOTIFICATION_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from logging or routing is caught and dropped, so onReceive returns
        // without rethrowing.
        try {
            Bundle bundle = intent.getExtras();
            LogUtils.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if (ACTION_CUSTOM_NOTIFICATION_CLICK_EVENT.equals(intent.getAction())) {
                onUserClickNotification(context, intent);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知");
            } else {
                LogUtils.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){

        }

    }

    /**
     * Builds one line per extra. The notification ID and connection flag are read with typed
     * getters, and the JPush EXTRA JSON is expanded into one line per inner key. For example,
     * {"a":"1","b":"2"} gives lines ending "[a - 1]" and "[b - 2]". An empty EXTRA is skipped, and
     * invalid JSON is logged and left out.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:").append(key).append(", value: [")
                                .append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                    }
                } catch (JSONException e) {
                    LogUtils.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // All other keys are read with bundle.get because their types are not known.
                sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Cancels the tapped notification using the ID stored by MyAppJPushMessageService, or -1 if
     * none is present. With no extra info, the tap only removes the notification.
     */
    private void onUserClickNotification(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(intent.getIntExtra("notificationId", -1));
        String extraInfo = intent.getStringExtra(NotificationEventReceiver.EXTRA_INFO);
        LogUtils.d(TAG, "extraInfo :"+extraInfo);
        if (!TextUtils.isEmpty(extraInfo)){
            try {
                JSONObject extraInfoObj = new JSONObject(extraInfo);
                // getString throws JSONException when jump_data or jump_type is missing, so no
                // screen opens.
                String jumpId = extraInfoObj.getString("jump_data");
                String jumpType = extraInfoObj.getString("jump_type");
                // The jump_type strings "1", "2" and "3" map to types 0, 1 and 2; any other value
                // leaves -1 and nothing opens. For example, {"jump_type":"1","jump_data":"42"}
                // opens NoticeDetailActivity with notice_id 42.
                int type = -1;
                switch (jumpType) {
                    // 1公告，2订单详情，3订单数据
                    case "1":
                        type = 0;
                        break;
                    case "2":
                        type = 1;
                        break;
                    case "3":
                        type = 2;
                        break;
                }
                switch (type){
                    case 0: // 打开公告
                        Bundle bundle = new Bundle();
                        bundle.putString("notice_id", jumpId);
                        // The intent is built on the application instance and started through
                        // ActivityUtils, not the receiver's context.
                        Intent noticeIntent = new Intent(MyYhdApp.getInstance(), NoticeDetailActivity.class).putExtras(bundle);
                        ActivityUtils.startActivity(noticeIntent);
                        break;
                    case 1: // 打开订单详情
                        // Types 1 and 2 both navigate to the same ARouter path and pass jump_data
                        // as order_id.
                        ARouter.getInstance()
                                .build("/order/dataActivity")
                                .withString("order_id", jumpId)
                                .navigation();
                        break;
                    case 2: // 打开数据
                        ARouter.getInstance()
                                .build("/order/dataActivity")
                                .withString("order_id",jumpId)
                                .navigation();
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
