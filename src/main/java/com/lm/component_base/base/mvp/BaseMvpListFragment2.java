/*
 * Paged list fragment that splits two paths. Pull-to-refresh goes to the subclass's onRefresh.
 * Adapter-driven load-more increments page and calls loadListData.
 */
package com.lm.component_base.base.mvp;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 分页列表 Fragment 基类。子类在 initWidget 中先给 recyclerView、rlRefreshLayout、adapter、page、pageSize、
 * isNeedRefresh 赋值再调用 super.initWidget()；下拉刷新交给子类的 onRefresh，上拉加载时 page 加一并调用 loadListData。
 */
public abstract class BaseMvpListFragment2<V extends BaseContract.BaseView, P extends BaseContract.BasePresenter> extends BaseMvpFragment<V, P>
        implements OnRefreshListener {

    protected RecyclerView recyclerView;
    protected SmartRefreshLayout rlRefreshLayout;
    protected BaseQuickAdapter adapter;
    protected int page = 1;
    protected int pageSize = 10;
    protected boolean isRefresh = true;
    protected boolean isNeedRefresh = true;

    public abstract void loadListData(boolean showProgress, Object tag, int currentPage, int pageSize);

    @Override
    protected void initWidget() {
        rlRefreshLayout.setEnableRefresh(isNeedRefresh);
        // Load-more on the refresh layout is switched off because the adapter's own load-more
        // listener below handles paging.
        rlRefreshLayout.setEnableLoadMore(false);
        rlRefreshLayout.setOnRefreshListener(this);
        initLoadMore();
    }

    /**
     * (Re)arms load-more after a full page.
     */
    protected void initLoadMore() {
        adapter.setOnLoadMoreListener(() -> {
            // isRefresh drops to false, so later code can tell an appended page from a refresh.
            // From page 1, the first load-more calls loadListData(false, null, 2, 10).
            isRefresh = false;
            page++;
            loadListData(false, null, page, pageSize);
        }, recyclerView);
    }
}
