/*
 * Attaches ChargesActivity's view fields to the views in its layout and detaches them again. The
 * one-argument constructor searches the window's decor view. Each field is looked up by id and
 * cast to its declared type, and the target is remembered so that unbind can null every field.
 */
package com.solnodor.driver.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.androidx.XBanner;
import com.solnodor.driver.R;

public class ChargesActivity_ViewBinding implements Unbinder {
  private ChargesActivity target;

  public ChargesActivity_ViewBinding(ChargesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargesActivity_ViewBinding(ChargesActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, with the field named in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'bannerPager'", XBanner.class);
    target.rvAppointCar = Utils.findRequiredViewAsType(source, R.id.rv_appoint_car, "field 'rvAppointCar'", RecyclerView.class);
    target.rvNoAppointCar = Utils.findRequiredViewAsType(source, R.id.rv_no_appoint_car, "field 'rvNoAppointCar'", RecyclerView.class);
    target.rvExtraMoney = Utils.findRequiredViewAsType(source, R.id.rv_extra_money, "field 'rvExtraMoney'", RecyclerView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargesActivity target = this.target;
    // Unbinding twice is an error: the first call clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.bannerPager = null;
    target.rvAppointCar = null;
    target.rvNoAppointCar = null;
    target.rvExtraMoney = null;
    target.tvBottom = null;
  }
}
