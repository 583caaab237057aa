/*
 * Withdrawal screen: it shows the balance and a payout card, checks the input, and passes the
 * amount with the chosen card id to the presenter. processLogic and every onResume ask the
 * presenter for info. getInfoSuccess stores the entity and its card list, and notifyView shows the
 * balance and selects the first card. Tapping the card row opens a bottom pop-up, and a tapped
 * position there goes to changeCard, which updates the label and cardId. After a successful
 * request the info is reloaded and the record list opens.
 */
package com.solnodor.driver.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.util.utilcode.util.StringUtils;
import com.lm.component_base.widget.CustomPopWindow;
import com.lm.component_base.widget.SuperDividerItemDecoration;
import com.solnodor.driver.R;
import com.solnodor.driver.mine.adapter.PopChooseCardAdapter;
import com.solnodor.driver.mine.entity.BankCardInfo;
import com.solnodor.driver.mine.entity.PutForwardEntity;
import com.solnodor.driver.mine.mvp.contract.PutForwardContract;
import com.solnodor.driver.mine.mvp.presenter.PutForwardPresenter;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 提现
 */
public class PutForwardActivity extends BaseMvpActivity<PutForwardContract.View, PutForwardContract.Presenter> implements PutForwardContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_take_money)
    EditText etTakeMoney;
    @BindView(R.id.tv_take_all)
    TextView tvTakeAll;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.tv_put_forward)
    TextView tvPutForward;
    @BindView(R.id.ll_choose_card)
    LinearLayout llChooseCard;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    @BindView(R.id.tv_money_label)
    TextView tvMoneyLabel;

    /**
     * Holds an empty entity until getInfoSuccess replaces it, so the take-all handler has an
     * object to read before the first reply arrives.
     */
    private PutForwardEntity bean;
    /**
     * Cards shown in the pop-up. Every getInfoSuccess replaces this with the entity's own list
     * object.
     */
    private List<BankCardInfo> infoList;
    /**
     * Id of the card sent with a withdrawal. An empty value means no card is chosen, and the
     * submit handler rejects it.
     */
    private String cardId = "";

    /**
     * These pop-up views are created on the first initCardPop and reused on later calls.
     */
    RecyclerView rlv;
    PopChooseCardAdapter popChooseCardAdapter;

    CustomPopWindow popWindow;
    View contentView;
    View addCardView;
    TextView tvType;

    @Override
    public PutForwardContract.Presenter createPresenter() {
        return new PutForwardPresenter();
    }

    @Override
    protected void initWidget() {
        // Action 2 closes the screen and action 3 opens the bank card list.
        titlebar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            } else if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                gotoActivity(BankCardListActivity.class);
            }
        });

        RxView.clicks(tvTakeAll)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribe(o -> {
                    // Copies the balance string from bean into the amount field as it stands.
                    etTakeMoney.setText(bean.getMoney());
                });
        RxView.clicks(llChooseCard)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribe(o -> {
                    initCardPop();
                });
        // throttleFirst passes the first click and drops the others in the next 2 seconds, so a
        // fast double tap sends one request. The handler needs a card id and non-empty amount
        // text, and it sends the trimmed text.
        RxView.clicks(tvPutForward)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribe(o -> {
                    if(StringUtils.isEmpty(cardId)){
                        showToast("请选择银行卡");
                        return;
                    }
                    if(StringUtils.isEmpty(etTakeMoney.getText().toString())){
                        showToast("请填写提现金额");
                        return;
                    }
                    mPresenter.putForward(etTakeMoney.getText().toString().trim(),cardId);
                });
    }

    @Override
    protected void processLogic() {
        bean = new PutForwardEntity();
        infoList = new ArrayList<>();
        mPresenter.getInfo();
    }

    @Override
    public void getInfoSuccess(PutForwardEntity bean) {
        this.bean = bean;
        // After this, infoList and bean.getBank_list() are the same list, so the pop-up positions
        // and changeCard's lookups refer to the same entries.
        this.infoList = bean.getBank_list() ;
        notifyView();
    }

    /**
     * This runs after every info reply, so the first card becomes the selection again each time
     * and replaces a card picked earlier in the pop-up.
     */
    private void notifyView() {
        tvMoney.setText(bean.getMoney());
        if (infoList.size() > 0) {
            String card_nums = infoList.get(0).getCard_nums();
            // Example: for 6222021234567890 (16 characters), subSequence(4, 12) is 02123456, and
            // replacing it gives 6222******7890 after the bank name.
            if (card_nums.length() > 10) {
                tvBankCard.setText(infoList.get(0).getBank_name() + card_nums.replace(card_nums.subSequence(4, card_nums.length() - 4), "******"));
            } else {
                tvBankCard.setText(infoList.get(0).getBank_name());
            }
            cardId = infoList.get(0).getId();
            infoList.get(0).setIs_def(1);
            infoList.get(0).setChecked(true);
        } else {
            // With no cards, only the prompt text changes and cardId keeps whatever value it had
            // before.
            tvBankCard.setText("请添加银行卡");
        }

    }

    @Override
    public void putForwardSuccess() {
        showToast("提现申请已提交，请等待打款");
        // Reloads the balance and cards before the record list opens.
        mPresenter.getInfo();
        gotoActivity(PutForwardRecordListActivity.class);
    }

    /**
     * The window is built and shown again on each call, but its content view, list and adapter are
     * made only once. On later calls the adapter gets the current infoList, because getInfoSuccess
     * may have swapped in a new list object since the adapter was created.
     */
    private void initCardPop() {
        if (contentView == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.pop_choose_bank_card, null);
            rlv = contentView.findViewById(R.id.rlv_card_list);
            tvType = contentView.findViewById(R.id.tv_type);
            addCardView = contentView.findViewById(R.id.addCardView);
            // Closes the pop-up and opens EditBankCardActivity with type 0. On return, onResume
            // reloads the cards.
            addCardView.setOnClickListener(view -> {
                popWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                gotoActivity(EditBankCardActivity.class, false, bundle);
            });
            changeState();
            rlv.setLayoutManager(new LinearLayoutManager(mActivity));
            popChooseCardAdapter = new PopChooseCardAdapter(infoList);
            rlv.addItemDecoration(new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(mActivity)
                    .setDividerColor(R.color.colorF7F7F7)
                    .setOrientation(RecyclerView.VERTICAL)
                    .setIsShowLastDivide(true)));
            rlv.setAdapter(popChooseCardAdapter);
            popChooseCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Marks the tapped card as default and updates the adapter's state. changeCard
                    // then sets the label and cardId before the pop-up closes.
                    infoList.get(position).setIs_def(1);
                    popChooseCardAdapter.changeState(position);
                    changeCard(position);
                    popWindow.dismiss();
                }
            });

        } else {
            changeState();
            popChooseCardAdapter.setNewData(infoList);
        }
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setAnimationStyle(R.style.pop_bottom_anim)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(llLayout, Gravity.BOTTOM, 0, 0);
    }

    private void changeCard(int position) {
        // As in notifyView, only numbers longer than 10 characters get their middle masked; a
        // shorter one shows the bank name alone.
        String card_nums = bean.getBank_list().get(position).getCard_nums();
        cardId = bean.getBank_list().get(position).getId();
        if (card_nums.length() > 10) {
            tvBankCard.setText(bean.getBank_list().get(position).getBank_name() + card_nums.replace(card_nums.subSequence(4, card_nums.length() - 4), "******"));
        } else {
            tvBankCard.setText(bean.getBank_list().get(position).getBank_name());
        }
    }

    /**
     * With cards, the heading shows and the add-card row hides. With none it is the other way
     * round, so an empty list offers only adding a card.
     */
    private void changeState() {
        tvType.setText("选择到账银行卡");
        tvType.setVisibility(infoList.size() > 0 ? View.VISIBLE : View.GONE);
        addCardView.setVisibility(infoList.size() > 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example from adding a card, so the balance and
        // cards are fresh. Each reply resets the selection through notifyView.
        mPresenter.getInfo();
    }

    @Override
    public PutForwardContract.View createView() {
        return this;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_put_forward;
    }
}
