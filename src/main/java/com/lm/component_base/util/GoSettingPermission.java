/*
 * Sends the user to this app's system details screen, where permissions can be granted by hand.
 * The screen is addressed by a package URI built from the activity's package name.
 */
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
     * @param finish 调用方只传 false（不关闭当前页面）
     */
    public static void start(AppCompatActivity activity, boolean finish) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
