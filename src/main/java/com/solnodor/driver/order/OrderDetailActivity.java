/*
 * Shows one order to the driver and lets the driver move it to its next step. The injected
 * order_id goes to the presenter in processLogic, and the presenter answers through the view
 * callbacks. setData fills the main fields and picks the action button's step, while
 * setAddressData, setExpressData, setOrderMoneyData, setDriversData and setConfirmImageData feed
 * the lists, the contact and the proof images. initWidget wires the title bar, call and
 * price-detail clicks. initAdapter has to run before getData so the list callbacks find their
 * adapters.
 */
package com.solnodor.driver.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lm.component_base.base.adapter.ImageAdapter;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.helper.ImageLoaderHelper;
import com.solnodor.driver.R;
import com.solnodor.driver.home.entity.AddressItemEntity;
import com.solnodor.driver.order.adapter.OrderDetailExpressAdapter;
import com.solnodor.driver.order.adapter.OrderMoneyDetailAdapter;
import com.solnodor.driver.order.entity.OrderDetailEntity;
import com.solnodor.driver.order.mvp.contract.OrderDetailContract;
import com.solnodor.driver.order.mvp.presenter.OrderDetailPresenter;
import com.solnodor.driver.perm.PermissionTipUtils;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/order/dataActivity")
public class OrderDetailActivity extends BaseMvpActivity<OrderDetailContract.OrderDetailView, OrderDetailContract.OrderDetailPresenter> implements OrderDetailContract.OrderDetailView {

