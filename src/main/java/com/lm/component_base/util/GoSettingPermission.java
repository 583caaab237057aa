package com.lm.component_base.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 打开本应用的系统设置页，让用户手动开启权限。
 */
public class GoSettingPermission {

    /**
     * @param finish 打开设置页后是否关闭当前页面
     */
    public static void start(AppCompatActivity activity, boolean finish) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }
}
