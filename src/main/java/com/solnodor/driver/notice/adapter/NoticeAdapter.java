/*
 * Fills each row of the notice list from a NoticeEntity using the item_notice layout.
 */
package com.solnodor.driver.notice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnodor.driver.R;
import com.solnodor.driver.notice.entity.NoticeEntity;

import java.util.List;

/**
 * One notice per row: title and time.
 */
public class NoticeAdapter extends BaseQuickAdapter<NoticeEntity, BaseViewHolder> {
    public NoticeAdapter(List<NoticeEntity> data) {
        // The given list becomes the adapter's data.
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeEntity item) {
        // Only the title and create time are shown, and the content is left for the detail screen.
        helper.setText(R.id.tv_notice_title, item.getTitle())
                .setText(R.id.tv_notice_time, item.getCreate_time());
    }
}
