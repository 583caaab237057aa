/*
 * Shows a list of image address strings, loading each one into its row's image view.
 */
package com.lm.component_base.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.component_base.helper.ImageLoaderHelper;
import com.solnodor.driver.R;

import java.util.List;

/**
 * 图片列表适配器：每项按地址加载一张图片（布局 item_base_image）。
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(List<String> data) {
        super(R.layout.item_base_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // mContext comes from BaseQuickAdapter. Every item goes through the shared
        // ImageLoaderHelper, so all rows use the same Glide call.
        ImageLoaderHelper.getInstance().load(mContext, item, helper.getView(R.id.iv_base_image));
    }
}
