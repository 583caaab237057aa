/*
 * Presents driver registration. Each method calls RegisterModel or UtilsModel and forwards the
 * result to the RegisterView: the agent list goes to onGetAgentsDataFinish, both registration
 * steps to getJoinInfo, the uploaded image URL to setImageData, and a passed car-number check to
 * next. Only getAgentsData checks isHostInvalid before touching the view. The other callbacks call
 * mView directly, and their errors are left unhandled.
 */
package com.solnodor.driver.login.mvp.presenter;

import android.text.TextUtils;

import com.lm.component_base.base.mvp.BasePresenter;
import com.lm.component_base.util.UploadEntity;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.login.entity.AgentDataEntity;
import com.solnodor.driver.login.entity.RegisterRequestEntity;
import com.solnodor.driver.login.entity.RegisterStep1Request;
import com.solnodor.driver.login.entity.RegisterStep1Result;
import com.solnodor.driver.login.mvp.RegisterModel;
import com.solnodor.driver.login.mvp.contract.RegisterContract;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView> implements RegisterContract.RegisterPresenter {
    @Override
    public void getCode(String phone, int type) {
        UtilsModel.getInstance().getCode(phone, type, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    @Override
    public void getAgentsData(String province, String city, String town) {
        RegisterModel.getInstance().getAgentsData(province, city, town, new SimpleCallBack<List<AgentDataEntity>>() {
            @Override
            public void onSuccess(List<AgentDataEntity> result) {
                // If the host screen is gone by the time the response arrives, the result is
                // dropped instead of being delivered to a dead view.
                if (mView.isHostInvalid()) {
                    return;
                }
                // This guarantees the view gets at least one agent. A null result becomes a new
                // list with one entry, and an empty list gets that same entry appended, so either
                // way the size is 1.
                if (result == null || result.isEmpty()) {
                    if (result == null) {
                        result = new ArrayList<AgentDataEntity>();
                    }
                    AgentDataEntity entity = new AgentDataEntity();
                    // The added entry has id "0" and the same text for its name and username.
                    entity.setId("0");
                    entity.setName("示例总代理");
                    entity.setUsername("示例总代理");
                    result.add(entity);
                }
                // isFailed is false on every success path, including when the entry was added
                // above.
                mView.onGetAgentsDataFinish(result, false);
            }

            @Override
            public void onError(ApiException e) {
                if (mView.isHostInvalid()) {
                    return;
                }
                // On failure the view gets a fresh empty list with isFailed true, which lets it
                // tell an error apart from a success that had no agents.
                mView.onGetAgentsDataFinish(new ArrayList<AgentDataEntity>(), true);
            }
        });
    }

    @Override
    public void joinNow(RegisterStep1Request entity) {
        RegisterModel.getInstance().registerStep1(entity, new SimpleCallBack<RegisterStep1Result>() {
            @Override
            public void onSuccess(RegisterStep1Result result) {
                // The step-1 result is passed to the view, which uses it for the next registration
                // step.
                mView.getJoinInfo(result);
            }

            @Override
            public void onError(ApiException e) {

            }
        });

    }

    @Override
    public void register(RegisterRequestEntity entity) {
        RegisterModel.getInstance().registerStep2(entity, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Null is passed because this call returns no data. The view receives it through
                // the same getJoinInfo method used for step 1.
                mView.getJoinInfo(null);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Override
    public void uploadImage(String path) {
        UtilsModel.getInstance().upload(path, new SimpleCallBack<UploadEntity>() {
            @Override
            public void onSuccess(UploadEntity entity) {
                // Only the first URL from the upload list is used.
                String url = entity.getUpload_list().get(0);
                // An empty or null URL ends the callback without updating the view.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                mView.setImageData(url);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Override
    public void verificationCarNum(String carNum) {
        UtilsModel.getInstance().verificationCarNum(carNum, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The view's next() runs only when the server accepts the car number. The default
                // next() does nothing.
                mView.next();
            }
        });
    }
}
