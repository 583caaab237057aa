/*
 * Declares the view and presenter interfaces for password login and for the two-step
 * forgotten-password flow. Each presenter is bound to its own view type through
 * BaseContract.BasePresenter, and it reports results by calling that view's methods.
 */
package com.solnodor.driver.login.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.login.entity.LoginEntity;

public interface LoginContract extends BaseContract {

    interface LoginView extends BaseContract.BaseView {
        /**
         * LoginPresenter calls this after a successful login, once the token and user details are
         * stored.
         */
        void setData(LoginEntity entity);
    }

    interface LoginPresenter extends BaseContract.BasePresenter<LoginView> {
        void getCode(String phone, int type);

        void login(String phone, String code, String pass);

        void modifyPass(String oldPass, String newPass);
    }

    interface ForgetAndModifyView extends BaseContract.BaseView {
        /**
         * This is called when the verification step (code 1004) succeeds, so the view can move on
         * to entering the new password.
         */
        void stepVerification();

        /**
         * This is called when the reset with the new passwords succeeds.
         */
        void stepModify();
    }

    interface ForgetAndModifyPresenter extends BaseContract.BasePresenter<ForgetAndModifyView> {
        void getCode(String phone, int type);

        void verification(String phone, String code, String idNum);

        void modify(String phone, String code, String idNum, String newPassword, String confirmPassword);
    }

}
