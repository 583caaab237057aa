/*
 * Binds the views of the OrderCanceledActivity layout to the activity's fields by resource id, and
 * clears them again on unbind. The one-argument constructor searches under the window's decor
 * view, while the two-argument one takes any root view. Each required lookup throws if the id is
 * missing or the view has the wrong type, and the message names the field. unbind may run only
 * once, because the cleared target reference serves as the guard.
 */
package com.solnodor.driver.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class OrderCanceledActivity_ViewBinding implements Unbinder {
    private OrderCanceledActivity target;

    public OrderCanceledActivity_ViewBinding(OrderCanceledActivity target) {
        // The decor view is the window's root, so every id in the content layout can be found
        // beneath it.
        this(target, target.getWindow().getDecorView());
    }

    public OrderCanceledActivity_ViewBinding(OrderCanceledActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
        target.rlCarType = Utils.findRequiredViewAsType(source, R.id.rl_car_type, "field 'rlCarType'", RelativeLayout.class);
        // vLine2 is bound as a plain View with no type cast, so any view type with this id is
        // accepted.
        target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    }

    @Override
    public void unbind() {
        OrderCanceledActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before its fields, so a second unbind call hits the exception
        // above.
        this.target = null;

        target.titleBar = null;
        target.tvTime = null;
        target.tvOrderSn = null;
        target.rvList = null;
        target.tvCarType = null;
        target.tvMark = null;
        target.rlCarType = null;
        target.vLine2 = null;
    }
}
