/*
 * Wraps a platform AlertDialog that is configured at construction and shown by show(). The strings
 * in others become a list of choices and cancel becomes the negative button. Both report to one
 * listener, with this AlertView as the first argument.
 */
package com.solnodor.driver.alertview;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 选项对话框：条目为 others，另有取消按钮；点击后回调 OnItemClickListener（取消的 position 为 -1）。
 * 调用方的 title、msg、destructive 均为 null，style 为 ActionSheet，这里都按选项列表显示。
 */
public class AlertView {

    /**
     * Position reported to the listener when the cancel button is pressed.
     */
    private static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet
    }

    private final AlertDialog.Builder builder;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        // A list tap passes which, the 0-based index into others. The negative button passes
        // CANCELPOSITION instead of the dialog's own button code, so callers see -1.
        builder = new AlertDialog.Builder(context).setTitle(title)
                .setItems(others, (dialog, which) -> onItemClickListener.onItemClick(this, which))
                .setNegativeButton(cancel, (dialog, which) -> onItemClickListener.onItemClick(this, CANCELPOSITION));
    }

    public void show() {
        builder.show();
    }
}
