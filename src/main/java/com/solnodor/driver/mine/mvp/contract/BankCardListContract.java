/*
 * Pairs a view that receives either a list of BankCardListEntity items or a failure message with a
 * presenter whose getCardList starts the fetch.
 */
package com.solnodor.driver.mine.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.mine.entity.BankCardListEntity;

import java.util.List;

public interface BankCardListContract {
    interface View extends BaseContract.BaseView{
        void getCardListSuccess(List<BankCardListEntity> list);
        void getCardListFailed(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCardList();
    }
}
