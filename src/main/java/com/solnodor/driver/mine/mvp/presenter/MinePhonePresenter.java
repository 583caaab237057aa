/*
 * Drives a two-step mobile change. getCode asks for a code for the new number, and submit sends
 * that number with the code the user received. Both calls go through MineModel, and each failure
 * becomes a toast without reaching the view.
 */
package com.solnodor.driver.mine.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.solnodor.driver.mine.mvp.contract.MinePhoneContract;
import com.solnodor.driver.mine.mvp.model.MineModel;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Sends a code to the new mobile, then binds that mobile with the code.
 */
public class MinePhonePresenter extends BasePresenter<MinePhoneContract.View> implements MinePhoneContract.presenter {

    @Override
    public void submit(String mobile, String code) {
        // The server checks the mobile and code together, and this class does not check whether
        // getCode was called or succeeded.
        MineModel.getInstance().changeMobile(mobile, code, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Object o) {
                mView.submitSuccess("修改成功");
            }
        });
    }

    @Override
    public void getCode(String mobile) {
        // Only the number is sent here. The code comes back to the user outside the app, not in
        // this reply.
        MineModel.getInstance().getCode(mobile, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Object o) {
                // The view learns only that the code was sent, which is its cue to start waiting
                // for the user's input.
                mView.getCodeSuccess();
            }
        });
    }
}
