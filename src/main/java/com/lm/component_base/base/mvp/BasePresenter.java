/*
 * Stores the view passed to attachView. mView stays null until that call, so presenter code that
 * runs earlier must not use it.
 */
package com.lm.component_base.base.mvp;

import com.lm.component_base.base.mvp.inner.BaseContract;

/**
 * Presenter 基类：持有页面的 View（mView），由 BaseMvpActivity/BaseMvpFragment 在 initWidget 之前关联。
 */
public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }
}
