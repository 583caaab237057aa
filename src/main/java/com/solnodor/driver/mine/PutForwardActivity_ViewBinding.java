/*
 * Binds PutForwardActivity's annotated view fields. The constructor looks up each id in the source
 * view and assigns it with its declared type, and unbind clears them again. The one-argument
 * constructor searches the window's decor view, so the activity's content layout has to be in
 * place before binding.
 */
package com.solnodor.driver.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class PutForwardActivity_ViewBinding implements Unbinder {
  private PutForwardActivity target;

  public PutForwardActivity_ViewBinding(PutForwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PutForwardActivity_ViewBinding(PutForwardActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes the call throw, and
    // the quoted field name goes into the error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titlebar'", CommonTitleBar.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etTakeMoney = Utils.findRequiredViewAsType(source, R.id.et_take_money, "field 'etTakeMoney'", EditText.class);
    target.tvTakeAll = Utils.findRequiredViewAsType(source, R.id.tv_take_all, "field 'tvTakeAll'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.tvPutForward = Utils.findRequiredViewAsType(source, R.id.tv_put_forward, "field 'tvPutForward'", TextView.class);
    target.llChooseCard = Utils.findRequiredViewAsType(source, R.id.ll_choose_card, "field 'llChooseCard'", LinearLayout.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.tvMoneyLabel = Utils.findRequiredViewAsType(source, R.id.tv_money_label, "field 'tvMoneyLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields are nulled, so a second unbind reaches the null
    // check and throws instead of running again.
    PutForwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvMoney = null;
    target.etTakeMoney = null;
    target.tvTakeAll = null;
    target.tvBankCard = null;
    target.tvPutForward = null;
    target.llChooseCard = null;
    target.llLayout = null;
    target.tvMoneyLabel = null;
  }
}
