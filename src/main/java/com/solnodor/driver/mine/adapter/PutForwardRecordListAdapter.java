/*
 * Fills each withdrawal record row with the serial number behind a fixed label, the creation time,
 * the amount and the entity's status text. A remark line is shown only when getRemarkStr returns
 * non-empty text. The amount is coloured gray for rejected records and with the other accent
 * colour for all others.
 */
package com.solnodor.driver.mine.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnodor.driver.R;
import com.solnodor.driver.mine.entity.PutForwardRecordListEntity;

import java.util.List;

public class PutForwardRecordListAdapter extends BaseQuickAdapter<PutForwardRecordListEntity, BaseViewHolder> {

    public PutForwardRecordListAdapter(List<PutForwardRecordListEntity> data) {
        super(R.layout.item_put_forward_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PutForwardRecordListEntity item) {
        helper.setText(R.id.tv_title, "流水号" + item.getSerial_nums())
                .setText(R.id.tv_content, item.getCreate_time())
                .setText(R.id.tv_money, item.getMoney());
        helper.setText(R.id.tv_order_status, item.getStatusStr());
        // Both branches set visibility explicitly because a recycled row view may still carry the
        // previous row's remark visibility. Setting only the text would leave a stale hidden or
        // shown state.
        if (TextUtils.isEmpty(item.getRemarkStr())) {
            helper.setVisible(R.id.tv_remark, false);
        } else {
            helper.setVisible(R.id.tv_remark, true);
            helper.setText(R.id.tv_remark, item.getRemarkStr());
        }
        if (item.isReject()) {
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.grayTxColor));
        } else {
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.colorfe5722));
        }
    }
}
