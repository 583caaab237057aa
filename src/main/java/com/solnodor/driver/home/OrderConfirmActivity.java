/*
 * Order-confirmation screen built on the MVP base class, with an OrderConfirmPresenter as
 * presenter and the activity itself as the view. initWidget wires the title bar to close the
 * screen and the OK button to open a payment popup.
 */
package com.solnodor.driver.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.solnodor.driver.R;
import com.solnodor.driver.home.mvp.contract.OrderConfirmContract;
import com.solnodor.driver.home.mvp.presenter.OrderConfirmPresenter;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.solnodor.driver.widget.PaymentPopup;

public class OrderConfirmActivity extends BaseMvpActivity<OrderConfirmContract.OrderConfirmView, OrderConfirmContract.OrderConfirmPresenter> implements OrderConfirmContract.OrderConfirmView {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_house_num)
    TextView etHouseNum;
    @BindView(R.id.tv_contract)
    EditText tvContract;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_contract_book)
    TextView tvContractBook;
    @BindView(R.id.tv_extra)
    TextView tvExtra;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.et_input_mark)
    EditText etInputMark;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.cb_ok)
    CheckBox cbOk;
    @BindView(R.id.tv_read_service)
    TextView tvReadService;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_price_detail)
    TextView tvPriceDetail;
    public static final int FROM_ORDER_CONFIRM = 0;

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initWidget() {
        // Any title bar action finishes the activity, whatever its kind or text.
        titleBar.setListener((v, action, text) -> finish());

        tvExtra.setOnClickListener(v -> {

        });

        tvPriceDetail.setOnClickListener(v -> {
            //价格明细

        });

        // A new PaymentPopup is built on every tap, anchored to the OK button.
        tvOk.setOnClickListener(v -> new PaymentPopup().init(getContext(), tvOk));
    }

    @Override
    public int getContentId() {
        return R.layout.home_confirm_order;
    }

    /**
     * These two factories supply the MVP pair named in the class's type parameters. createView
     * returns this activity as the view.
     */
    @Override
    public OrderConfirmContract.OrderConfirmPresenter createPresenter() {
        return new OrderConfirmPresenter();
    }

    @Override
    public OrderConfirmContract.OrderConfirmView createView() {
        return this;
    }

    @Override
    public void setData() {

    }

    @Override
    public void payResult() {

    }
}
