/*
 * Shows the driver's orders in three paged lists, one per order type, and the tab bar picks which
 * list is visible. A tab's position is its index into lists, and currentIndex names the visible
 * list. Page one is fetched again whenever a tab is picked, the fragment resumes while not hidden,
 * or it is shown again. Each OrderList owns its adapter, page counter and loading flag. It fetches
 * the next page through OrderModel.orderRecord when scrolled to the bottom, and deletes a row
 * through OrderModel.deleteOrder.
 */
package com.solnodor.driver.order.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.lm.component_base.base.mvp.BaseMvpFragment;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.solnodor.driver.R;
import com.solnodor.driver.order.OrderType;
import com.solnodor.driver.order.adapter.OrderRecordAdapter;
import com.solnodor.driver.order.entity.OrderRecordEntity;
import com.solnodor.driver.order.mvp.OrderModel;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders tab: one paged list per order type (running, finished, canceled) under a tab bar. The
 * shown list reloads whenever the tab comes into view; scrolling to its end loads the next page.
 */
public class OrderRecordFragment extends BaseMvpFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv_running)
    RecyclerView rvRunning;
    @BindView(R.id.rv_finished)
    RecyclerView rvFinished;
    @BindView(R.id.rv_canceled)
    RecyclerView rvCanceled;

    /**
     * Page length asked of the server and the test for hasMore: a page of 10 items may have a
     * successor, while a page of 9 ends paging.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Tab order here must match the indexes of lists built in initWidget.
     */
    private static final String[] TITLES = {"进行中", "已完成", "已取消"};
    private final OrderList[] lists = new OrderList[3];
    /**
     * Index of the shown list; setCurrentIndex may set it before the views exist, and initWidget
     * then selects that tab.
     */
    private int currentIndex = 0;

    @Override
    public int getContentId() {
        return R.layout.fragment_order_record;
    }

    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    protected void initWidget() {
        lists[0] = new OrderList(OrderType.ORDER_RUNNING_NOW, rvRunning);
        lists[1] = new OrderList(OrderType.ORDER_FINISHED, rvFinished);
        lists[2] = new OrderList(OrderType.ORDER_CANCELED, rvCanceled);
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
                // show has just updated currentIndex, so this loads the newly selected list.
                lists[currentIndex].load(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // TabLayout already selected the first added tab, so for index 0 this select only fires
        // onTabReselected and loads nothing; show below still sets visibility, and onResume does
        // the first load. For another index onTabSelected loads, and the onResume load is dropped
        // while that request is in flight.
        tabLayout.getTabAt(currentIndex).select();
        show(currentIndex);
    }

    @Override
    protected void processLogic() {
    }

    /**
     * Selects a sub-tab (0 running, 1 finished, 2 canceled). Before the view exists the index is
     * kept for it.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        // Without a view the tab is picked later, in initWidget, from currentIndex.
        if (tabLayout != null) {
            tabLayout.getTabAt(index).select();
        }
    }

    private void show(int index) {
        currentIndex = index;
        for (int i = 0; i < lists.length; i++) {
            lists[i].recyclerView.setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume, so only a visible one refetches; onHiddenChanged
        // covers being shown again without a resume.
        if (!isHidden()) {
            lists[currentIndex].load(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lists[currentIndex].load(true);
        }
    }

    /**
     * One order type's list with its page counter.
     */
    private class OrderList {
        final String type;
        final RecyclerView recyclerView;
        final OrderRecordAdapter adapter = new OrderRecordAdapter(new ArrayList<>());
        /**
         * Last page received; it advances only on success, so a failed next-page request is
         * retried with the same number.
         */
        int page = 1;
        boolean loading;
        /**
         * False until a full page arrives, so no scroll paging happens before the first full load.
         */
        boolean hasMore;

        OrderList(String type, RecyclerView recyclerView) {
            this.type = type;
            this.recyclerView = recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            // Opens the detail screen, passing the row's order_sn under the key order_id.
            adapter.setOnItemClickListener((a, view, position) -> ARouter.getInstance()
                    .build("/order/dataActivity")
                    .withString("order_id", adapter.getData().get(position).getOrder_sn())
                    .navigation());
            // The row's only child click is "删除", shown on finished orders.
            adapter.setOnItemChildClickListener((a, view, position) -> {
                OrderRecordEntity order = adapter.getData().get(position);
                OrderModel.getInstance().deleteOrder(order.getOrder_sn(), new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Looked up again by object because the list may have been refreshed or
                        // shifted while the delete was pending; a refreshed list no longer holds
                        // this object, so nothing is removed.
                        int index = adapter.getData().indexOf(order);
                        if (index >= 0) {
                            adapter.remove(index);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showShort(e.getDisplayMessage());
                    }
                });
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    // canScrollVertically(1) is false at the bottom of the list; the loading flag
                    // absorbs the many scroll events sent there.
                    if (hasMore && !rv.canScrollVertically(1)) {
                        load(false);
                    }
                }
            });
        }

        /**
         * Loads the first page (refresh) or the next one. A page shorter than PAGE_SIZE is the
         * last.
         */
        void load(boolean refresh) {
            if (loading) {
                return;
            }
            loading = true;
            // Example: page 2 with refresh false asks for page 3; refresh always asks for page 1,
            // and page 1 replaces the rows below while later pages append.
            int next = refresh ? 1 : page + 1;
            OrderModel.getInstance().orderRecord(type, next, PAGE_SIZE, new SimpleCallBack<List<OrderRecordEntity>>() {
                @Override
                public void onSuccess(List<OrderRecordEntity> list) {
                    page = next;
                    // Example: 10 items keep hasMore true; 7 items end paging until the next
                    // refresh.
                    hasMore = list.size() >= PAGE_SIZE;
                    if (next == 1) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // Cleared only here, so until onCompleted runs every other load call on this
                    // list returns at once.
                    loading = false;
                }
            });
        }
    }
}
