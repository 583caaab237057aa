/*
 * Reads this app's version name and code from its own package info, falling back to "" and -1 when
 * the lookup fails.
 */
package com.lm.component_base.util.utilcode.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具类。
 */
public final class AppUtils {

    public static String getAppVersionName() {
        PackageInfo pi = packageInfo();
        return pi == null ? "" : pi.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo pi = packageInfo();
        return pi == null ? -1 : pi.versionCode;
    }

    private static PackageInfo packageInfo() {
        try {
            // Flags 0 requests no extra package data, since only the version fields are read.
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
