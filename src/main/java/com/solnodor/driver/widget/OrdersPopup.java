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
 * Asks before a directed order is grabbed; "确定" closes the popup and runs the listener.
 */
public class OrdersPopup {

    public interface OnClickListener {
        void onClick();
    }

    private static OrdersPopup sInstance;

    public static OrdersPopup getInstance() {
        if (sInstance == null) {
            sInstance = new OrdersPopup();
        }
        return sInstance;
    }

    public void init(Context context, View anchor, OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_home_confirm, null);
        ((TextView) view.findViewById(R.id.tv_pop_msg)).setText("该订单为客户指定的定向订单，确定抢单吗？");
        CustomPopWindow pop = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(anchor, Gravity.CENTER, 0, 0);
        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(v -> pop.dismiss());
        view.findViewById(R.id.tv_pop_ok).setOnClickListener(v -> {
            pop.dismiss();
            listener.onClick();
        });
    }
}
