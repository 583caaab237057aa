/*
 * The presenter submits one name, and the view hears back only through submitSuccess, which
 * carries a message string.
 */
package com.solnodor.driver.mine.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;

public interface MineNickNameContract {
    interface View extends BaseContract.BaseView{
        void submitSuccess(String message);
    }

    interface presenter extends BaseContract.BasePresenter<View> {
        void submit(String name);
    }
}
