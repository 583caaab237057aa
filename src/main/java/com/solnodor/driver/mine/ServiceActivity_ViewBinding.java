/*
 * Binds ServiceActivity's eight annotated views by id, each with its declared type, and unbind
 * sets all of them back to null. The one-argument constructor searches the window's decor view.
 * The two-argument one takes any source view that contains these ids.
 */
package com.solnodor.driver.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.llCallCar = Utils.findRequiredViewAsType(source, R.id.ll_call_car, "field 'llCallCar'", LinearLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.llAfterSale = Utils.findRequiredViewAsType(source, R.id.ll_after_sale, "field 'llAfterSale'", LinearLayout.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.tvServiceMobile = Utils.findRequiredViewAsType(source, R.id.tv_service_mobile, "field 'tvServiceMobile'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // Every id is required, including llTop and ivOline, so service_activity must contain all
    // eight or binding throws.
    target.ivOline = Utils.findRequiredViewAsType(source, R.id.iv_oline, "field 'ivOline'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, because target is cleared before the
    // fields.
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llCallCar = null;
    target.llMoney = null;
    target.llAfterSale = null;
    target.llOther = null;
    target.tvServiceMobile = null;
    target.llTop = null;
    target.ivOline = null;
  }
}
