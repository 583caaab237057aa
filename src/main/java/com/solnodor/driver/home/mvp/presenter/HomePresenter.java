/*
 * Drives the home screen by forwarding requests to HomeModel and OrderModel and routing each
 * SimpleCallBack result to a HomeContract.View method. getData also stops the pull-to-refresh
 * animation when the load was a refresh, and it asks for the unread count in the same call. The
 * other methods each make one request and report success to the view.
 */
package com.solnodor.driver.home.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnodor.driver.home.entity.GoodsTypeEntity;
import com.solnodor.driver.home.entity.HomeEntity;
import com.solnodor.driver.home.entity.UnreadEntity;
import com.solnodor.driver.home.mvp.HomeModel;
import com.solnodor.driver.home.mvp.contract.HomeContract;
import com.solnodor.driver.order.entity.OrderDetailEntity;
import com.solnodor.driver.order.mvp.OrderModel;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.presenter {

    @Override
    public void getData(int type, boolean isRefresh, SmartRefreshLayout smartRefreshLayout, String city, int page, int page_size, String goodsType, String isUrgent, String min, String max, String date) {
        // The type and isRefresh arguments are captured by the callback and are only used when the
        // response arrives.
        HomeModel.getInstance().getOrder(city, page, page_size, goodsType, isUrgent, min, max, date,
                new SimpleCallBack<HomeEntity>() {
            @Override
            public void onError(ApiException e) {
                // Both order callbacks return early once the host is invalid, so they never touch
                // the refresh layout or a view that is gone.
                if (mView.isHostInvalid()) {
                    return;
                }
                // A load-more request has no refresh animation to stop, so only refresh loads call
                // finishRefresh, with false on failure and true on success.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(false);
                }
                mView.getDataFailed(e.getMessage());
            }

            @Override
            public void onSuccess(HomeEntity t) {
                if (mView.isHostInvalid()) {
                    return;
                }
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh(true);
                }
                mView.getDataSuccess(type, t);
            }
        });

        // Starts alongside the order request instead of after it, so the badge count and the order
        // list arrive independently, in either order.
        HomeModel.getInstance().unread(new SimpleCallBack<UnreadEntity>() {
            @Override
            public void onSuccess(UnreadEntity t) {
                mView.setUnread(t.getNum());
            }
        });
    }

    @Override
    public void changeWorkState(String isWork) {
        HomeModel.getInstance().changeWorkState(isWork, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                mView.changeWorkStateSuccess();
            }

            @Override
            public void onError(ApiException e) {
                // The default error handling runs first, and then the driver sees a short message
                // saying the change failed.
                super.onError(e);
                ToastUtils.showShort("更改失败请稍后再试");
            }
        });
    }

    @Override
    public void getGoodsType() {
        HomeModel.getInstance().getGoodsType(new SimpleCallBack<List<GoodsTypeEntity>>() {
            @Override
            public void onSuccess(List<GoodsTypeEntity> t) {
                mView.getGoodsTypeSuccess(t);
            }
        });
    }

    @Override
    public void grabSheet(String orderSn) {
        HomeModel.getInstance().grabSheet(orderSn, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                mView.grabSheetSuccess();
            }
        });
    }

    @Override
    public void navigation(String orderSn) {
        // Navigation needs the full order, so it loads the detail through OrderModel and hands the
        // whole entity to the view.
        OrderModel.getInstance().orderDetail(orderSn, new SimpleCallBack<OrderDetailEntity>() {
            @Override
            public void onSuccess(OrderDetailEntity t) {
                mView.getNavigation(t);
            }
        });
    }
}
