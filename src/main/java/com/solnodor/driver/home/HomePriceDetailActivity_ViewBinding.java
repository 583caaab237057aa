/*
 * Connects HomePriceDetailActivity's title bar, three text views and list to the layout by id, and
 * releases them on unbind. The one-argument constructor uses the window's decor view as the search
 * root; the two-argument form lets a caller choose another root.
 */
package com.solnodor.driver.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class HomePriceDetailActivity_ViewBinding implements Unbinder {
  private HomePriceDetailActivity target;

  public HomePriceDetailActivity_ViewBinding(HomePriceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePriceDetailActivity_ViewBinding(HomePriceDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, naming the
    // field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePriceDetailActivity target = this.target;
    // Only one unbind is allowed: target is nulled before the fields, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPrice = null;
    target.tvMileage = null;
    target.tvDescription = null;
    target.rvList = null;
  }
}
