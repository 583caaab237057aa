/*
 * Defines paged loading: the presenter's getList takes a page and a page size, and the view
 * receives either a list of records with a page and pageSize, or a failure message.
 */
package com.solnodor.driver.mine.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.mine.entity.PutForwardRecordListEntity;

import java.util.List;

public interface PutForwardRecordListContract {
    interface View extends BaseContract.BaseView{
        void getListSuccess(List<PutForwardRecordListEntity> list, int page, int pageSize);

        void getListFail(String message);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getList(int page, int pageSize);
    }
}
