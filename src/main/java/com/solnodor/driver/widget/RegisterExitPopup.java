/*
 * Builds and shows a two-button confirmation dialog at once; the negative button only closes it,
 * while the positive one finishes the activity, so the context given must be an Activity or the
 * cast fails.
 */
package com.solnodor.driver.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Asks before leaving the registration; confirming finishes the screen.
 */
public class RegisterExitPopup {
    public static RegisterExitPopup getInstance() {
        return new RegisterExitPopup();
    }

    public void init(Context context, View anchor) {
        new AlertDialog.Builder(context)
                .setMessage("确定退出注册吗？填写的信息将不会保存")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", (dialog, which) -> ((Activity) context).finish())
                .show();
    }
}
