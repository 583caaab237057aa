/*
 * The presenter submits one psw string, and the view is told of success through submitSuccess with
 * a message.
 */
package com.solnodor.driver.mine.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;

public interface SettingPswContract {
    interface View extends BaseContract.BaseView{
        void submitSuccess(String message);
    }

    interface presenter extends BaseContract.BasePresenter<View> {
        void submit(String psw);
    }
}
