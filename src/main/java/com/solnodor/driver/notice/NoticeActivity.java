/*
 * Shows notices in a paged list without a presenter: loadListData calls HomeModel directly and
 * fills the adapter. Each onResume resets page to 1 and reloads, so notices read in the detail
 * screen are fresh on return. Further pages go through the base class's load-more, which calls
 * loadListData with the next page.
 */
package com.solnodor.driver.notice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lm.component_base.base.mvp.BaseMvpListActivity2;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.R;
import com.solnodor.driver.home.mvp.HomeModel;
import com.solnodor.driver.notice.adapter.NoticeAdapter;
import com.solnodor.driver.notice.entity.NoticeEntity;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.zhouyou.http.callback.SimpleCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged notice list (Notice/1002), reloaded from page 1 on every resume; a row opens its detail.
 */
public class NoticeActivity extends BaseMvpListActivity2 {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private NoticeAdapter mAdapter;

    @Override
    protected void initWidget() {
        // Only the left button closes the screen, and any other title bar action is ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        mAdapter = new NoticeAdapter(new ArrayList<>());
        rvNotice.setLayoutManager(new LinearLayoutManager(mActivity));
        rvNotice.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, NoticeDetailActivity.class);
            // The clicked row's id is passed as "notice_id", the key NoticeDetailActivity reads.
            intent.putExtra("notice_id", mAdapter.getData().get(position).getId());
            startActivity(intent);
        });
        // The adapter and list are handed to the base before super.initWidget runs, so its setup
        // sees these objects instead of null.
        super.adapter = mAdapter;
        super.recyclerView = rvNotice;
        super.initWidget();
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 means a resume always replaces the list rather than appending to it.
        page = 1;
        loadListData(true, null, page, pageSize);
    }

    @Override
    public void loadListData(boolean isRefresh, Object extra, int page, int pageSize) {
        HomeModel.getInstance().noticeList(page, pageSize, new SimpleCallBack<List<NoticeEntity>>() {
            @Override
            public void onSuccess(List<NoticeEntity> list) {
                // A reply that arrives after the screen is gone is dropped before it can touch
                // views.
                if (isHostInvalid()) {
                    return;
                }
                // page here is the parameter of this request, so page 1 replaces the data and any
                // later page appends to it.
                if (page == 1) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }
                // The empty text depends on all loaded rows, not on this page, so an empty later
                // page does not show it.
                tvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                // A short page is the last one.
                if (list.size() < pageSize) {
                    // Suppose pageSize is 10: a reply with 7 rows ends paging. A full page of 10
                    // keeps load-more on, and if the next page then returns 0 rows, it ends there.
                    mAdapter.loadMoreEnd(false);
                } else {
                    initLoadMore();
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public BaseContract.BasePresenter createPresenter() {
        // Null is returned because the data comes straight from HomeModel and no presenter is
        // used.
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_notice;
    }
}
