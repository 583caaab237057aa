/*
 * Fluent wrapper around a styled Dialog. builder inflates the layout and creates the Dialog, and
 * every setter and show then act on what it created.
 */
package com.lm.component_base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnodor.driver.R;

/**
 * 通用确认对话框（布局 dialog_default_alert）：标题、内容、取消与确定按钮。
 * 用法：new DefaultAlertDialog(ctx).builder().setTitle(..).setMsg(..).setNegativeButton(..).setPositiveButton(..).show()
 * 取消按钮先调用监听再关闭对话框；确定按钮把对话框交给监听，由调用方关闭。
 */
public class DefaultAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView btnNeg;
    private TextView btnPos;

    public DefaultAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be called before any other method, because the setters and show dereference the views
     * and the dialog assigned here. The layout is inflated with a null parent because the dialog
     * supplies its own window.
     */
    public DefaultAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_default_alert, null);
        tvTitle = view.findViewById(R.id.tv_dialog_title);
        tvMsg = view.findViewById(R.id.tv_dialog_msg);
        btnNeg = view.findViewById(R.id.tv_dialog_negative);
        btnPos = view.findViewById(R.id.tv_dialog_positive);
        dialog = new Dialog(context, R.style.DefaultAlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public DefaultAlertDialog setTitle(String title) {
        tvTitle.setText(title);
        // Setting a title makes its view visible. Without setTitle, the title view keeps whatever
        // visibility the layout gives it.
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public DefaultAlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public DefaultAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public DefaultAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        btnNeg.setText(text);
        btnNeg.setVisibility(View.VISIBLE);
        // Wrapping the listener lets the dialog close itself after the caller's click code runs.
        // The listener must not be null.
        btnNeg.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public DefaultAlertDialog setPositiveButton(String text, OnClickListenerAlertDialog listener) {
        btnPos.setText(text);
        btnPos.setVisibility(View.VISIBLE);
        // The dialog is passed on rather than dismissed, so the caller decides whether it stays
        // open.
        btnPos.setOnClickListener(v -> listener.onClick(v, dialog));
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Positive-button callback that receives the clicked view and the dialog it belongs to.
     */
    public interface OnClickListenerAlertDialog {
        void onClick(View v, Dialog dialog);
    }
}
