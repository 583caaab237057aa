/*
 * Binds the title bar, the record RecyclerView and the empty-state frame of
 * PutForwardRecordListActivity by id, each with its declared type. unbind nulls all three, and
 * calling it a second time throws.
 */
package com.solnodor.driver.mine;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class PutForwardRecordListActivity_ViewBinding implements Unbinder {
  private PutForwardRecordListActivity target;

  public PutForwardRecordListActivity_ViewBinding(PutForwardRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PutForwardRecordListActivity_ViewBinding(PutForwardRecordListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // Required because initAdapter configures this RecyclerView before any data arrives.
    target.rlvBankCard = Utils.findRequiredViewAsType(source, R.id.rlv_bank_card, "field 'rlvBankCard'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PutForwardRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlvBankCard = null;
    target.emptyView = null;
  }
}
