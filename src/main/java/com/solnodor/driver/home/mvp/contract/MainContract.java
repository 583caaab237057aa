/*
 * Defines the main screen contract, with one data load on the presenter and one setData on the
 * view.
 */
package com.solnodor.driver.home.mvp.contract;

import com.lm.component_base.base.mvp.inner.BaseContract;

public interface MainContract {

    interface MainView extends BaseContract.BaseView {

        void setData();

    }


    interface MainPresenter extends BaseContract.BasePresenter<MainView> {

        void getData();
    }

}
