/*
 * Binds each SpecialSpecification to item_car_specification by writing its name and checked flag
 * onto the row's CheckBox. The state comes from the item on every bind.
 */
package com.solnodor.driver.login.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnodor.driver.R;
import com.solnodor.driver.configuration.entity.SpecialSpecification;

import java.util.List;

/**
 * The special specifications of registration step 2, one tick box each; a row tap toggles it.
 */
public class CarSpecificationAdapter extends BaseQuickAdapter<SpecialSpecification, BaseViewHolder> {
    public CarSpecificationAdapter(List<SpecialSpecification> data) {
        super(R.layout.item_car_specification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialSpecification item) {
        CheckBox box = helper.getView(R.id.cb_spec);
        box.setText(item.getName());
        // Set on each bind, so a reused row never keeps an earlier row's tick. A change made only
        // on the box, not on the item, is lost on the next bind.
        box.setChecked(item.isChecked());
    }
}
