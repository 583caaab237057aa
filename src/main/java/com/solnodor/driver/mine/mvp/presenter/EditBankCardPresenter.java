/*
 * Sends one add-or-edit request through MineModel. The view hears only about success, and a
 * failure stays in this class as a toast.
 */
package com.solnodor.driver.mine.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.solnodor.driver.mine.mvp.contract.EditBankCardContract;
import com.solnodor.driver.mine.mvp.model.MineModel;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Adds (type 0) or edits (type 1) a bank card; a refusal is shown as a toast.
 */
public class EditBankCardPresenter extends BasePresenter<EditBankCardContract.View> implements EditBankCardContract.Presenter {

    @Override
    public void addOrEditBankCard(int type, String bank_user_name, String bank_name, String card_nums, String bank_id) {
        // All five arguments go to MineModel unchanged, so the meaning of type and bank_id is
        // settled there.
        MineModel.getInstance().addOrEditBankCard(type, bank_user_name, bank_name, card_nums, bank_id, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                // The view is not called on failure, so a screen that waits for
                // addOrEditBankCardSuccess stays as it is.
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Object o) {
                mView.addOrEditBankCardSuccess();
            }
        });
    }
}
