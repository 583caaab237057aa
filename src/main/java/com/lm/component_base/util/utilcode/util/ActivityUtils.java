/*
 * Starts activities from the application context, adding FLAG_ACTIVITY_NEW_TASK because that
 * context is not an activity; the caller's intent is changed.
 */
package com.lm.component_base.util.utilcode.util;

import android.content.Intent;

/**
 * Activity 工具类：从应用上下文启动页面（新任务）。
 */
public final class ActivityUtils {

    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
