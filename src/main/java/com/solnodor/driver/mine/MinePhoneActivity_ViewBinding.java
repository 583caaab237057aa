/*
 * Binds the views of MinePhoneActivity: the constructor looks up each required view by id in a
 * root view and stores it in the activity's fields, and unbind later clears them. The lookups fail
 * if an id is missing or its view has the wrong type.
 */
package com.solnodor.driver.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class MinePhoneActivity_ViewBinding implements Unbinder {
  private MinePhoneActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public MinePhoneActivity_ViewBinding(MinePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view that holds the layout's ids can be passed here.
   */
  public MinePhoneActivity_ViewBinding(MinePhoneActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
  }

  /**
   * Clears the held target first, so a second call throws instead of clearing fields twice.
   */
  @Override
  public void unbind() {
    MinePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSubmit = null;
    target.tvPhone = null;
    target.tvCode = null;
    target.tvGetCode = null;
  }
}
