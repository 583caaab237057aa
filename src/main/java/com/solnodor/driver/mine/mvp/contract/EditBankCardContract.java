/*
 * The presenter's addOrEditBankCard takes a type and four card strings, and the view hears back
 * only through addOrEditBankCardSuccess.
 */
package com.solnodor.driver.mine.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;

public interface EditBankCardContract {
    interface View extends BaseContract.BaseView{
        void addOrEditBankCardSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void addOrEditBankCard(int type, String bank_user_name, String bank_name, String card_nums, String bank_id);
    }
}
