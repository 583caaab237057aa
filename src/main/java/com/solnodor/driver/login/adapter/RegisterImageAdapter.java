/*
 * Binds each RegisterImageEntity to item_register_image, writing its title and loading its path
 * into the image view through ImageLoaderHelper.
 */
package com.solnodor.driver.login.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.component_base.helper.ImageLoaderHelper;
import com.solnodor.driver.R;
import com.solnodor.driver.login.entity.RegisterImageEntity;

import java.util.List;

/**
 * The photo tiles of registration step 2: title and the picked picture.
 */
public class RegisterImageAdapter extends BaseQuickAdapter<RegisterImageEntity, BaseViewHolder> {
    public RegisterImageAdapter(List<RegisterImageEntity> data) {
        super(R.layout.item_register_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegisterImageEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView image = helper.getView(R.id.iv_image);
        // The path is handed to the loader as is, including a tile's still-empty path. What shows
        // for it depends on ImageLoaderHelper.
        ImageLoaderHelper.getInstance().load(image.getContext(), item.getPath(), image);
    }
}
