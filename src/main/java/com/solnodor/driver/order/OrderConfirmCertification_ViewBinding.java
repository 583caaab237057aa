/*
 * Binds the OrderConfirmCertification views by id and routes tv_ok clicks to the activity's
 * onClick. unbind clears the bound fields, detaches the click listener and may run only once.
 */
package com.solnodor.driver.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class OrderConfirmCertification_ViewBinding implements Unbinder {
    private OrderConfirmCertification target;

    /**
     * This reference is kept only so that unbind can remove the click listener.
     */
    private View tvOkView;

    public OrderConfirmCertification_ViewBinding(OrderConfirmCertification target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderConfirmCertification_ViewBinding(final OrderConfirmCertification target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        View view;
        // The message names both the field and the method, because the view is needed for each.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        // A debouncing listener suppresses repeated clicks in quick succession, so a double tap
        // does not send the confirm request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderConfirmCertification target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvOk = null;
        target.rvList = null;
        target.tvLimit = null;

        // The listener is removed before the reference is dropped, so the view no longer holds the
        // activity through it.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
