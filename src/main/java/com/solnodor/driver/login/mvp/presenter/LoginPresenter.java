/*
 * Handles password login for the login screen. login sends the phone and password through
 * LoginModel, and on success writes the privacy flag, access token, driver id, phone and password
 * into the shared MyYhdApp model before calling the view. Later LoginModel calls such as logout
 * read that stored token. Errors appear as a short toast.
 */
package com.solnodor.driver.login.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.login.entity.LoginEntity;
import com.solnodor.driver.login.mvp.LoginModel;
import com.solnodor.driver.login.mvp.contract.LoginContract;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {
    @Override
    public void getCode(String phone, int type) {
        // Only onSuccess is overridden, and it does nothing.
        UtilsModel.getInstance().getCode(phone, type, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    @Override
    public void login(final String phone, String code, final String pass) {
        // Only phone and pass go into the request. The parameters are final so that the callback
        // can store them.
        LoginModel.getInstance().loginWithPass(phone, pass, new SimpleCallBack<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity entity) {
                // Agreeing to the privacy terms is recorded when a login succeeds.
                MyYhdApp.getModel().setPrivacy_Agreed(true);
                // The token must be stored before any later LoginModel call, because those calls
                // read it from this model.
                MyYhdApp.model.setAccess_token(entity.getAccess_token());
                MyYhdApp.model.setUid(entity.getDriver_id());
                MyYhdApp.model.saveUserName(phone);
                MyYhdApp.model.saveUserPs(pass);
                // The view is called last, so it already sees the stored credentials.
                mView.setData(entity);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });
    }

    @Override
    public void modifyPass(String oldPass, String newPass) {

    }
}
