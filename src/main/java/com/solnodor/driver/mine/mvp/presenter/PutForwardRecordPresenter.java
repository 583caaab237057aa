/*
 * Fetches a page of withdrawal records through MineModel. The view gets either the list together
 * with the page request it answers, or the error text.
 */
package com.solnodor.driver.mine.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.solnodor.driver.mine.entity.PutForwardRecordListEntity;
import com.solnodor.driver.mine.mvp.contract.PutForwardRecordListContract;
import com.solnodor.driver.mine.mvp.model.MineModel;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

/**
 * Loads one page of withdrawal records and echoes the page asked for.
 */
public class PutForwardRecordPresenter extends BasePresenter<PutForwardRecordListContract.View> implements PutForwardRecordListContract.Presenter {

    @Override
    public void getList(int page, int pageSize) {
        MineModel.getInstance().putforwardRecord(page, pageSize, new SimpleCallBack<List<PutForwardRecordListEntity>>() {
            @Override
            public void onError(ApiException e) {
                // The raw exception message goes to the view, which handles the failed load.
                mView.getListFail(e.getMessage());
            }

            @Override
            public void onSuccess(List<PutForwardRecordListEntity> list) {
                // page and pageSize are captured from the call, so each reply carries the paging
                // of the request that produced it, even when replies arrive out of order.
                mView.getListSuccess(list, page, pageSize);
            }
        });
    }
}
