/*
 * Binds each annotated view field of the activity by resource id and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view, while the two-argument one
 * searches any given root. findRequiredViewAsType fails at bind time if a view is missing or has a
 * different type, so the layout and the field types must agree.
 */
package com.solnodor.driver.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class RegisterFirstStepActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as already cleared.
   */
  private RegisterFirstStepActivity target;

  public RegisterFirstStepActivity_ViewBinding(RegisterFirstStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterFirstStepActivity_ViewBinding(RegisterFirstStepActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
    target.etAgentId = Utils.findRequiredViewAsType(source, R.id.et_input_agent_id, "field 'etAgentId'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvServiceHotline = Utils.findRequiredViewAsType(source, R.id.tv_service_hotline, "field 'tvServiceHotline'", TextView.class);
    target.tvServiceTerms = Utils.findRequiredViewAsType(source, R.id.tv_service_terms, "field 'tvServiceTerms'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterFirstStepActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled below before the
    // fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the views be collected even if the activity object outlives its
    // layout.
    target.titleBar = null;
    target.etInputPhone = null;
    target.etInputCode = null;
    target.tvGetCode = null;
    target.etInputPwd = null;
    target.etConfirmPwd = null;
    target.tvSelectCity = null;
    target.etAgentId = null;
    target.tvOk = null;
    target.tvServiceHotline = null;
    target.tvServiceTerms = null;
  }
}
