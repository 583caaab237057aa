/*
 * Loads a price breakdown for one order through OrderModel and passes the parsed entity to the
 * view's setData. Only the overload that takes an order number does any work.
 */
package com.solnodor.driver.home.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.solnodor.driver.home.entity.PriceDetailEntity;
import com.solnodor.driver.home.mvp.contract.HomePriceDetailContract;
import com.solnodor.driver.order.mvp.OrderModel;
import com.zhouyou.http.callback.SimpleCallBack;

public class PriceDetailPresenter extends BasePresenter<HomePriceDetailContract.PriceDetailView> implements HomePriceDetailContract.PriceDetailPresenter {

    /**
     * Has an empty body and never calls the view, so callers must use the overload that takes
     * orderSn.
     */
    @Override
    public void getData() {

    }

    @Override
    public void getData(String orderSn) {
        // The order number goes to OrderModel's money detail request, and a success result is
        // handed to the view unchanged.
        OrderModel.getInstance().getMoneyDetail(orderSn, new SimpleCallBack<PriceDetailEntity>() {
            @Override
            public void onSuccess(PriceDetailEntity t) {
                mView.setData(t);
            }
        });
    }
}
