package com.solnodor.driver.order.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.solnodor.driver.order.mvp.contract.OrderEvaluationContract;

/**
 * Presenter of the evaluation screen; the screen asks nothing of it.
 */
public class OrderValuationPresenter extends BasePresenter<OrderEvaluationContract.OrderEvaluationView> implements OrderEvaluationContract.OrderEvaluationPresenter {
}
