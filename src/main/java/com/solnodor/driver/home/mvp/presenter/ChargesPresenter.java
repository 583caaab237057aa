/*
 * Loads the data for the charges screen through UtilsModel and pushes it into the view. setData
 * fetches one charges response and splits it into three view lists, and getHotCity converts the
 * server's city entities into the city picker's HotCity objects.
 */
package com.solnodor.driver.home.mvp.presenter;

import android.text.TextUtils;

import com.lm.component_base.base.mvp.BasePresenter;
import com.solnodor.driver.configuration.ConfigConstant;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.home.entity.ChargesNormalEntity;
import com.solnodor.driver.home.mvp.contract.ChargesContract;
import com.zaaach.citypicker.model.CityEntity;
import com.zaaach.citypicker.model.HotCity;
import com.zhouyou.http.callback.SimpleCallBack;

import java.util.ArrayList;
import java.util.List;

public class ChargesPresenter extends BasePresenter<ChargesContract.ChargesView> implements ChargesContract.ChargesPresenter {

    @Override
    public void setData(String city,String second) {
        // An empty or null city falls back to ConfigConstant.defaultCityName, so the request
        // always carries a city name.
        if(TextUtils.isEmpty(city)){
            city=ConfigConstant.defaultCityName;
        }
        UtilsModel.getInstance().getChargesNormal(city, new SimpleCallBack<ChargesNormalEntity>() {
            @Override
            public void onSuccess(ChargesNormalEntity t) {
                // One response feeds three view setters: the car list goes to the banner, goods to
                // the no-appointment list and extras to the extra list.
                mView.setBannerData(t.getCar());
                mView.setNoAppointData(t.getGoods());
                mView.setExtraData(t.getExtra());
            }
        });
    }

    @Override
    public void getHotCity() {
        UtilsModel.getInstance().hotCityList(new SimpleCallBack<List<CityEntity>>() {
            @Override
            public void onSuccess(List<CityEntity> t) {
                // Each CityEntity maps to one HotCity in the same order, built from its city name
                // and id with an empty string as the middle argument.
                List<HotCity> hotCities=new ArrayList<>();
                for (CityEntity entity:t){
                    hotCities.add(new HotCity(entity.getCity(),"",entity.getId()));
                }
                mView.setHotCity(hotCities);
            }
        });
    }

}
