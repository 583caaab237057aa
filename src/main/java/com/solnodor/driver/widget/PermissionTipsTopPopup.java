/*
 * Shows the tips text in a full-width popup at the top, without the darkened background that
 * OrdersPopup uses. It returns the popup so the caller can close it before either button is
 * pressed.
 */
package com.solnodor.driver.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lm.component_base.widget.CustomPopWindow;
import com.solnodor.driver.R;

/**
 * 申请权限前在顶部说明用途的弹窗（布局 pop_permission_tips_top）。两个按钮都先关闭弹窗再回调。
 */
public class PermissionTipsTopPopup {

    /**
     * listener must be non-null, since either button calls it without a check.
     */
    public CustomPopWindow init(Context context, View anchor, String tips, PopListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_permission_tips_top, null);
        ((TextView) view.findViewById(R.id.tv_perm_tips)).setText(tips);
        // showAtLocation with Gravity.TOP and zero offsets pins the popup to the top edge of the
        // window that holds anchor.
        CustomPopWindow pop = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(anchor, Gravity.TOP, 0, 0);
        view.findViewById(R.id.tv_perm_agree).setOnClickListener(v -> {
            pop.dismiss();
            listener.onUserClickAgree();
        });
        view.findViewById(R.id.tv_perm_disagree).setOnClickListener(v -> {
            pop.dismiss();
            listener.onUserClickDisAgree();
        });
        return pop;
    }

    public interface PopListener {
        void onUserClickAgree();

        void onUserClickDisAgree();
    }
}
