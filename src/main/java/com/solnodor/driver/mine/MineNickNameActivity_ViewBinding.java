/*
 * Fills MineNickNameActivity's three view fields from its layout and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. A missing id or a view of another
 * type makes the lookup throw, naming the field in its message.
 */
package com.solnodor.driver.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class MineNickNameActivity_ViewBinding implements Unbinder {
  private MineNickNameActivity target;

  public MineNickNameActivity_ViewBinding(MineNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineNickNameActivity_ViewBinding(MineNickNameActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", EditText.class);
  }

  @Override
  public void unbind() {
    MineNickNameActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSubmit = null;
    target.tvNickname = null;
  }
}
