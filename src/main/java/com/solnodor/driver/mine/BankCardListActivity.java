/*
 * Shows the user's bank cards in a vertical list, or an empty panel when there are none.
 * processLogic fetches the cards with a loading dialog, and onResume fetches them again without
 * one, so the list refreshes whenever the screen comes back. The presenter answers through
 * getCardListSuccess or getCardListFailed; both hide the dialog and call notifyData to choose
 * between list and empty panel. The add action and a row tap both open EditBankCardActivity, told
 * apart by the "type" extra: 0 to add, 1 to edit with the tapped card under "bank".
 */
package com.solnodor.driver.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.widget.SuperDividerItemDecoration;
import com.solnodor.driver.R;
import com.solnodor.driver.mine.adapter.BankCardListAdapter;
import com.solnodor.driver.mine.entity.BankCardListEntity;
import com.solnodor.driver.mine.mvp.contract.BankCardListContract;
import com.solnodor.driver.mine.mvp.presenter.BankCardListPresenter;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class BankCardListActivity extends BaseMvpActivity<BankCardListContract.View, BankCardListContract.Presenter> implements BankCardListContract.View{

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.rlv_bank_card)
    RecyclerView rlvBankCard;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    /**
     * Current card list. It starts as the empty list handed to the adapter and is replaced by the
     * presenter's list on each successful fetch, which may also be null.
     */
    private List<BankCardListEntity> beanList;
    private BankCardListAdapter adapter;

    @Override
    public int getContentId() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    public BankCardListContract.Presenter createPresenter() {
        return new BankCardListPresenter();
    }

    @Override
    public BankCardListContract.View createView() {
        return this;
    }


    @Override
    protected void initWidget() {
        initAdapter();
        // The left button closes the screen. The right text opens the editor in add mode (type 0)
        // with no card attached.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                finish();
            }else if (action == CommonTitleBar.ACTION_RIGHT_TEXT){
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                gotoActivity(EditBankCardActivity.class, false,bundle);
            }
        });
    }

    @Override
    protected void processLogic() {
        getCardList(true);
    }

    /**
     * showLoading is true only for the fetch from processLogic, so the onResume refetch runs
     * silently. The result arrives later through getCardListSuccess or getCardListFailed.
     */
    private void getCardList(boolean showLoading){
        if (showLoading){
            showLoading("正在加载数据...");
        }
        mPresenter.getCardList();
    }

    private void initAdapter() {
        beanList = new ArrayList<>();
        adapter = new BankCardListAdapter(beanList);
        rlvBankCard.setLayoutManager(new LinearLayoutManager(mActivity));
        rlvBankCard.addItemDecoration(new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(mActivity)
                .setDividerColor(R.color.colorF7F7F7)
                .setOrientation(RecyclerView.VERTICAL)
                .setIsShowLastDivide(true)));
        rlvBankCard.setAdapter(adapter);
        //条目监听
        adapter.setOnItemClickListener((adapter, view, i) -> {
            // The card is read from the adapter's own data so the position matches the displayed
            // row. It is passed as Serializable with type 1 so the editor can prefill its fields.
            BankCardListEntity card = (BankCardListEntity) adapter.getData().get(i);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putSerializable("bank",card);
            gotoActivity(EditBankCardActivity.class, false,bundle);
        });
    }

    /**
     * 刷新时更新缺省状态
     */
    private void updateEmptyView(){
        // Null and empty both count as having no cards, so the empty panel replaces the list.
        if (beanList == null || beanList.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            rlvBankCard.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.GONE);
            rlvBankCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 通知刷新数据
     */
    private void notifyData(){
        updateEmptyView();
        // The visibility switch runs before this check, so a null list still shows the empty
        // panel; only the adapter update is skipped, leaving its previous rows in place.
        if (beanList == null){
            return;
        }
        adapter.setNewData(beanList);
    }

    @Override
    public void getCardListSuccess(List<BankCardListEntity> data) {
        hideLoading();
        beanList = data;
        notifyData();
    }

    @Override
    public void getCardListFailed(String msg) {
        hideLoading();
        // beanList is left untouched on failure, so notifyData shows the last loaded cards again,
        // or the empty panel if no fetch ever succeeded.
        showToast("获取银行卡列表失败");
        notifyData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen comes to the front, which picks up cards added or edited
        // in EditBankCardActivity.
        getCardList(false);
    }
}
