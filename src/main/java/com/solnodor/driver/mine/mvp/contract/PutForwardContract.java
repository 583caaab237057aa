/*
 * Pairs the presenter calls getInfo and putForward, which takes a money string and a bank id, with
 * view callbacks that deliver a PutForwardEntity or signal success.
 */
package com.solnodor.driver.mine.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.mine.entity.PutForwardEntity;

public interface PutForwardContract {
    interface View extends BaseContract.BaseView{
        void getInfoSuccess(PutForwardEntity putForwardEntity);
        void putForwardSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getInfo();
        void putForward(String money,String bankId);
    }
}
