/*
 * Builds a focusable PopupWindow from builder settings and can dim the host activity while the
 * popup shows. showAtLocation applies the dimming by lowering the activity window's alpha. The
 * dismiss listener set in the constructor restores alpha to 1.0, so the two share mWindow. Builder
 * fields keep their defaults (wrap-content size, alpha 0.7, no animation) unless set before
 * create.
 */
package com.lm.component_base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 封装，用 PopupWindowBuilder 创建；背景变暗时调暗宿主 Activity 的窗口，关闭时恢复。
 */
public class CustomPopWindow {

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final boolean isBackgroundDark;
    private final float mBackgroundDarkValue;
    /**
     * Assigned only when dimming is on; otherwise it stays null and the dismiss listener leaves
     * the window alone.
     */
    private Window mWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mContext = builder.context;
        isBackgroundDark = builder.backgroundDark;
        mBackgroundDarkValue = builder.bgDarkAlpha;
        // The last argument makes the popup focusable, so it receives key events such as back
        // while it shows.
        mPopupWindow = new PopupWindow(builder.contentView, builder.width, builder.height, true);
        // A transparent background drawable together with outside touch lets a tap outside the
        // popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // The value -1 means no animation style was chosen, so the popup keeps its default.
        if (builder.animationStyle != -1) {
            mPopupWindow.setAnimationStyle(builder.animationStyle);
        }
        mPopupWindow.setOnDismissListener(() -> {
            if (mWindow != null) {
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.alpha = 1.0f;
                mWindow.setAttributes(params);
            }
        });
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (isBackgroundDark) {
            // Dimming requires the builder's context to be an Activity. With the default 0.7, the
            // screen behind the popup shows at 70% opacity until dismissal.
            mWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = mBackgroundDarkValue;
            mWindow.setAttributes(params);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean backgroundDark;
        private float bgDarkAlpha = 0.7f;
        private int animationStyle = -1;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
