/*
 * Implements the order confirm presenter, where both getData and onPay have empty bodies, so
 * neither makes a request or calls the view.
 */
package com.solnodor.driver.home.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.solnodor.driver.home.mvp.contract.OrderConfirmContract;

/**
 * 确认订单的页面
 */
public class OrderConfirmPresenter extends BasePresenter<OrderConfirmContract.OrderConfirmView> implements OrderConfirmContract.OrderConfirmPresenter {

    @Override
    public void getData() {

    }

    @Override
    public void onPay() {

    }
}
