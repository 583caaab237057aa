/*
 * Form screen that adds or edits one bank card through the presenter. initWidget reads the "type"
 * and "bank" extras set by BankCardListActivity and titles the screen. In edit mode it also
 * prefills the three fields and keeps the card id. The submit button validates the fields and
 * hands them, with type and id, to addOrEditBankCard. The presenter reports success through
 * addOrEditBankCardSuccess, which closes the screen.
 */
package com.solnodor.driver.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.solnodor.driver.mine.entity.BankCardListEntity;
import com.solnodor.driver.mine.mvp.contract.EditBankCardContract;
import com.solnodor.driver.mine.mvp.presenter.EditBankCardPresenter;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 添加/编辑银行卡
 */
public class EditBankCardActivity extends BaseMvpActivity<EditBankCardContract.View, EditBankCardContract.Presenter> implements EditBankCardContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titlebar;
    @BindView(R.id.et_card_name)
    EditText etCardName;
    @BindView(R.id.tv_bank_name)
    EditText etBankName;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    /**
     * Id of the card being edited. It stays null in add mode and is passed to the presenter as it
     * is.
     */
    private String id;

    TextView addCardView;
    RecyclerView rlv;
    PopChooseCardAdapter popChooseCardAdapter;
    View contentView;
    private List<BankCardInfo> infoList;
    CustomPopWindow popWindow;
    //标记卡id
    private String cardId;
    private String def;
    /**
     * 0 means add and any other value means edit. It stays 0 when there are no extras or no "type"
     * key.
     */
    int type = 0;
    //标记编辑卡信息
    BankCardListEntity bank_info;

    @Override
    public int getContentId() {
        return R.layout.activity_edit_bank_card;
    }

    @Override
    public EditBankCardContract.Presenter createPresenter() {
        return new EditBankCardPresenter();
    }

    @Override
    public EditBankCardContract.View createView() {
        return this;
    }


    @Override
    protected void initWidget() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all the screen falls back to add mode with empty fields.
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            bank_info = (BankCardListEntity) bundle.getSerializable("bank");
        }

        titlebar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        if (type == 0) {
            titlebar.getCenterTextView().setText("添加银行卡");
        } else {
            titlebar.getCenterTextView().setText("编辑银行卡");
            // Edit mode without a "bank" extra still shows the edit title, but leaves the fields
            // empty and id null.
            if (bank_info != null) {
                etCardName.setText(bank_info.getBank_user_name());
                etBankName.setText(bank_info.getBank_name());
                etCardNum.setText(bank_info.getCard_nums());
                id = bank_info.getId();
            }
        }
        // throttleFirst passes the first tap and drops further taps for two seconds, so a double
        // tap sends one request. The subscription is composed with the activity's bindToLife
        // transformer.
        RxView.clicks(tvSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribe(it -> {
                    // Checks run in the order name, bank, card number. The first empty field shows
                    // its own prompt, and nothing is sent.
                    if (StringUtils.isEmpty(etCardName.getText().toString())) {
                        showToast("请输入姓名");
                        return;
                    }
                    if (StringUtils.isEmpty(etBankName.getText().toString())) {
                        showToast("请输入银行");
                        return;
                    }
                    if (StringUtils.isEmpty(etCardNum.getText().toString())) {
                        showToast("请输入卡号");
                        return;
                    }
                    // The text is read from the fields at submit time, so any changes made after
                    // prefilling are what get sent.
                    mPresenter.addOrEditBankCard(type, etCardName.getText().toString(), etBankName.getText().toString(), etCardNum.getText().toString(), id);
                });
    }

    @Override
    public void addOrEditBankCardSuccess() {
        // Closing returns to the caller; BankCardListActivity refetches in its onResume.
        finish();
    }

    /**
     * 弹出选择银行卡窗口
     */
    private void initCardPop() {
        if (null == contentView) {
            contentView = LayoutInflater.from(this).inflate(R.layout.pop_choose_bank_card, null);
            rlv = contentView.findViewById(R.id.rlv_card_list);
            tvType = contentView.findViewById(R.id.tv_type);
            addCardView = contentView.findViewById(R.id.addCardView);
            addCardView.setOnClickListener(v -> {
                gotoActivity(EditBankCardActivity.class);
            });
            changeState();
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity);
            rlv.setLayoutManager(layoutManager);
            popChooseCardAdapter = new PopChooseCardAdapter(infoList);
            rlv.addItemDecoration(new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(mActivity)
                    .setDividerColor(R.color.colorF7F7F7)
                    .setOrientation(RecyclerView.VERTICAL)
                    .setIsShowLastDivide(true)));
            rlv.setAdapter(popChooseCardAdapter);
            popChooseCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    popChooseCardAdapter.changeState(position);
                    changeCard(position);
                    popWindow.dismiss();
                }
            });
        } else {
            popChooseCardAdapter.setNewData(infoList);
        }

        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)
                .setAnimationStyle(R.style.pop_bottom_anim)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(llLayout, Gravity.BOTTOM, 0, 0);
    }

    TextView tvType;

    private void changeCard(int position) {
        cardId = infoList.get(position).getId();
    }

    private void changeState() {
        tvType.setText("请选择银行");
        tvType.setVisibility(View.VISIBLE);
        addCardView.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {

    }

}
