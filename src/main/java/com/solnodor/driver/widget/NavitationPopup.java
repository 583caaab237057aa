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
 * Shown after a successful grab; "去导航" closes the popup and runs the listener.
 */
public class NavitationPopup {

    public interface OnNavigationListener {
        void onNavigation();
    }

    private static NavitationPopup sInstance;

    public static NavitationPopup getInstance() {
        if (sInstance == null) {
            sInstance = new NavitationPopup();
        }
        return sInstance;
    }

    public void init(Context context, View anchor, OnNavigationListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_home_confirm, null);
        ((TextView) view.findViewById(R.id.tv_pop_msg)).setText("抢单成功，是否导航去发货地址？");
        TextView tvOk = view.findViewById(R.id.tv_pop_ok);
        tvOk.setText("去导航");
        ((TextView) view.findViewById(R.id.tv_pop_cancel)).setText("稍后");
        CustomPopWindow pop = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(anchor, Gravity.CENTER, 0, 0);
        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(v -> pop.dismiss());
        tvOk.setOnClickListener(v -> {
            pop.dismiss();
            listener.onNavigation();
        });
    }
}
