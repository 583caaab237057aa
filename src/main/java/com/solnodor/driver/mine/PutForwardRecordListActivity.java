/*
 * Lists withdrawal records on a paging base. The base calls loadListData with page numbers, the
 * presenter fetches them, and getListSuccess or getListFail merges the result and sets the
 * adapter's load-more state. Each onResume shows a loading dialog and starts again from page 0.
 * Pages are requested with 10 rows, and a shorter page marks the end.
 */
package com.solnodor.driver.mine;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lm.component_base.base.mvp.BaseMvpListActivity2;
import com.lm.component_base.widget.SuperDividerItemDecoration;
import com.solnodor.driver.R;
import com.solnodor.driver.mine.adapter.PutForwardRecordListAdapter;
import com.solnodor.driver.mine.entity.PutForwardRecordListEntity;
import com.solnodor.driver.mine.mvp.contract.PutForwardRecordListContract;
import com.solnodor.driver.mine.mvp.presenter.PutForwardRecordPresenter;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class PutForwardRecordListActivity extends BaseMvpListActivity2<PutForwardRecordListContract.View, PutForwardRecordListContract.Presenter> implements PutForwardRecordListContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.rlv_bank_card)
    RecyclerView rlvBankCard;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    private PutForwardRecordListAdapter mAdapter;
    /**
     * Rows shown in the list. A page-0 reply replaces it with the returned list, and later pages
     * are appended to it.
     */
    private List<PutForwardRecordListEntity> beanList;

    @Override
    public PutForwardRecordListContract.Presenter createPresenter() {
        return new PutForwardRecordPresenter();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initWidget() {
        // The adapter and recycler view go into the base's fields first. super.initWidget() runs
        // last, after both are set.
        initAdapter();
        super.adapter = mAdapter;
        super.recyclerView = rlvBankCard;
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        super.initWidget();
    }

    @Override
    public void loadListData(boolean isRefresh, Object extra, int page, int pageSize) {
        // Passes the base's page request to the presenter unchanged.
        mPresenter.getList(page, pageSize);
    }

    private void initAdapter() {
        beanList = new ArrayList<>();
        mAdapter = new PutForwardRecordListAdapter(beanList);
        rlvBankCard.setLayoutManager(new LinearLayoutManager(mActivity));
        rlvBankCard.addItemDecoration(new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(mActivity)
                .setDividerColor(R.color.colorF7F7F7)
                .setOrientation(RecyclerView.VERTICAL)
                .setIsShowLastDivide(true)));
        rlvBankCard.setAdapter(mAdapter);
    }

    private void refreshData() {
        // Always restarts at page 0 with 10 items, and so does the base's load-more counter. The
        // 10 matches the last-page check in getListSuccess. A new list keeps the adapter's rows
        // until page 0 replaces them.
        showLoading("正在加载数据...");
        page = 0;
        beanList = new ArrayList<>();
        mPresenter.getList(0, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void getListFail(String msg) {
        showToast(msg);
        hideLoading();
        updateEmptyView();
        // A later page that failed is asked for again by the next load-more.
        if (page > 0) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    private void updateEmptyView() {
        // A null or empty list shows the empty view in place of the list.
        if (beanList == null || beanList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            rlvBankCard.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            rlvBankCard.setVisibility(View.VISIBLE);
        }
    }

    private void notifyData() {
        hideLoading();
        updateEmptyView();
        // The empty view is still updated when beanList is null; only the adapter update is
        // skipped.
        if (beanList == null) return;
        adapter.setNewData(beanList);
    }

    @Override
    public void getListSuccess(List<PutForwardRecordListEntity> list, int page, int pageSize) {
        // The page here is the reply's parameter, not the base field.
        if (page == 0) {
            beanList = list;
        } else {
            beanList.addAll(list);
        }
        notifyData();
        // Example: page 0 with 10 rows turns load-more on, and a following page with 7 rows ends
        // it. A page of exactly 10 asks for one more, which ends paging if it comes back short.
        if (list.size() < 10) {
            mAdapter.loadMoreEnd(false);
        } else {
            initLoadMore();
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public PutForwardRecordListContract.View createView() {
        return this;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_putforward_list;
    }
}
