/*
 * Defines the contract for the driver home screen. The presenter loads filtered order pages,
 * changes work state, grabs orders and fetches order details for navigation, and it reports each
 * result back through the matching View callback.
 */
package com.solnodor.driver.home.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnodor.driver.home.entity.GoodsTypeEntity;
import com.solnodor.driver.home.entity.HomeEntity;
import com.solnodor.driver.order.entity.OrderDetailEntity;

import java.util.List;

public interface HomeContract {

    interface View extends BaseContract.BaseView {

        void setUnread(int num);

        /**
         * The type value given to presenter getData comes back here unchanged, so the view can
         * tell which load produced the entity.
         */
        void getDataSuccess(int type, HomeEntity entity);

        void getDataFailed(String msg);

        void changeWorkStateSuccess();

        void getGoodsTypeSuccess(List<GoodsTypeEntity> data);

        void grabSheetSuccess();

        void getNavigation(OrderDetailEntity entity);
    }


    interface presenter extends BaseContract.BasePresenter<View> {

        /**
         * The refresh layout is finished only when isRefresh is true. It is marked successful or
         * failed to match the outcome of the order request.
         */
        void getData(int type, boolean isRefresh, SmartRefreshLayout smartRefreshLayout, String city, int page, int page_size, String goodsType, String isUrgent, String min,
                     String max, String date);

        void changeWorkState(String isWork);

        void getGoodsType();

        void grabSheet(String orderSn);

        void navigation(String orderSn);
    }
}
