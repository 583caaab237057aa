/*
 * Binds the activity's view fields to views by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, and every lookup fails fast if its id
 * is missing or has another view type.
 */
package com.solnodor.driver.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lm.component_base.widget.CircleImageView.CircleImageView;
import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class OrderDeliveryStateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private OrderDeliveryStateActivity target;

  public OrderDeliveryStateActivity_ViewBinding(OrderDeliveryStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDeliveryStateActivity_ViewBinding(OrderDeliveryStateActivity target, View source) {
    this.target = target;

    // The string names the field in the exception thrown when the view is absent or of the wrong
    // type.
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvDistanceTitle = Utils.findRequiredViewAsType(source, R.id.distanceTitleTxv, "field 'tvDistanceTitle'", TextView.class);
    target.stateTitleTxv = Utils.findRequiredViewAsType(source, R.id.stateTitleTxv, "field 'stateTitleTxv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDeliveryStateActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mMap = null;
    target.mTitleBar = null;
    target.ivAvatar = null;
    target.tvNameTitle = null;
    target.tvDistanceTitle = null;
    target.stateTitleTxv = null;
  }
}
