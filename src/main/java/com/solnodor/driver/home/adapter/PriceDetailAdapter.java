package com.solnodor.driver.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnodor.driver.R;
import com.solnodor.driver.home.entity.PriceDetailEntity;

import java.util.List;

/**
 * One row per fee of an order's price detail.
 */
public class PriceDetailAdapter extends BaseQuickAdapter<PriceDetailEntity.ListBean, BaseViewHolder> {
    public PriceDetailAdapter(List<PriceDetailEntity.ListBean> data) {
        super(R.layout.activity_main_price_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceDetailEntity.ListBean item) {
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_value, item.getMoney());
    }
}
