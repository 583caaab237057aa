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

    public static OrdersPopup getInstance() {
        return new OrdersPopup();
    }

    public void init(Context context, View anchor, OnClickListener listener) {
        show(context, anchor, Gravity.CENTER, "该订单为客户指定的定向订单，确定抢单吗？", listener::onClick);
    }

    /**
     * Shows pop_home_confirm darkened at the gravity; cancel closes it, ok closes it and runs onOk.
     * Returns its view for other button words.
     */
    static View show(Context context, View anchor, int gravity, String msg, Runnable onOk) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_home_confirm, null);
        ((TextView) view.findViewById(R.id.tv_pop_msg)).setText(msg);
        CustomPopWindow pop = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(anchor, gravity, 0, 0);
        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(v -> pop.dismiss());
        view.findViewById(R.id.tv_pop_ok).setOnClickListener(v -> {
            pop.dismiss();
            onOk.run();
        });
        return view;
    }
}
