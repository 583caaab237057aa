/*
 * Inflates the privacy layout into a full-width, wrap-height popup with a dimmed background,
 * centred in the anchor's window, and hands the shown popup back to the caller.
 */
package com.solnodor.driver.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lm.component_base.widget.CustomPopWindow;
import com.solnodor.driver.R;

/**
 * 首次启动的隐私政策弹窗（布局 pop_user_privacy）："查看并同意"打开政策全文，"不同意并退出"退出应用。
 * 两个按钮都先关闭弹窗再回调。
 */
public class UserPrivacyPopup {

    /**
     * Every tap calls the listener without a null check, so callers must pass one.
     */
    public CustomPopWindow init(Context context, View anchor, PrivacyPopListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_user_privacy, null);
        CustomPopWindow pop = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // The handlers are attached after the popup exists, so each can dismiss that same
        // instance.
        view.findViewById(R.id.tv_privacy_view).setOnClickListener(v -> {
            pop.dismiss();
            listener.onUserClickViewPrivacy();
        });
        view.findViewById(R.id.tv_privacy_disagree).setOnClickListener(v -> {
            pop.dismiss();
            listener.onUserClickDisAgree();
        });
        return pop;
    }

    public interface PrivacyPopListener {
        void onUserClickViewPrivacy();

        void onUserClickDisAgree();
    }
}
