/*
 * Renders the bank cards in a popup list, where each row's state icon is enabled exactly when the
 * card's is_def equals 1. changeState stores a row position and redraws the list. During that
 * redraw, the chosen row is set to is_def 1, and any other bound row that is currently default is
 * reset to 0.
 */
package com.solnodor.driver.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnodor.driver.R;
import com.solnodor.driver.mine.entity.BankCardInfo;

import java.util.List;

public class PopChooseCardAdapter extends BaseQuickAdapter<BankCardInfo, BaseViewHolder> {
    /**
     * Holds the position chosen through changeState. While it is -1, no is_def values are
     * rewritten, so every row keeps the default flag it arrived with.
     */
    private int pos = -1;
    public PopChooseCardAdapter(List<BankCardInfo> data) {
        super(R.layout.item_pop_bank_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardInfo item) {
        helper.setText(R.id.tv_name, item.getBank_name());

        if (pos == helper.getAdapterPosition()) {
            item.setIs_def(1);
        } else {
            if (pos != helper.getAdapterPosition() && item.isChecked() && pos != -1) {
                item.setIs_def(0);
            }
        }
        helper.getView(R.id.iv_state).setEnabled(item.isChecked());
    }

    public void changeState(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }
}
