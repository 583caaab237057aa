/*
 * Binds each annotated view field of OrderDetailActivity to its view in the layout and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * does all lookups in the given source. unbind nulls the same fields and may run only once per
 * binding.
 */
package com.solnodor.driver.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searching the decor view covers the whole window, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException naming the field when the id is missing
    // from source, so every id listed here must exist in the layout. The typed variant also fails
    // the same way when the view is not of the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // ivExpress is looked up without a type check because its field is a plain View, so a view of
    // any class with this id is accepted.
    target.ivExpress = Utils.findRequiredView(source, R.id.iv_express, "field 'ivExpress'");
    target.rvExpressDetail = Utils.findRequiredViewAsType(source, R.id.rv_express_detail, "field 'rvExpressDetail'", RecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'rvMoney'", RecyclerView.class);
    target.tvPriceDetail = Utils.findRequiredViewAsType(source, R.id.tv_price_detail, "field 'tvPriceDetail'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
    target.tvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    target.tvNeedType = Utils.findRequiredViewAsType(source, R.id.tv_need_type, "field 'tvNeedType'", TextView.class);
    target.rlNeedType = Utils.findRequiredViewAsType(source, R.id.rl_need_type, "field 'rlNeedType'", RelativeLayout.class);
    target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra_demand, "field 'tvExtra'", TextView.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.llButtonOk = Utils.findRequiredViewAsType(source, R.id.ll_button_ok, "field 'llButtonOk'", LinearLayout.class);
    target.rvConfirmImage = Utils.findRequiredViewAsType(source, R.id.rv_confirm_image, "field 'rvConfirmImage'", RecyclerView.class);
    target.realMoneyLl = Utils.findRequiredViewAsType(source, R.id.ll_real_money, "field 'realMoneyLl'", LinearLayout.class);
    target.realOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_order_money, "field 'realOrderMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before the fields are cleared, so a repeated call fails on the
    // null check instead of touching the activity again.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This clears every field bound in the constructor. A binding added above needs a matching
    // line here, or its view stays referenced after unbind.
    target.titleBar = null;
    target.ivExpress = null;
    target.rvExpressDetail = null;
    target.tvOrderNum = null;
    target.rvAddress = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.ivCall = null;
    target.rvMoney = null;
    target.tvPriceDetail = null;
    target.tvStatus = null;
    target.tvStatusDesc = null;
    target.tvAppointment = null;
    target.tvMark = null;
    target.tvWeight = null;
    target.tvSpecification = null;
    target.tvNeedType = null;
    target.rlNeedType = null;
    target.tvExtra = null;
    target.tvInsurance = null;
    target.tv1 = null;
    target.tvCharge = null;
    target.llButtonOk = null;
    target.rvConfirmImage = null;
    target.realMoneyLl = null;
    target.realOrderMoney = null;
  }
}
