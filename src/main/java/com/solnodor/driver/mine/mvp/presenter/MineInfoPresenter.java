/*
 * Forwards the driver's name and company name to MineModel in a single request. The result becomes
 * either a toast or a fixed success text sent to the view.
 */
package com.solnodor.driver.mine.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.solnodor.driver.mine.mvp.contract.MineInfoContract;
import com.solnodor.driver.mine.mvp.model.MineModel;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Submits the driver's name and company name.
 */
public class MineInfoPresenter extends BasePresenter<MineInfoContract.View> implements MineInfoContract.presenter {

    @Override
    public void submit(String name, String company_name) {
        MineModel.getInstance().submitInfo(name, company_name, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                // The view is not told about a failure, and the toast is the only feedback.
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Object o) {
                // The reply body is ignored, and the view receives a fixed success text.
                mView.submitSuccess("提交成功");
            }
        });
    }
}
