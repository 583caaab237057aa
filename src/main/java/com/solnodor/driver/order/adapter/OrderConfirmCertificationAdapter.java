/*
 * Renders a grid of cargo photo slots, where each KVEntity key holds an image location and its int
 * value picks the prompt shown for that slot.
 */
package com.solnodor.driver.order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.component_base.entity.KVEntity;
import com.lm.component_base.helper.ImageLoaderHelper;
import com.lm.component_base.widget.RoundImageView.RoundImageView;
import com.solnodor.driver.R;

import java.util.List;

public class OrderConfirmCertificationAdapter extends BaseQuickAdapter<KVEntity, BaseViewHolder> {
    public OrderConfirmCertificationAdapter(List<KVEntity> data) {
        super(R.layout.order_confirm_certification_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KVEntity item) {
        RoundImageView riv_photo = helper.getView(R.id.riv_photo);
        // An empty key shows the placeholder icon and prompt; a set key hides both and leaves the
        // loaded photo.
        helper.setGone(R.id.iv_photo, TextUtils.isEmpty(item.getKey()));
        helper.setGone(R.id.photoTipTxv, TextUtils.isEmpty(item.getKey()));
        // Values 0, 1 and 2 each get their own prompt; any other value, including a negative one,
        // gets the catch-all prompt.
        if (item.getIntValue() == 0) {
            helper.setText(R.id.photoTipTxv, "拍摄卸下来的货物的照片一");
        } else if (item.getIntValue() == 1) {
            helper.setText(R.id.photoTipTxv, "拍摄卸下来的货物的照片二");
        } else if (item.getIntValue() == 2) {
            helper.setText(R.id.photoTipTxv, "拍摄卸下的货物后的空车照片（包含车牌）");
        } else {
            helper.setText(R.id.photoTipTxv, "其他照片，如司机照片、正在卸货照片、货物回单等");
        }
        // Only a non-empty key is loaded into the round image view.
        if (!TextUtils.isEmpty(item.getKey())) {
            ImageLoaderHelper.getInstance().load(mContext, item.getKey(), riv_photo);
        }
    }
}
