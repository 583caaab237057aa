/*
 * Handles the withdrawal screen. getInfo fetches the balance and bank cards for display, and
 * putForward submits an amount to one card by its id. The two calls share no state, so the screen
 * must pick a card id from the getInfo result before it calls putForward.
 */
package com.solnodor.driver.mine.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.solnodor.driver.mine.entity.PutForwardEntity;
import com.solnodor.driver.mine.mvp.contract.PutForwardContract;
import com.solnodor.driver.mine.mvp.model.MineModel;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Withdrawal: getInfo is MineModel.putForward (Driver/1007), putForward is putForwardSubmit
 * (Driver/1008).
 */
public class PutForwardPresenter extends BasePresenter<PutForwardContract.View> implements PutForwardContract.Presenter {

    @Override
    public void getInfo() {
        // Only onSuccess is overridden, so a failure falls to SimpleCallBack's own onError and the
        // view is never told.
        MineModel.getInstance().putForward(new SimpleCallBack<PutForwardEntity>() {
            @Override
            public void onSuccess(PutForwardEntity entity) {
                mView.getInfoSuccess(entity);
            }
        });
    }

    @Override
    public void putForward(String money, String bankId) {
        // The money and bankId strings are forwarded exactly as given, and no check on the amount
        // happens here.
        MineModel.getInstance().putForwardSubmit(money, bankId, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Object o) {
                // Only a success notice goes back, so the view must reload the balance itself if
                // it needs it.
                mView.putForwardSuccess();
            }
        });
    }
}
