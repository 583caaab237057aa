package com.solnodor.driver.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solnodor.driver.R;

/**
 * Bottom popup asking to pay the order; no payment is wired, so each button only closes it.
 */
public class PaymentPopup {

    public void init(Context context, View anchor) {
        View view = OrdersPopup.show(context, anchor, Gravity.BOTTOM, "确认支付该订单？", () -> {
        });
        ((TextView) view.findViewById(R.id.tv_pop_ok)).setText("去支付");
    }
}