    /**
     * Filled from the "order_id" intent extra by ARouter injection. It is used to load the order,
     * to confirm steps and to open the price-detail and certification screens.
     */
    @Autowired
    public String order_id;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.iv_express)
    View ivExpress;

    @BindView(R.id.rv_express_detail)
    RecyclerView rvExpressDetail;

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;

    @BindView(R.id.rv_address)
    RecyclerView rvAddress;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_call)
    ImageView ivCall;

    @BindView(R.id.rv_money)
    RecyclerView rvMoney;

    @BindView(R.id.tv_price_detail)
    TextView tvPriceDetail;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_status_desc)
    TextView tvStatusDesc;

    @BindView(R.id.tv_appointment)
    TextView tvAppointment;

    @BindView(R.id.tv_mark)
    TextView tvMark;

    @BindView(R.id.tv_weight)
    TextView tvWeight;

    @BindView(R.id.tv_specification)
    TextView tvSpecification;

    @BindView(R.id.tv_need_type)
    TextView tvNeedType;

    @BindView(R.id.rl_need_type)
    RelativeLayout rlNeedType;

    @BindView(R.id.tv_extra_demand)
    TextView tvExtra;

    @BindView(R.id.tv_insurance)
    TextView tvInsurance;

    @BindView(R.id.tv_1)
    TextView tv1;

    @BindView(R.id.tv_charge)
    TextView tvCharge;

    @BindView(R.id.ll_button_ok)
    LinearLayout llButtonOk;

    @BindView(R.id.rv_confirm_image)
    RecyclerView rvConfirmImage;

    @BindView(R.id.ll_real_money)
    LinearLayout realMoneyLl;

    @BindView(R.id.tv_real_order_money)
    TextView realOrderMoney;

    /**
     * The express route adapter, created once in initAdapter. The presenter callbacks replace its
     * rows rather than creating a new adapter.
     */
    private OrderDetailExpressAdapter mExpressAdapter;
    /**
     * Same adapter class as mExpressAdapter, told apart only by ORDERS_DETAIL_TYPE. setData also
     * hands it the order distance.
     */
    private OrderDetailExpressAdapter mAddressAdapter;
    private OrderMoneyDetailAdapter mMoneyDetailAdapter;
    /**
     * The number the call button dials. Only setDriversData assigns it, and it is read when the
     * call fires.
     */
    private String contactPhone;


    @Override
    protected void initWidget() {
        // Any title bar action closes the screen, whatever the action or extra.
        titleBar.setListener((view, action, extra) -> finish());

        // Dialling waits for the call-permission flow to succeed. The tel: URI is built at that
        // moment from the latest contactPhone.
        findViewById(R.id.layout_phone).setOnClickListener(v -> PermissionTipUtils.showCallPermissionTips(rxPermissions, () -> {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + contactPhone);
            intent.setData(data);
            startActivity(intent);
        }, OrderDetailActivity.this, titleBar));
        // Opens the fee breakdown for the same order by passing order_id along under the same key.
        tvPriceDetail.setOnClickListener(v -> {
            ARouter.getInstance().build("/order/priceDetailActivity").withString("order_id", order_id).navigation();
        });
    }

    @Override
    protected void processLogic() {
        // Adapters must exist before the request, since the presenter's callbacks call setNewData
        // on them.
        initAdapter();
        mPresenter.getData(order_id);
    }

    private void initAdapter() {
        rvExpressDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        mExpressAdapter = new OrderDetailExpressAdapter(new ArrayList<>(), OrderDetailExpressAdapter.EXPRESS_TYPE);
        rvExpressDetail.setAdapter(mExpressAdapter);

        rvAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        mAddressAdapter = new OrderDetailExpressAdapter(new ArrayList<>(), OrderDetailExpressAdapter.ORDERS_DETAIL_TYPE);
        rvAddress.setAdapter(mAddressAdapter);

        rvMoney.setLayoutManager(new LinearLayoutManager(getContext()));
        mMoneyDetailAdapter = new OrderMoneyDetailAdapter(new ArrayList<>());
        rvMoney.setAdapter(mMoneyDetailAdapter);
    }

    @Override
    public OrderDetailContract.OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }


    @Override
    public int getContentId() {
        return R.layout.order_detail_activity;
    }

    @Override
    public void setData(OrderDetailEntity entity) {
        // 实际运费
        if(TextUtils.isEmpty(entity.getDriver_money())) {
            // An empty driver_money hides the whole actual-freight row instead of showing a blank
            // value.
            realMoneyLl.setVisibility(View.GONE);
        } else {
            realMoneyLl.setVisibility(View.VISIBLE);
            realOrderMoney.setText(entity.getDriver_money());
        }
        mAddressAdapter.setDistance(entity.getDistance());
        tvAppointment.setText(entity.getUse_time());
        StringBuilder mark = new StringBuilder();
        // Note fragments are joined with no separator, so ["fragile", "urgent"] shows as
        // "fragileurgent". An empty list gives an empty text, which falls back to the placeholder
        // message below.
        for (String s : entity.getNote()) {
            mark.append(s);
        }
        String markText = mark.toString();
        if(TextUtils.isEmpty(markText)) {
            markText = "用户没有留下备注";
        }
        tvMark.setText(markText);
        tvMark.setText(markText);
        tvWeight.setText(entity.getWeight());
        tvSpecification.setText(entity.getSpec());
        // Without a car type the row is hidden. With one, only the text is set, so the row keeps
        // the visibility it already has.
        if(TextUtils.isEmpty(entity.getCar_type())) {
            rlNeedType.setVisibility(View.GONE);
        } else {
            tvNeedType.setText(entity.getCar_type());
        }
        tvExtra.setText(entity.getExtra_demand());
        tvInsurance.setText(entity.getSafe());
        // Avatar and nickname come from the contact here. setDriversData sets the same views, so
        // whichever of the two runs last wins.
        ImageLoaderHelper.getInstance().load(getContext(), entity.getContact_people().getAvatar(), ivAvatar);
        tvTitle.setText(entity.getContact_people().getNick_name());
        // One-price orders show one_mouthful_prices after a yuan sign, so 120 shows as ￥120. Other
        // orders show getMoney unchanged.
        if(entity.isOneMouthfulOrder()) {
            tvCharge.setText("￥" + entity.one_mouthful_prices);
        } else {
            tvCharge.setText(entity.getMoney());
        }
        // btn picks the next step. Values 1 to 3 send that step number to confirm with no images
        // and close the screen. Value 4 opens the certification screen instead. Value 5 hides the
        // button. Any other value leaves the button as the layout has it, with no click handler
        // set here.
        int btn = entity.getBtn();
        switch (btn) {
            case 1:
                tvStatus.setText("确认到达发货地");
                // Step 1 has no description text, so its line is hidden.
                tvStatusDesc.setVisibility(View.GONE);
                llButtonOk.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
                llButtonOk.setOnClickListener(v -> {
                    mPresenter.confirm(1, order_id, new ArrayList<>());
                    finish();
                });
                break;
            case 2:
                tvStatus.setText("确认装货");
                tvStatusDesc.setText(R.string.status_desc_2);
                llButtonOk.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
                llButtonOk.setOnClickListener(v -> {
                    mPresenter.confirm(2, order_id, new ArrayList<>());
                    finish();
                });
                break;
            case 3:
                tvStatus.setText("确认到达最终目的地");
                tvStatusDesc.setText(R.string.status_desc_3);
                llButtonOk.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
                llButtonOk.setOnClickListener(v -> {
                    mPresenter.confirm(3, order_id, new ArrayList<>());
                    finish();
                });
                break;
            case 4:
                tvStatus.setText("确认完成");
                tvStatusDesc.setText(R.string.status_desc_4);
                llButtonOk.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
                llButtonOk.setOnClickListener(v -> {
                    ARouter.getInstance()
                            .build("/order/confirmCertificationActivity")
                            .withString("order_id", order_id)
                            .navigation();
                    // The screen is finished right after certification is started, so leaving
                    // certification does not return here.
                    finish();
                });
                break;
            case 5:
                llButtonOk.setVisibility(View.GONE);
                break;
        }
        // The listener keeps this entity. When btn is 5 it opens the delivery-state summary; for
        // any other value it asks for navigation permission and then opens the route screen with
        // the order's points.
        ivExpress.setOnClickListener(v -> {
            if (entity.getBtn() == 5) {
                Intent intent = new Intent(OrderDetailActivity.this, OrderDeliveryStateActivity.class);
                intent.putExtra("contactName", entity.getContact_people().getNick_name());
                intent.putExtra("phoneNumber",entity.getContact_people().getMobile());
                intent.putExtra("orderState", entity.state);
                intent.putExtra("startAddress", entity.getStart());
                intent.putExtra("endAddress", entity.getEnd());
                intent.putExtra("orderSn", entity.getOrder_sn());
                intent.putExtra("orderStartTime",entity.getOrderStartTime());
                intent.putExtra("orderEndTime",entity.getOrderEndTime());
                startActivity(intent);
            } else {
                PermissionTipUtils.showNaviPermissionTips(rxPermissions, () -> {
                    Intent intent = new Intent(OrderDetailActivity.this, OrderNavigationActivity.class);
                    // The cast requires getPoint to return an ArrayList whose items are
                    // Parcelable, otherwise it throws ClassCastException.
                    intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) entity.getPoint());
                    intent.putExtra("avatar", entity.getContact_people().getAvatar());
                    intent.putExtra("nick_name", entity.getContact_people().getNick_name());
                    intent.putExtra("mobile", entity.getContact_people().getMobile());
                    intent.putExtra("orderSn", entity.getOrder_sn());
                    intent.putExtra("isOrderFinished", entity.getBtn() == 5);
                    intent.putExtra("orderState",entity.state);
                    startActivity(intent);
                }, OrderDetailActivity.this, titleBar, null);
            }
        });
    }

    @Override
    public void setAddressData(List<AddressItemEntity> data, String orderNum) {
        // Replaces the address rows and shows the order number that arrives with them.
        mAddressAdapter.setNewData(data);
        tvOrderNum.setText(orderNum);
    }

    @Override
    public void setDriversData(OrderDetailEntity.ContactPeopleBean info) {
        // Overrides the avatar and name set by setData and stores the phone used by the call
        // button.
        ImageLoaderHelper.getInstance().load(getContext(), info.getAvatar(), ivAvatar);
        tvTitle.setText(info.getNick_name());
        contactPhone = info.getMobile();
    }

    @Override
    public void setOrderMoneyData(List<OrderDetailEntity.MoneyListBean> data) {
        mMoneyDetailAdapter.setNewData(data);
    }

    @Override
    public void setConfirmImageData(List<String> data) {
        // An empty list returns early and leaves the grid's visibility as it was. Otherwise each
        // call installs a four-column grid with a fresh ImageAdapter.
        if(data.size() <= 0) {
            return;
        }
        rvConfirmImage.setVisibility(View.VISIBLE);
        rvConfirmImage.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ImageAdapter imageAdapter = new ImageAdapter(data);
        rvConfirmImage.setAdapter(imageAdapter);
    }

    @Override
    public void setExpressData(List<AddressItemEntity> data) {
        // Replaces the rows of the express route list in place.
        mExpressAdapter.setNewData(data);
    }


    @Override
    public OrderDetailContract.OrderDetailView createView() {
        // The activity serves as its own view for the presenter.
        return this;
    }

}
