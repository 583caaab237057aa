/*
 * Reuses the OrdersPopup confirm popup at the centre, then relabels its two buttons on the
 * returned view. The ok button closes the popup and calls onNavigation.
 */
package com.solnodor.driver.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solnodor.driver.R;

/**
 * Shown after a successful grab; "去导航" closes the popup and runs the listener.
 */
public class NavitationPopup {

    public interface OnNavigationListener {
        void onNavigation();
    }

    /**
     * Each call makes a new object that holds no state.
     */
    public static NavitationPopup getInstance() {
        return new NavitationPopup();
    }

    public void init(Context context, View anchor, OnNavigationListener listener) {
        View view = OrdersPopup.show(context, anchor, Gravity.CENTER, "抢单成功，是否导航去发货地址？",
                listener::onNavigation);
        ((TextView) view.findViewById(R.id.tv_pop_ok)).setText("去导航");
        ((TextView) view.findViewById(R.id.tv_pop_cancel)).setText("稍后");
    }
}
