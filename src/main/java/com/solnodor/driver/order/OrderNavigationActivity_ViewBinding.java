/*
 * Binds the four view fields of OrderNavigationActivity to their layout views and sets them back
 * to null on unbind.
 */
package com.solnodor.driver.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.solnodor.driver.R;

public class OrderNavigationActivity_ViewBinding implements Unbinder {
    private OrderNavigationActivity target;

    public OrderNavigationActivity_ViewBinding(OrderNavigationActivity target) {
        // Without an explicit root, the views are looked up under the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public OrderNavigationActivity_ViewBinding(OrderNavigationActivity target, View source) {
        this.target = target;
        // The description string names the field in the error raised when a view is missing or of
        // another type.
        target.mNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mNaviView'", AMapNaviView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.driverName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'driverName'", TextView.class);
        target.driverRouteTitle = Utils.findRequiredViewAsType(source, R.id.driverRouteTitle, "field 'driverRouteTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderNavigationActivity target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mNaviView = null;
        target.mIvAvatar = null;
        target.driverName = null;
        target.driverRouteTitle = null;
    }
}
