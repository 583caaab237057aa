/*
 * Implements the main screen presenter with an empty getData, so it never calls the view.
 */
package com.solnodor.driver.home.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.solnodor.driver.home.mvp.contract.MainContract;

public class MainPresenter extends BasePresenter<MainContract.MainView> implements MainContract.MainPresenter {

    @Override
    public void getData() {

    }
}
