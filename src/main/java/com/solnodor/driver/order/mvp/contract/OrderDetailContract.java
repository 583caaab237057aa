/*
 * Splits the detail screen in two: the presenter loads an order or sends its next step, and the
 * view receives the order's parts through separate setters, each fed from one field of the loaded
 * order.
 */
package com.solnodor.driver.order.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.home.entity.AddressItemEntity;
import com.solnodor.driver.order.entity.OrderDetailEntity;

import java.util.List;

public interface OrderDetailContract {

    interface OrderDetailView extends BaseContract.BaseView {

        void setData(OrderDetailEntity entity);

        /**
         * orderNum is the loaded order's order_sn, given together with its point list.
         */
        void setAddressData(List<AddressItemEntity> data, String orderNum);

        void setDriversData(OrderDetailEntity.ContactPeopleBean info);

        void setOrderMoneyData(List<OrderDetailEntity.MoneyListBean> data);

        void setConfirmImageData(List<String> data);

        void setExpressData(List<AddressItemEntity> data);
    }

    interface OrderDetailPresenter extends BaseContract.BasePresenter<OrderDetailView> {

        /**
         * Loads one order by its number.
         */
        void getData(String orderId);

        /**
         * Sends the order's next step with the given photo URLs.
         */
        void confirm(int step, String orderId, List<String> images);
    }
}
