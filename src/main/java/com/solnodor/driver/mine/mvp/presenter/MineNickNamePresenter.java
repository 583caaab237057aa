/*
 * Sends the new nickname to the server and, once it is accepted, stores it in the app-wide model
 * before it tells the view.
 */
package com.solnodor.driver.mine.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.mine.mvp.contract.MineNickNameContract;
import com.solnodor.driver.mine.mvp.model.MineModel;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Changes the nickname on the server and in the app model.
 */
public class MineNickNamePresenter extends BasePresenter<MineNickNameContract.View> implements MineNickNameContract.presenter {

    @Override
    public void submit(String name) {
        MineModel.getInstance().changeNickName(name, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Object o) {
                // The cached model changes only after the server accepts the name, so a failed
                // request leaves the old nickname in place. The name is the one captured from the
                // submit argument.
                MyYhdApp.getModel().setNick_name(name);
                mView.submitSuccess("修改成功");
            }
        });
    }
}
