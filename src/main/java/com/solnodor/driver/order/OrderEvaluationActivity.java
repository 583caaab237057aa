/*
 * Hosts the order evaluation layout with an OrderValuationPresenter and itself as the view.
 * initWidget, processLogic and setData have empty bodies, so opening it sets up no listeners,
 * requests nothing and shows only what the layout itself contains.
 */
package com.solnodor.driver.order;

import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.solnodor.driver.R;
import com.solnodor.driver.order.mvp.contract.OrderEvaluationContract;
import com.solnodor.driver.order.mvp.presenter.OrderValuationPresenter;

public class OrderEvaluationActivity extends BaseMvpActivity<OrderEvaluationContract.OrderEvaluationView, OrderEvaluationContract
        .OrderEvaluationPresenter> implements OrderEvaluationContract.OrderEvaluationView {

    @Override
    protected void initWidget() {
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public OrderEvaluationContract.OrderEvaluationPresenter createPresenter() {
        return new OrderValuationPresenter();
    }

    @Override
    public int getContentId() {
        return R.layout.order_evaluation_activity;
    }

    @Override
    public void setData() {

    }

    @Override
    public OrderEvaluationContract.OrderEvaluationView createView() {
        // Returns itself so the presenter's view calls reach this activity.
        return this;
    }
}
