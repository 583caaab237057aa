/*
 * Defines the contract for the price detail screen, where the presenter loads a price breakdown
 * and passes it to setData.
 */
package com.solnodor.driver.home.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.home.entity.PriceDetailEntity;

public interface HomePriceDetailContract {

    interface PriceDetailView extends BaseContract.BaseView {

        void setData(PriceDetailEntity entity);

    }


    interface PriceDetailPresenter extends BaseContract.BasePresenter<PriceDetailView> {

        void getData();

        void getData(String orderSn);
    }

}
