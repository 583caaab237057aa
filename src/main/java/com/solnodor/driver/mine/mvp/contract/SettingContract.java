/*
 * Pairs three presenter requests (uploadIcon with an avatar string, getData, and uploadSex) with
 * three view callbacks that receive the avatar string, a SettingEntity, and the sex string.
 */
package com.solnodor.driver.mine.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.mine.entity.SettingEntity;

public interface SettingContract {
    interface View extends BaseContract.BaseView{
        void uploadIconSuccess(String avatar);
        void getDataSuccess(SettingEntity settingEntity);
        void uploadSexSuccess(String sex);
    }

    interface presenter extends BaseContract.BasePresenter<View> {
        void uploadIcon(String avatar);
        void getData();
        void uploadSex(String sex);
    }
}
