/*
 * Paged list screen: the adapter's load-more callback advances page and asks the subclass for the
 * next page.
 */
package com.lm.component_base.base.mvp;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.component_base.base.mvp.inner.BaseContract;

/**
 * 分页列表 Activity 基类。子类在 initWidget 中先给 adapter、recyclerView 赋值再调用 super.initWidget()，
 * 上拉加载时 page 加一并调用 loadListData。
 */
public abstract class BaseMvpListActivity2<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter> extends BaseMvpActivity<V, P> {

    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    /**
     * Starts at 0, so the first load-more requests page 1 with pageSize 10.
     */
    protected int page = 0;
    protected int pageSize = 10;

    public abstract void loadListData(boolean isRefresh, Object extra, int page, int pageSize);

    @Override
    protected void initWidget() {
        initLoadMore();
    }

    /**
     * (Re)arms load-more after a full page.
     */
    protected void initLoadMore() {
        // adapter and recyclerView must already be assigned, or this throws a
        // NullPointerException.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadListData(false, null, page, pageSize);
        }, recyclerView);
    }
}
