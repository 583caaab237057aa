package com.solnodor.driver.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnodor.driver.R;
import com.solnodor.driver.home.entity.HomeEntity;

import java.util.List;

/**
 * One waiting order per row. The grab button is the only child click, so the fragment's child
 * click handler needs no view id.
 */
public class HomeAdapter extends BaseQuickAdapter<HomeEntity.OrderList, BaseViewHolder> {

    public HomeAdapter(List<HomeEntity.OrderList> data) {
        super(R.layout.item_home_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.OrderList item) {
        helper.setText(R.id.tv_order_date, item.getUse_time())
                .setText(R.id.tv_goods_type, item.getGoods_type())
                .setText(R.id.tv_adr_start, item.getStart())
                .setText(R.id.tv_adr_end, item.getEnd())
                .setText(R.id.tv_order_money, item.getMoney())
                .setGone(R.id.tv_order_urgent, item.getIs_urgent() == 1)
                .setGone(R.id.tv_order_specified, item.getIs_specified() == 1)
                .addOnClickListener(R.id.tv_grab);
    }
}
