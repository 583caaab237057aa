/*
 * Asks MineModel for the driver's bank cards and passes either the list or the error text to the
 * attached view. No state is kept between calls, so each getCardList starts a fresh request.
 */
package com.solnodor.driver.mine.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.solnodor.driver.mine.entity.BankCardListEntity;
import com.solnodor.driver.mine.mvp.contract.BankCardListContract;
import com.solnodor.driver.mine.mvp.model.MineModel;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

/**
 * Loads the driver's bank cards. One of the two view callbacks always runs, as both end the
 * spinner.
 */
public class BankCardListPresenter extends BasePresenter<BankCardListContract.View> implements BankCardListContract.Presenter {

    @Override
    public void getCardList() {
        MineModel.getInstance().myBankCard(new SimpleCallBack<List<BankCardListEntity>>() {
            @Override
            public void onError(ApiException e) {
                // The view gets the exception's raw message, not the display message the toasting
                // presenters use, and the view decides how to show it.
                mView.getCardListFailed(e.getMessage());
            }

            @Override
            public void onSuccess(List<BankCardListEntity> list) {
                // The list reaches the view exactly as received, and an empty list takes this same
                // path.
                mView.getCardListSuccess(list);
            }
        });
    }
}
