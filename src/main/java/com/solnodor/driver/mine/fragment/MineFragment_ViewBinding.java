/*
 * Connects MineFragment's view fields to views in the given source view and later releases them.
 * The constructor looks up each id, checks the view's type and assigns it to the matching field.
 * unbind nulls the same 19 fields and clears target. The label passed with each lookup names the
 * field, so a missing or wrongly typed view fails with a message that points at that field.
 */
package com.solnodor.driver.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.component_base.widget.CircleImageView.CircleImageView;
import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields this binder fills. It also acts as the still-bound marker,
   * since unbind sets it to null.
   */
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. Binding therefore fails in the constructor instead of leaving a null field, and
    // the quoted string is used only in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvMoneyRecord = Utils.findRequiredViewAsType(source, R.id.tv_money_record, "field 'tvMoneyRecord'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tvMoneyCount'", TextView.class);
    target.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", LinearLayout.class);
    target.llMyCar = Utils.findRequiredViewAsType(source, R.id.ll_my_car, "field 'llMyCar'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    target.llGoCharger = Utils.findRequiredViewAsType(source, R.id.ll_go_charger, "field 'llGoCharger'", LinearLayout.class);
    target.agentNameTxv = Utils.findRequiredViewAsType(source, R.id.agentNameTxv, "field 'agentNameTxv'", TextView.class);
    target.agentNickNameTxv = Utils.findRequiredViewAsType(source, R.id.agentNickNameTxv, "field 'agentNickNameTxv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local variable before this.target is cleared, so the fields below can
    // still be reached after the reset.
    MineFragment target = this.target;
    // A second call to unbind throws instead of doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field leaves the fragment holding no references into the old view tree
    // after unbinding.
    target.titleBar = null;
    target.ivUserHead = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvMoneyRecord = null;
    target.tvOrderCount = null;
    target.tvMoneyCount = null;
    target.tvWithdrawal = null;
    target.tvToday = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvGood = null;
    target.center = null;
    target.llMyCar = null;
    target.llService = null;
    target.llAbout = null;
    target.llGoCharger = null;
    target.agentNameTxv = null;
    target.agentNickNameTxv = null;
  }
}
