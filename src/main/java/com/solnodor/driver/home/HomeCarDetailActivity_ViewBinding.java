/*
 * Looks up HomeCarDetailActivity's title bar and content text view by id, casting each to its
 * field type, and nulls both on unbind. The one-argument constructor searches the window's decor
 * view.
 */
package com.solnodor.driver.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class HomeCarDetailActivity_ViewBinding implements Unbinder {
  private HomeCarDetailActivity target;

  public HomeCarDetailActivity_ViewBinding(HomeCarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeCarDetailActivity_ViewBinding(HomeCarDetailActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or holds a different view type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCarDetailActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvContent = null;
  }
}
