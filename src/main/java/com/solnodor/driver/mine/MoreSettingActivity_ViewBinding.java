/*
 * Binds the nine views of MoreSettingActivity. The constructor finds each view by id under a root
 * and assigns it to the matching activity field, and unbind sets those fields back to null. Each
 * lookup is required, so a layout missing any id, or holding a view of another type, fails at bind
 * time and not later at first use.
 */
package com.solnodor.driver.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class MoreSettingActivity_ViewBinding implements Unbinder {
  private MoreSettingActivity target;

  /**
   * Falls back to the window's decor view, so binding must happen after the content view is set.
   */
  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order has no effect, since each field is set on its own.
   */
  public MoreSettingActivity_ViewBinding(MoreSettingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.cbSetSound = Utils.findRequiredViewAsType(source, R.id.cb_set_sound, "field 'cbSetSound'", CheckBox.class);
    target.llSetPsw = Utils.findRequiredViewAsType(source, R.id.ll_set_psw, "field 'llSetPsw'", LinearLayout.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.llStandard = Utils.findRequiredViewAsType(source, R.id.ll_standard, "field 'llStandard'", LinearLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.llUserProtocol = Utils.findRequiredViewAsType(source, R.id.ll_user_protocol, "field 'llUserProtocol'", LinearLayout.class);
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    target.llResetAccount = Utils.findRequiredViewAsType(source, R.id.ll_reset_account, "field 'llResetAccount'", LinearLayout.class);
  }

  /**
   * The target is cleared before the fields, so calling unbind twice throws IllegalStateException
   * on the second call.
   */
  @Override
  public void unbind() {
    MoreSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.cbSetSound = null;
    target.llSetPsw = null;
    target.llAgreement = null;
    target.llStandard = null;
    target.tvLogout = null;
    target.llUserProtocol = null;
    target.llPrivacy = null;
    target.llResetAccount = null;
  }
}
