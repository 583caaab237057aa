/*
 * Shows nearby orders in a pull-to-refresh, paged list and lets the driver grab them, switch
 * working state, filter the list and open notices. The MVP presenter fetches pages and reports
 * back through the HomeContract.View callbacks. getDataSuccess chooses between replacing and
 * appending rows from the request type and the isRefresh flag. Filter values picked in the popup
 * are kept in fields so later pages reuse them, while refresh() clears them. Each refresh() also
 * queries running orders through OrderModel and shows a tip when any exist.
 */
package com.solnodor.driver.home.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.component_base.base.mvp.BaseMvpListFragment2;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.solnodor.driver.R;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.configuration.ConfigConstant;
import com.solnodor.driver.home.MainActivity;
import com.solnodor.driver.home.adapter.HomeAdapter;
import com.solnodor.driver.home.entity.GoodsTypeEntity;
import com.solnodor.driver.home.entity.HomeEntity;
import com.solnodor.driver.home.mvp.contract.HomeContract;
import com.solnodor.driver.home.mvp.presenter.HomePresenter;
import com.solnodor.driver.notice.NoticeActivity;
import com.solnodor.driver.order.OrderNavigationActivity;
import com.solnodor.driver.order.entity.OrderDetailEntity;
import com.solnodor.driver.order.entity.OrderRecordEntity;
import com.solnodor.driver.order.mvp.OrderModel;
import com.solnodor.driver.perm.PermissionTipUtils;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.solnodor.driver.widget.HomePopu;
import com.solnodor.driver.widget.NavitationPopup;
import com.solnodor.driver.widget.OrdersPopup;
import com.zhouyou.http.callback.SimpleCallBack;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpListFragment2<HomeContract.View, HomeContract.presenter> implements HomeContract.View {


    @BindView(R.id.rlv_home)
    RecyclerView rlvRecord;
    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;


    private List<HomeEntity.OrderList> beanList;
    private HomeAdapter adapter;

    private CheckBox cbleft;
    /**
     * Last state the check box was switched to; changeWorkStateSuccess copies it into the app
     * model only after the server accepts the change.
     */
    private boolean workCheck;

    private TextView tv_unread;

    /**
     * City sent with every list request; updateCityIfNeeded re-reads it from the model and falls
     * back to the configured default name.
     */
    private String city = ConfigConstant.defaultCityName;

    /**
     * Goods types handed to the filter popup; stays null until getGoodsTypeSuccess runs.
     */
    private List<GoodsTypeEntity> goodsTypeList;

    //筛选条件
    private String goods_type, is_urgent;
    /**
     * Filter values sent with paging requests; null until the first filter pick or refresh.
     */
    private String min, max, date;

    @Override
    public HomeContract.View createView() {
        return this;
    }

    @Override
    public HomeContract.presenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_home;
    }

    /**
     * A null or empty model city is replaced with the default, so requests always carry a city
     * name.
     */
    private void updateCityIfNeeded(){
        city = MyYhdApp.getModel().getCity();
        if(TextUtils.isEmpty(city)){
            city = ConfigConstant.defaultCityName;
        }
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void initWidget() {
        // initAdapter must run first, because its adapter and the bound views fill the base class
        // fields recyclerView, rlRefreshLayout and adapter before super.initWidget() runs.
        initAdapter();
        recyclerView = rlvRecord;
        rlRefreshLayout = srlLayout;
        super.adapter = adapter;
        adapter.setEmptyView(getEmptyView());
        page = 1;
        isNeedRefresh = true;
        pageSize = 10;
        super.initWidget();
        // Goods types are fetched once here so the filter popup has options to offer.
        mPresenter.getGoodsType();
        updateCityIfNeeded();

        // Tapping the unfinished-order tip opens the running order through MainActivity and hides
        // the tip; in any other activity the tap does nothing.
        unFinishedOrderTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() instanceof MainActivity){
                    ((MainActivity)getActivity()).goSeeRunningOrder();
                    updateUnFinishOrderTips(false);
                }
            }
        });
    }

    private void updateUnFinishOrderTips(boolean show){
        unFinishedOrderTipView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void processLogic() {
        // The check box sits in the title bar's custom left view, so it is looked up here instead
        // of being bound.
        cbleft = titleBar.getLeftCustomView().findViewById(R.id.cb_left_state);
        boolean isWorking = MyYhdApp.getModel().getWorkState();
        cbleft.setChecked(isWorking);
        cbleft.setOnCheckedChangeListener((buttonView, isChecked) -> {
            workCheck = isChecked;
            boolean oldWorkState = MyYhdApp.getModel().getWorkState();
            // Skips the request when the new state equals the stored one, e.g. when getDataSuccess
            // calls setChecked with a server value the model already holds.
            if(oldWorkState == isChecked){
                return;
            }
            // The state is sent as "1" for taking orders and "0" for resting; the model itself
            // changes only in changeWorkStateSuccess.
            if (isChecked) {
                //接单
                mPresenter.changeWorkState("1");
            } else {
                //休息
                mPresenter.changeWorkState("0");
            }
        });
        // The picked filter is stored in the filter fields, so paging keeps it.
        titleBar.getRightCustomView().findViewById(R.id.iv_choose).setOnClickListener(view -> new XPopup.Builder(getContext()).popupPosition(PopupPosition.Right).asCustom(new HomePopu(getContext(), goodsTypeList, (type, is_urgent, min, max, date) -> {
            goods_type = type; this.is_urgent = is_urgent; this.min = min; this.max = max; this.date = date;
            isRefresh = false;
            // Page resets to 1 and type 1 is used, so getDataSuccess replaces the list rather than
            // appending, even though isRefresh is false.
            page = 1;
            mPresenter.getData(1, false, srlLayout, city, page, pageSize, type, is_urgent, min, max, date);
        })).show());
        titleBar.getRightCustomView().findViewById(R.id.iv_message).setOnClickListener(v -> gotoActivity(NoticeActivity.class));
        // Unread badge; setUnread hides it for zero or negative counts and shows the number
        // otherwise.
        tv_unread = titleBar.getRightCustomView().findViewById(R.id.tv_unread);
    }


    @Override
    public void getDataFailed(String errorMsg) {
        showToast("获取附近订单数据失败,请稍后再试");
        // The empty-view text is shown again only when the current list is empty; with rows
        // present the toast alone reports the failure.
        if(beanList != null && beanList.size() < 1){
            updateEmptyTextTips(false);
        }
    }

    @Override
    public void getDataSuccess(int type, HomeEntity data) {
        // beanList is replaced on each reply, so after paging it holds only the latest page, not
        // every row shown.
        beanList = data.getList();
        // Syncs the check box with the server's work flag; the listener sends nothing when the
        // model already matches.
        cbleft.setChecked(data.getIs_work() == 1);
        // Only a type-2 request made while isRefresh is false appends, which is loadListData
        // paging; refresh() and filter requests replace the list.
        if (!isRefresh && type != 1) {
            //加载更多
            adapter.addData(beanList);
        } else {
            //刷新
            adapter.setNewData(beanList);
        }
        // A page shorter than 10 rows counts as the last one: 7 rows ends load more, 10 rows
        // re-enables it. The 10 matches pageSize set in initWidget.
        if (beanList.size() < 10) {
            //不足10条  不显示上拉加载更多
            adapter.loadMoreEnd(false);
        } else {
            initLoadMore();
            adapter.loadMoreComplete();
        }
        // An empty result installs a fresh empty view, shows its text and may ask MainActivity for
        // the no-new-orders tip.
        if(beanList.size() < 1){
            adapter.setEmptyView(getEmptyView());
            updateEmptyTextTips(false);
            //发出通知,当前订单数据为空
            checkShowNoOrderNewTip();
        }
    }

    private View getEmptyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.view_home_empty,null);
    }

    /**
     * Hides the empty-view text while a request is loading and shows it otherwise; does nothing
     * when the adapter has no empty view.
     */
    private void updateEmptyTextTips(boolean isLoading){
        if(adapter.getEmptyView() != null){
            int visibility = (isLoading ? View.GONE : View.VISIBLE);
            adapter.getEmptyView().findViewById(R.id.empty_text_tips).setVisibility(visibility);
        }
    }

    @Override
    public void changeWorkStateSuccess() {
        // Commits the state recorded by the check box listener only after the server confirmed it.
        MyYhdApp.getModel().setWorkState(workCheck);
    }

    @Override
    public void getGoodsTypeSuccess(List<GoodsTypeEntity> goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }

    /**
     * Order number of the row whose grab button was tapped last; grabSheetSuccess uses it to fetch
     * navigation details.
     */
    private String orderSn = "";

    @Override
    public void grabSheetSuccess() {
        // After a grab the popup offers navigation to orderSn, and the list reloads from page 1.
        NavitationPopup.getInstance().init(mContext, rlvRecord, () -> mPresenter.navigation(orderSn));
        refresh();
    }

    @Override
    public void getNavigation(OrderDetailEntity detailEntity) {
        // The navigation screen opens only through the permission tip helper, which receives the
        // Runnable, the activity and the title bar.
        PermissionTipUtils.showNaviPermissionTips(rxPermissions, new Runnable() {
            @Override
            public void run() {
                Intent intent  = new Intent(getContext(), OrderNavigationActivity.class);
                intent.putParcelableArrayListExtra("data",(ArrayList) detailEntity.getPoint());
                intent.putExtra("avatar",detailEntity.getContact_people().getAvatar());
                intent.putExtra("nick_name",detailEntity.getContact_people().getNick_name());
                intent.putExtra("mobile",detailEntity.getContact_people().getMobile());
                intent.putExtra("orderSn",detailEntity.getOrder_sn());
                // Button state 5 is passed as isOrderFinished true; any other value passes false.
                intent.putExtra("isOrderFinished",detailEntity.getBtn() == 5);
                intent.putExtra("orderState",detailEntity.state);
                startActivity(intent);
            }
        },requireActivity(),
                titleBar, null);
    }

    @Override
    public void loadListData(boolean showProgress, Object tag, int currentPage, int pageSize) {
        // Paging uses type 2 and the filter fields, i.e. the values last picked in the filter popup.
        mPresenter.getData(2, showProgress, srlLayout, city, currentPage, pageSize, goods_type, is_urgent, min, max, date);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The adapter starts on this list instance; later replies pass their own lists to
        // setNewData or addData.
        beanList = new ArrayList<>();
        adapter = new HomeAdapter(beanList);
        rlvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rlvRecord.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the order detail route, keyed by the row's order number.
                HomeEntity.OrderList orderList = (HomeEntity.OrderList) adapter.getData().get(position);
                //跳转详情
                ARouter.getInstance().build("/order/dataActivity")
                        .withString("order_id", orderList.getOrder_sn())
                        .navigation();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeEntity.OrderList orderList = (HomeEntity.OrderList) adapter.getData().get(position);
                // Stored before grabbing so grabSheetSuccess can request navigation for this
                // order.
                orderSn = orderList.getOrder_sn();
                //抢单
                if (orderList.getIs_specified() == 1) {
                    //定向
                    OrdersPopup.getInstance().init(mContext, rlvRecord, new OrdersPopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Orders with is_specified 1 are grabbed only after the user confirms
                            // in OrdersPopup; other orders are grabbed at once.
                            mPresenter.grabSheet(orderList.getOrder_sn());
                            }
                    });
                } else {
                    //普通
                    mPresenter.grabSheet(orderList.getOrder_sn());
                }
            }
        });
    }

    @Override
    public void setUnread(int num) {
        if (num <= 0) {
            tv_unread.setVisibility(View.INVISIBLE);
        } else {
            tv_unread.setVisibility(View.VISIBLE);
            tv_unread.setText(num + "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the refresh layout to refresh on every resume, not only on the first show.
        srlLayout.autoRefresh();
    }

    private void refresh(){
        // isRefresh is set so the reply replaces rows; the running-order check is started
        // alongside the list request.
        isRefresh = true;
        page = 1;
        updateEmptyTextTips(true);
        updateCityIfNeeded();
        // A refresh drops all filters by sending empty strings, and clears them for paging too.
        goods_type = is_urgent = min = max = date = "";
        mPresenter.getData(2, true, srlLayout, city, page, pageSize, "", "", "", "", "");
        checkRunningOrder();
    }

    /**
     * Set when the running-order query completes; onCheckOrder acts only while it is set.
     */
    private boolean flagCheckRunning = false;

    public void checkRunningOrder(){
        // The tip is hidden and hasRunning cleared before each query, so the tip reflects only
        // this query's result.
        updateUnFinishOrderTips(false);
        hasRunning = false;
        //检测是否有正在进行的订单
        OrderModel.getInstance().orderRecord("1", 1, 10, new SimpleCallBack<List<OrderRecordEntity>>() {
            @Override
            public void onSuccess(List<OrderRecordEntity> t) {
                if(t != null && (!t.isEmpty())){
                    hasRunning = true;
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The tip is decided here, once the query has completed, from whatever onSuccess
                // recorded.
                flagCheckRunning = true;
                onCheckOrder();
            }
        });
    }

    private boolean hasRunning = false;

    private void onCheckOrder() {
        if(flagCheckRunning){
            // Shows the tip if the query found orders, then resets both flags for the next check.
            updateUnFinishOrderTips(hasRunning);
            hasRunning = false;
            flagCheckRunning = false;
        }
    }

    @BindView(R.id.un_finished_order_tips)
    TextView unFinishedOrderTipView;

    @BindView(R.id.location_err_tips)
    TextView locationPermissionErrTipView;

    /**
     * Tapping the visible error tip runs the given restart action, if one was passed.
     */
    public void showPermissionErrorTip(Runnable restartLocation){
        locationPermissionErrTipView.setVisibility(View.VISIBLE);
        locationPermissionErrTipView.setOnClickListener(view -> {
            if(restartLocation != null){
                restartLocation.run();
            }
        });
    }

    public void hidePermissionErrorTip(){
        locationPermissionErrTipView.setVisibility(View.GONE);
        // Clearing the listener also drops the reference to the last restart action.
        locationPermissionErrTipView.setOnClickListener(null);
    }

    /**
     * Only a visible fragment asks for the tip, and only while the model says the empty-list
     * notice has not yet been shown.
     */
    private void checkShowNoOrderNewTip() {
        if(!isVisible()){
            return;
        }
        boolean isEmptyNoticed = MyYhdApp.getModel().isNewOrderEmptyNoticed();
        if(isEmptyNoticed){
            return;
        }
        if(requireActivity() instanceof MainActivity){
            ((MainActivity)requireActivity()).checkShowNoOrderNewTip();
        }
    }
}
