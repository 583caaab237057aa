/* Stand-in for the JCore SDK's JCommonService, the service an app declares so the SDK can run in
 * its process. Nothing runs in it here. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
