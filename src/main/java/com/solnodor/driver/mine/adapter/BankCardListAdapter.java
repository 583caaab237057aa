/*
 * Binds each bank card row to one text view that shows the bank name followed by the last four
 * characters of the card number in parentheses.
 */
package com.solnodor.driver.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnodor.driver.R;
import com.solnodor.driver.mine.entity.BankCardListEntity;

import java.util.List;

public class BankCardListAdapter extends BaseQuickAdapter<BankCardListEntity, BaseViewHolder> {

    public BankCardListAdapter(List<BankCardListEntity> data) {
        super(R.layout.item_my_bank_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardListEntity item) {
        String card_nums = item.getCard_nums();
        String cardNo;
        // card_nums must not be null here. For example, "6222021234" (length 10) takes
        // substring(6, 10), which gives "1234". A value of four characters or fewer, such as "12",
        // is shown whole.
        int length = card_nums.length();
        if (length > 4) {
            cardNo = card_nums.substring(length - 4,length);
        } else {
            cardNo = card_nums;
        }
        helper.setText(R.id.tv_bank_card_name, item.getBank_name() + "(" + cardNo + ")");
    }
}
