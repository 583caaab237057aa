/*
 * Base screen that wires the layout, view binding, routing injection and an optional presenter,
 * then hands setup to two subclass hooks in a fixed order. It also supplies a reusable loading
 * dialog and navigation helpers. A transformer ends Rx streams when the screen is destroyed, and
 * back presses go through an overridable hook.
 */
package com.lm.component_base.base.mvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Activity 基类。onCreate 中依次：setContentView(getContentId())、ButterKnife 绑定、ARouter 注入、
 * 创建 Presenter 并关联 createView()、initWidget()、processLogic()。
 */
public abstract class BaseMvpActivity<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter> extends AppCompatActivity
        implements BaseContract.BaseView {

    protected P mPresenter;
    protected AppCompatActivity mActivity;
    protected RxPermissions rxPermissions;
    private ProgressDialog loadingDialog;
    private final PublishSubject<Object> destroySubject = PublishSubject.create();

    public abstract int getContentId();

    public abstract P createPresenter();

    public abstract V createView();

    protected abstract void initWidget();

    protected abstract void processLogic();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, because binding looks up views in it.
        setContentView(getContentId());
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        mActivity = this;
        rxPermissions = new RxPermissions(this);
        // The presenter is attached before initWidget and processLogic, so both hooks can use it.
        // A null presenter is allowed, and then createView is never called.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(createView());
        }
        initWidget();
        processLogic();
    }

    public Context getContext() {
        return this;
    }

    @Override
    public boolean isHostInvalid() {
        return isFinishing() || isDestroyed();
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * The dialog is created once and reused, so repeated calls only change the message. Back
     * cannot cancel it, so hideLoading must be called to close it.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, false, null);
    }

    /**
     * @param isFinish 跳转后是否关闭当前页面
     */
    public void gotoActivity(Class<?> cls, boolean isFinish, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    public Postcard withValueActivity(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * Ends the stream when the activity is destroyed.
     */
    public <T> ObservableTransformer<T, T> bindToLife() {
        // destroySubject emits in onDestroy, so takeUntil completes any stream composed with this
        // transformer at that moment.
        return upstream -> upstream.takeUntil(destroySubject);
    }

    @Override
    public void onBackPressed() {
        onBackPressedEvent();
    }

    /**
     * Subclasses override this to intercept back; calling super here keeps the default behaviour.
     */
    protected void onBackPressedEvent() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a showing dialog from staying attached to a window that is going
        // away.
        hideLoading();
        destroySubject.onNext(this);
        super.onDestroy();
    }
}
