/*
 * Declares the view and presenter interfaces for driver registration: fetching the agent list,
 * basic-info submission, final registration, image upload and car number checking.
 * RegisterPresenter implements the presenter side and reports each result back through these view
 * methods.
 */
package com.solnodor.driver.login.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.login.entity.AgentDataEntity;
import com.solnodor.driver.login.entity.RegisterRequestEntity;
import com.solnodor.driver.login.entity.RegisterStep1Request;
import com.solnodor.driver.login.entity.RegisterStep1Result;

import java.util.List;

public interface RegisterContract {
    interface RegisterView extends BaseContract.BaseView {
        /**
         * On failure the list is empty and isFailed is true. On success the list is never empty,
         * because the presenter adds an entry when the server returns none.
         */
        void onGetAgentsDataFinish(List<AgentDataEntity> result, boolean isFailed);
        /**
         * This receives the step-1 result. After the final registration succeeds it is called with
         * null.
         */
        void getJoinInfo(RegisterStep1Result result);
        void setImageData(String imageList);
        /**
         * The default does nothing, so a view only needs to override it if it reacts to a passed
         * car-number check.
         */
        default void next(){};
    }

    interface RegisterPresenter extends BaseContract.BasePresenter<RegisterView> {
        void getCode(String phone, int type);
        void getAgentsData(String province, String city, String town);
        void joinNow(RegisterStep1Request params);
        void register(RegisterRequestEntity params);
        void uploadImage(String path);
        void verificationCarNum(String carNum);
    }

}
