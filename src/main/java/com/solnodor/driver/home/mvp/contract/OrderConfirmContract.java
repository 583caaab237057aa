/*
 * Defines the order confirm screen contract, which pairs presenter getData and onPay with view
 * setData and payResult.
 */
package com.solnodor.driver.home.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;

/**
 * 确认订单的页面
 */
public interface OrderConfirmContract {

    interface OrderConfirmView extends BaseContract.BaseView {

        void setData();

        void payResult();
    }


    interface OrderConfirmPresenter extends BaseContract.BasePresenter<OrderConfirmView> {

        void getData();
        
        void onPay();
    }

}
