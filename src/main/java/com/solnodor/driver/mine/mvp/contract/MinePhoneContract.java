/*
 * Links two presenter steps, getCode for a mobile number and submit of a mobile with a code, to
 * separate success callbacks on the view.
 */
package com.solnodor.driver.mine.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;

public interface MinePhoneContract {
    interface View extends BaseContract.BaseView{
        void submitSuccess(String message);
        void getCodeSuccess();
    }

    interface presenter extends BaseContract.BasePresenter<View> {
        void submit(String mobile,String code);
        void getCode(String mobile);
    }
}
