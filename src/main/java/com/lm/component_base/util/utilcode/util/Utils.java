/*
 * Holds the process's Application for the util classes; getApp returns null until init runs.
 */
package com.lm.component_base.util.utilcode.util;

import android.app.Application;

/**
 * 工具类的全局 Application，由 BaseApplication.onCreate 设置。
 */
public final class Utils {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}
