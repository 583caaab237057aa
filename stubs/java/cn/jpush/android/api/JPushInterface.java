/* Stand-in for the JPush SDK's JPushInterface. init registers the device: the registration id is
 * random and stays the same for the process; it is handed, on the main thread, to onRegister of
 * the JPushMessageService subclass the app's manifest declares. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

import cn.jpush.android.service.JPushMessageService;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        try {
            ServiceInfo[] services = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
                Class<?> type = Class.forName(info.name);
                if (JPushMessageService.class.isAssignableFrom(type)) {
                    JPushMessageService service = (JPushMessageService) type.getDeclaredConstructor().newInstance();
                    Log.d(TAG, "registration id " + registrationId + " -> " + info.name);
                    new Handler(Looper.getMainLooper()).post(() -> service.onRegister(app, registrationId));
                    return;
                }
            }
            Log.w(TAG, "no JPushMessageService declared in the manifest");
        } catch (Exception e) {
            Log.e(TAG, "registration failed", e);
        }
    }
}
