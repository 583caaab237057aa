/*
 * Binds the address-selection page's map, confirm and edit labels, back icon, search input and
 * city label to its fields, and unbind clears them again.
 */
package com.solnodor.driver.alimap;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.solnodor.driver.R;

public class AliMapAddrSelectPage_ViewBinding implements Unbinder {
  private AliMapAddrSelectPage target;

  /**
   * Uses the window's decor view as the root, so each view is looked up across the whole activity
   * layout.
   */
  public AliMapAddrSelectPage_ViewBinding(AliMapAddrSelectPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public AliMapAddrSelectPage_ViewBinding(AliMapAddrSelectPage target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // type, so the layout and the field must change together.
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  public void unbind() {
    AliMapAddrSelectPage target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMap = null;
    target.mTvConfirm = null;
    target.mTvEdit = null;
    target.ivBack = null;
    target.etSearchInput = null;
    target.tvCity = null;
  }
}
