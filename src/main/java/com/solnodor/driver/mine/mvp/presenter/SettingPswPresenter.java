/*
 * Sends a new password through LoginModel instead of MineModel. Failures become toasts, and
 * success sends the view a fixed text.
 */
package com.solnodor.driver.mine.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.solnodor.driver.login.mvp.LoginModel;
import com.solnodor.driver.mine.mvp.contract.SettingPswContract;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Sets a new login password (Member/1017).
 */
public class SettingPswPresenter extends BasePresenter<SettingPswContract.View> implements SettingPswContract.presenter {

    @Override
    public void submit(String psw) {
        // The password is forwarded exactly as given, and any matching or format check belongs to
        // the caller.
        LoginModel.getInstance().setPassword(psw, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Object o) {
                // The reply body is ignored, and the view shows a fixed success text.
                mView.submitSuccess("修改成功");
            }
        });
    }
}
