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
 * Bottom popup asking to pay the order; no payment is wired, so each button only closes it.
 */
public class PaymentPopup {

    public void init(Context context, View anchor) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_home_confirm, null);
        ((TextView) view.findViewById(R.id.tv_pop_msg)).setText("确认支付该订单？");
        ((TextView) view.findViewById(R.id.tv_pop_ok)).setText("去支付");
        CustomPopWindow pop = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(v -> pop.dismiss());
        view.findViewById(R.id.tv_pop_ok).setOnClickListener(v -> pop.dismiss());
    }
}
