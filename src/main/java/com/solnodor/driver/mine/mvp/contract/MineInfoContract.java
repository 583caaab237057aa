/*
 * Pairs a presenter whose submit takes a name and company_name with a view told only of success,
 * with a message.
 */
package com.solnodor.driver.mine.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;

public interface MineInfoContract {
    interface View extends BaseContract.BaseView{
        void submitSuccess(String message);
    }

    interface presenter extends BaseContract.BasePresenter<View> {
        void submit(String name,String company_name);
    }
}
