/*
 * Connects a RegisterSecondStepActivity to its layout. Each view is looked up by id and stored
 * straight into the activity's fields, and unbind clears them again. The one-argument constructor
 * searches the window's decor view, so it must run after the activity's content has been set.
 * Every lookup is required: ButterKnife's Utils throws if an id is missing or the view is of
 * another class, and names the quoted field in the message.
 */
package com.solnodor.driver.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class RegisterSecondStepActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind knows which activity to clear. It is null once unbound, which marks the binding
   * as spent.
   */
  private RegisterSecondStepActivity target;

  public RegisterSecondStepActivity_ViewBinding(RegisterSecondStepActivity target) {
    // Searching from the decor view finds views anywhere in the window's hierarchy, not just under
    // the content area.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSecondStepActivity_ViewBinding(RegisterSecondStepActivity target, View source) {
    this.target = target;

    // These are direct field assignments from another class, so each bound field in the activity
    // must not be private.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.etInputRealName = Utils.findRequiredViewAsType(source, R.id.et_input_real_name, "field 'etInputRealName'", EditText.class);
    target.etInputIdcard = Utils.findRequiredViewAsType(source, R.id.et_input_idcard, "field 'etInputIdcard'", EditText.class);
    target.etInputContact = Utils.findRequiredViewAsType(source, R.id.et_input_contact, "field 'etInputContact'", EditText.class);
    target.etInputContactPhone = Utils.findRequiredViewAsType(source, R.id.et_input_contact_phone, "field 'etInputContactPhone'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.etInputCarNum = Utils.findRequiredViewAsType(source, R.id.et_input_car_num, "field 'etInputCarNum'", EditText.class);
    // etInputCarType is bound as a TextView, so the view at et_input_car_type only has to be a
    // TextView or a subclass of it.
    target.etInputCarType = Utils.findRequiredViewAsType(source, R.id.et_input_car_type, "field 'etInputCarType'", TextView.class);
    target.tvOk2 = Utils.findRequiredViewAsType(source, R.id.tv_ok_2, "field 'tvOk2'", TextView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line_1, "field 'tvLine1'", TextView.class);
    target.tvPoint1 = Utils.findRequiredViewAsType(source, R.id.tv_point_1, "field 'tvPoint1'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line_2, "field 'tvLine2'", TextView.class);
    target.tvPoint2 = Utils.findRequiredViewAsType(source, R.id.tv_point_2, "field 'tvPoint2'", TextView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line_3, "field 'tvLine3'", TextView.class);
    target.tvPoint3 = Utils.findRequiredViewAsType(source, R.id.tv_point_3, "field 'tvPoint3'", TextView.class);
    target.tvLine4 = Utils.findRequiredViewAsType(source, R.id.tv_line_4, "field 'tvLine4'", TextView.class);
    target.tvTimelineOne = Utils.findRequiredViewAsType(source, R.id.tv_timeline_one, "field 'tvTimelineOne'", TextView.class);
    target.tvTimelineTwo = Utils.findRequiredViewAsType(source, R.id.tv_timeline_two, "field 'tvTimelineTwo'", TextView.class);
    target.tvTimelineThree = Utils.findRequiredViewAsType(source, R.id.tv_timeline_three, "field 'tvTimelineThree'", TextView.class);
    target.cbForamt = Utils.findRequiredViewAsType(source, R.id.cb_foramt, "field 'cbForamt'", CheckBox.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.rvSpecification = Utils.findRequiredViewAsType(source, R.id.rv_specification, "field 'rvSpecification'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RegisterSecondStepActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first one nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding keeps no reference to the activity
    // afterwards.
    this.target = null;

    // The 23 fields cleared here match the 23 set in the constructor. A field added to one list
    // belongs in the other, and any use of a field after unbind sees null.
    target.titleBar = null;
    target.etInputRealName = null;
    target.etInputIdcard = null;
    target.etInputContact = null;
    target.etInputContactPhone = null;
    target.rvList = null;
    target.tvOk = null;
    target.etInputCarNum = null;
    target.etInputCarType = null;
    target.tvOk2 = null;
    target.tvLine1 = null;
    target.tvPoint1 = null;
    target.tvLine2 = null;
    target.tvPoint2 = null;
    target.tvLine3 = null;
    target.tvPoint3 = null;
    target.tvLine4 = null;
    target.tvTimelineOne = null;
    target.tvTimelineTwo = null;
    target.tvTimelineThree = null;
    target.cbForamt = null;
    target.textView = null;
    target.rvSpecification = null;
  }
}
