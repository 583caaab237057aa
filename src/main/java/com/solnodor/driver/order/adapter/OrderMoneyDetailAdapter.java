/*
 * Binds fee breakdown rows from an order's money list, one title and one amount per item.
 */
package com.solnodor.driver.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnodor.driver.R;
import com.solnodor.driver.order.entity.OrderDetailEntity;

import java.util.List;

public class OrderMoneyDetailAdapter extends BaseQuickAdapter<OrderDetailEntity.MoneyListBean, BaseViewHolder> {
    public OrderMoneyDetailAdapter(List<OrderDetailEntity.MoneyListBean> data) {
        super(R.layout.activity_main_price_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailEntity.MoneyListBean item) {
        // Both values go into text views as they are, with no formatting or currency sign added.
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_value, item.getMoney());
    }
}
