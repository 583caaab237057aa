/*
 * Installs a process-wide handler for uncaught exceptions. It passes the stack trace text to the
 * listener first, then to whichever handler was installed before.
 */
package com.lm.component_base.util.utilcode.util;

import android.util.Log;

/**
 * 崩溃捕获：记录并交给监听，然后交回系统默认处理。
 */
public final class CrashUtils {

    public static void init(OnCrashListener listener) {
        // Captured at the time of the call, so calling init again adds another layer; when it is
        // null, nothing runs after the listener.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            listener.onCrash(Log.getStackTraceString(e), e);
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        });
    }

    public interface OnCrashListener {
        void onCrash(String errorInfo, Throwable e);
    }
}
