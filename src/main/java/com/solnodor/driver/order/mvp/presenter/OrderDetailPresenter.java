/*
 * Connects the order detail view to OrderModel. getData fetches one order and spreads its fields
 * over the view's setters, and confirm posts a step with photo URLs. Both answer through callbacks
 * on the view that the base presenter holds as mView.
 */
package com.solnodor.driver.order.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.solnodor.driver.order.entity.OrderDetailEntity;
import com.solnodor.driver.order.mvp.OrderModel;
import com.solnodor.driver.order.mvp.contract.OrderDetailContract;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.OrderDetailView> implements OrderDetailContract.OrderDetailPresenter {

    @Override
    public void getData(String orderId) {
        // The view's setters run only once the order has arrived, in the order below.
        OrderModel.getInstance().orderDetail(orderId, new SimpleCallBack<OrderDetailEntity>() {
            @Override
            public void onSuccess(OrderDetailEntity t) {
                // setData first: it sets the distance that the address rows show.
                mView.setData(t);
                // The order number passed on comes from the loaded order, not from the requested
                // id.
                mView.setAddressData(t.getPoint(), t.getOrder_sn());
                mView.setDriversData(t.getContact_people());
                mView.setOrderMoneyData(t.getMoney_list());
                mView.setConfirmImageData(t.getImages());
                mView.setExpressData(t.getExpress());
            }
        });
    }

    @Override
    public void confirm(int step, String orderId, List<String> images) {
        // The detail screen closes at once, so a success shows nothing; a failure shows the
        // server's message.
        OrderModel.getInstance().confirm(step, orderId, images, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });
    }
}
