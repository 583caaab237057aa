/*
 * Binds the five HomeFragment view fields to views found by id in the given root view and clears
 * them again on unbind. The constructor looks each id up with findRequiredViewAsType, which throws
 * when a view is missing or has another type, naming the field in the message. unbind() works
 * once: it nulls the target reference before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.solnodor.driver.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.rlvRecord = Utils.findRequiredViewAsType(source, R.id.rlv_home, "field 'rlvRecord'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.unFinishedOrderTipView = Utils.findRequiredViewAsType(source, R.id.un_finished_order_tips, "field 'unFinishedOrderTipView'", TextView.class);
    target.locationPermissionErrTipView = Utils.findRequiredViewAsType(source, R.id.location_err_tips, "field 'locationPermissionErrTipView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvRecord = null;
    target.srlLayout = null;
    target.titleBar = null;
    target.unFinishedOrderTipView = null;
    target.locationPermissionErrTipView = null;
  }
}
