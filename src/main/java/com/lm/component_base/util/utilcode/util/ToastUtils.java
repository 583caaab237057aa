/*
 * Shows short toasts through the application context; null text displays the word null.
 */
package com.lm.component_base.util.utilcode.util;

import android.widget.Toast;

/**
 * 吐司工具类。
 */
public final class ToastUtils {

    public static void showShort(CharSequence text) {
        Toast.makeText(Utils.getApp(), text == null ? "null" : text, Toast.LENGTH_SHORT).show();
    }
}
