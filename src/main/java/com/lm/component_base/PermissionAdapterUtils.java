/*
 * Checks single runtime permissions and supplies fixed permission groups for location and camera
 * features. Each getter builds a new array on every call, so a caller may change its copy without
 * affecting later calls.
 */
package com.lm.component_base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查与各功能所需的权限组。
 */
public class PermissionAdapterUtils {

    /**
     * Gives true only when the reported state equals PERMISSION_GRANTED; any other state, such as
     * denied, gives false.
     */
    public static boolean checkIsGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 定位 SDK 需要的权限（定位 + 存储）。
     */
    public static String[] getAliLocationPermission() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static String[] getJustLocationPermission() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    public static String[] getTheCameraAndStoragePermission() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
    }
}
