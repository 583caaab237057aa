/*
 * Binds order history rows: each row shows the order number, date, goods type, start and end, then
 * picks the fare, urgency, status label and price text from the entity's fields. The delete button
 * is registered as a child click, so the list's item-child click listener handles it.
 */
package com.solnodor.driver.order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnodor.driver.R;
import com.solnodor.driver.order.entity.OrderRecordEntity;

import java.util.List;

public class OrderRecordAdapter extends BaseQuickAdapter<OrderRecordEntity, BaseViewHolder> {

    public OrderRecordAdapter(List<OrderRecordEntity> data) {
        super(R.layout.item_order_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRecordEntity item) {
        // Delete is hidden on every row first and shown again only in the finished-status branch,
        // so recycled rows don't keep it.
        helper.setText(R.id.tv_order_id, item.getOrder_sn())
                .setText(R.id.tv_order_date, item.getUse_time())
                .setText(R.id.tv_goods_type, item.getGoods_type())
                .setText(R.id.tv_adr_start, item.getStart())
                .setText(R.id.tv_adr_end, item.getEnd())
                .setGone(R.id.tv_delete_order, false)
                .addOnClickListener(R.id.tv_delete_order);

        // An empty driver fare removes its whole row; otherwise the row is shown with that value.
        if (TextUtils.isEmpty(item.getDriver_money())) {     // 判断是否有运费
            helper.setGone(R.id.ll_real_money, false);
        } else {
            helper.setVisible(R.id.ll_real_money, true);
            helper.setText(R.id.tv_real_order_money, item.getDriver_money());
        }

        // Urgency counts only while the status is 1; the urgency text is disabled when the order
        // is urgent and enabled otherwise.
        if (item.getStatus() == 1 && item.getIs_urgent() == 1) {     // 加急
            helper.setText(R.id.tv_order_urgent, "客户已加急");
            helper.getView(R.id.tv_order_urgent).setEnabled(false);
        } else {
            helper.setText(R.id.tv_order_urgent, "否");
            helper.getView(R.id.tv_order_urgent).setEnabled(true);
        }

        // Status 3 is finished, 1 is waiting (split by urgency), 2 is in transit and -1 is
        // cancelled; each branch sets both the label text and its background.
        if (item.getStatus() == 3) {     // 已完成
            helper.setText(R.id.tv_order_state, "已完成");
            helper.setBackgroundRes(R.id.tv_order_state, R.drawable.order_label_blue);
            helper.setGone(R.id.tv_delete_order,true);
        } else if (item.getStatus() == 1 && item.getIs_urgent() == 1) {      // 加急单
            helper.setText(R.id.tv_order_state, "加急单");
            helper.setBackgroundRes(R.id.tv_order_state, R.drawable.order_label_orangered);
        } else if (item.getStatus() == 1 && item.getIs_urgent() != 1) {     // 待运送
            helper.setText(R.id.tv_order_state, "待运送");
            helper.setBackgroundRes(R.id.tv_order_state, R.drawable.order_label_blue);
        } else if(item.getStatus() == 2){      // 运送中
            helper.setText(R.id.tv_order_state, "运送中");
            helper.setBackgroundRes(R.id.tv_order_state, R.drawable.order_label_green);
        } else if(item.getStatus() == -1){      // 已取消
            helper.setText(R.id.tv_order_state, "已取消");
            helper.setBackgroundRes(R.id.tv_order_state, R.drawable.order_label_cancel);
        }


        // One-price orders show the flag and put a yuan sign before the fixed price; other orders
        // show the paid amount as it is.
        if (item.isOneMouthfulOrder()) {
            helper.setVisible(R.id.oneMouthFlag,true);
            helper.setText(R.id.moneyDspTxv,"客户一口价：");
            helper.setText(R.id.tv_order_money, "￥"+item.getOne_mouthful_prices());
        } else {
            helper.setVisible(R.id.oneMouthFlag,false);
            helper.setText(R.id.moneyDspTxv,"客户已支付");
            helper.setText(R.id.tv_order_money, item.getMoney());
        }
    }
}
