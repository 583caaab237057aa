/*
 * Thin Logcat wrappers that turn their varargs into one message.
 */
package com.lm.component_base.util.utilcode.util;

import android.util.Log;

import java.util.Arrays;

/**
 * 日志工具类，默认 TAG 为 "LogUtils"。
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(Object... contents) {
        Log.d(TAG, text(contents));
    }

    public static void i(Object... contents) {
        Log.i(TAG, text(contents));
    }

    public static void e(Object... contents) {
        Log.e(TAG, text(contents));
    }

    public static void dTag(String tag, Object... contents) {
        Log.d(tag, text(contents));
    }

    private static String text(Object... contents) {
        // A single argument prints as itself; otherwise the array is rendered, e.g. d("a", 1) logs
        // "[a, 1]" and d() logs "[]".
        return contents.length == 1 ? String.valueOf(contents[0]) : Arrays.deepToString(contents);
    }
}
