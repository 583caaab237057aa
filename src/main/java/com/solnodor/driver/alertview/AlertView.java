package com.solnodor.driver.alertview;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选项对话框：条目为 destructive 与 others 依次排列，另有取消按钮；点击后回调 OnItemClickListener
 * （取消的 position 为 -1）。调用方的 msg 与 style 均为 null / ActionSheet，这里都按选项列表显示。
 */
public class AlertView {

    private static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet
    }

    private final AlertDialog.Builder builder;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        List<String> items = new ArrayList<>();
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        builder = new AlertDialog.Builder(context).setTitle(title)
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(this, which);
                    }
                });
        if (cancel != null) {
            builder.setNegativeButton(cancel, (dialog, which) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, CANCELPOSITION);
                }
            });
        }
    }

    public void show() {
        builder.show();
    }
}
