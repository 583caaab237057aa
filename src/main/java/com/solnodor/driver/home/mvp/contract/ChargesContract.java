/*
 * Defines the contract between the charges screen and its presenter. The presenter loads car
 * types, goods and extras for a city, plus a hot city list, and hands each list to its own view
 * setter.
 */
package com.solnodor.driver.home.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.home.entity.AppointCarTypeEntity;
import com.solnodor.driver.home.entity.ChargesNormalEntity;
import com.zaaach.citypicker.model.HotCity;

import java.util.List;

public interface ChargesContract {

    interface ChargesView extends BaseContract.BaseView {
        void setBannerData(List<AppointCarTypeEntity> banner);

        void setNoAppointData(List<ChargesNormalEntity.GoodsBean> data);

        void setExtraData(List<ChargesNormalEntity.ExtraBean> data);

        void setHotCity(List<HotCity> hotCities);
    }


    interface ChargesPresenter extends BaseContract.BasePresenter<ChargesView> {

        /**
         * ChargesPresenter replaces an empty or null city with the default city name before
         * querying.
         */
        void setData(String city,String second);

        void getHotCity();
    }
}
