package com.lm.component_base.base.mvp.inner;

/**
 * MVP 基础契约：每个页面的 View 与 Presenter 接口都继承这里。
 */
public interface BaseContract {

    interface BaseView {
        /**
         * true once the hosting screen is finishing, destroyed or detached; late callbacks skip it.
         */
        boolean isHostInvalid();
    }

    interface BasePresenter<V extends BaseView> {
        void attachView(V view);
    }
}
