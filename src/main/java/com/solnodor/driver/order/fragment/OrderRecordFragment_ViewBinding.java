/*
 * Binds the tab bar and the three lists of OrderRecordFragment from a view tree and clears them
 * again. findRequiredViewAsType fails when an id is absent or the view has another type, naming
 * the quoted field in its message.
 */
package com.solnodor.driver.order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solnodor.driver.R;

public class OrderRecordFragment_ViewBinding implements Unbinder {
  private OrderRecordFragment target;

  public OrderRecordFragment_ViewBinding(OrderRecordFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rvRunning = Utils.findRequiredViewAsType(source, R.id.rv_running, "field 'rvRunning'", RecyclerView.class);
    target.rvFinished = Utils.findRequiredViewAsType(source, R.id.rv_finished, "field 'rvFinished'", RecyclerView.class);
    target.rvCanceled = Utils.findRequiredViewAsType(source, R.id.rv_canceled, "field 'rvCanceled'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderRecordFragment target = this.target;
    // A null target marks the bindings cleared, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rvRunning = null;
    target.rvFinished = null;
    target.rvCanceled = null;
  }
}
