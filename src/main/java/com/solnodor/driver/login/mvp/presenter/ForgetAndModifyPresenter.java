/*
 * Drives the forgotten-password flow in two steps. verification sends the phone, captcha and ID
 * number, and on success calls stepVerification. modify then sends those same values with the new
 * passwords through the longer LoginModel overload, and on success calls stepModify. Errors in
 * either step appear as a short toast with the server's display message. getCode asks UtilsModel
 * for a code and leaves both outcomes unhandled.
 */
package com.solnodor.driver.login.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.login.mvp.LoginModel;
import com.solnodor.driver.login.mvp.contract.LoginContract;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class ForgetAndModifyPresenter extends BasePresenter<LoginContract.ForgetAndModifyView>
        implements LoginContract.ForgetAndModifyPresenter {
    @Override
    public void getCode(String phone, int type) {
        // Both callbacks are empty, so the view gets no signal whether the code request worked.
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
    public void verification(String phone, String code, String idNum) {

        // On success the view moves to the next step. The server decides whether the captcha and
        // ID match.
        LoginModel.getInstance().forgetVerification(phone, code, idNum, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                mView.stepVerification();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });

    }

    @Override
    public void modify(String phone, String code, String idNum, String newPassword, String confirmPassword) {
        // The phone, code and ID number must be the same values that passed verification, because
        // the server sees them again here.
        LoginModel.getInstance().forgetVerification(phone, code, idNum, newPassword, confirmPassword, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                mView.stepModify();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }
        });

    }
}
