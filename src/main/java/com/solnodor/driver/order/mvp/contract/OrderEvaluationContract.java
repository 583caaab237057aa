/*
 * Contract of the evaluation screen: the view has one setData without arguments, and the presenter
 * adds nothing to the base.
 */
package com.solnodor.driver.order.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;

public interface OrderEvaluationContract {

    interface OrderEvaluationView extends BaseContract.BaseView {

        void setData();
    }

    interface OrderEvaluationPresenter extends BaseContract.BasePresenter<OrderEvaluationView> {
    }
}
