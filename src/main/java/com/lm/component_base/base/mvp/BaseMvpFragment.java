/*
 * Fragment counterpart of the activity base. onCreateView inflates the layout, binds views,
 * attaches the presenter and runs the setup hooks. isHostInvalid and bindToLife let late callbacks
 * and Rx streams stop when the view or host goes away.
 */
package com.lm.component_base.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Fragment 基类。onCreateView 中依次：加载 getContentId()、ButterKnife 绑定、创建 Presenter 并关联
 * createView()、initEventAndData()、initWidget()、processLogic()。
 */
public abstract class BaseMvpFragment<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter> extends Fragment
        implements BaseContract.BaseView {

    protected P mPresenter;
    protected Context mContext;
    protected RxPermissions rxPermissions;
    protected ImmersionBar mImmersionBar;
    private final PublishSubject<Object> destroySubject = PublishSubject.create();

    public abstract int getContentId();

    public abstract P createPresenter();

    public abstract V createView();

    protected abstract void initWidget();

    protected abstract void processLogic();

    protected void initEventAndData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentId(), container, false);
        ButterKnife.bind(this, view);
        // requireActivity throws if the fragment is not attached. mContext is the host activity,
        // which gotoActivity later uses as the Intent source.
        mContext = requireActivity();
        rxPermissions = new RxPermissions(requireActivity());
        mImmersionBar = ImmersionBar.with(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(createView());
        }
        // The optional hook initEventAndData is empty by default and runs before initWidget.
        initEventAndData();
        initWidget();
        processLogic();
        return view;
    }

    @Override
    public boolean isHostInvalid() {
        // The host counts as invalid when the fragment is detached, has no activity, or its
        // activity is finishing.
        return !isAdded() || getActivity() == null || getActivity().isFinishing();
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public Postcard withValueActivity(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * Ends the stream when the fragment's view is destroyed.
     */
    public <T> ObservableTransformer<T, T> bindToLife() {
        return upstream -> upstream.takeUntil(destroySubject);
    }

    @Override
    public void onDestroyView() {
        // Emitting here ends bound streams with the view, not the fragment, so streams need
        // binding again when the view is recreated.
        destroySubject.onNext(this);
        super.onDestroyView();
    }
}
