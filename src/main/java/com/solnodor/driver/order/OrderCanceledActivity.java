/*
 * Shows a canceled order. processLogic fetches it through OrderModel by the "order_id" extra and
 * fills the time, order number, car type, remark and point list. There is no presenter, and the
 * single request has no error handling here, so the fields stay empty on failure.
 */
package com.solnodor.driver.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.R;
import com.solnodor.driver.order.adapter.OrderDetailExpressAdapter;
import com.solnodor.driver.order.entity.OrderDetailEntity;
import com.solnodor.driver.order.mvp.OrderModel;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.zhouyou.http.callback.SimpleCallBack;

import java.util.ArrayList;

/**
 * A canceled order: time, number, points, car type and remark, loaded by the "order_id" extra
 * (an order sn).
 */
public class OrderCanceledActivity extends BaseMvpActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.rl_car_type)
    RelativeLayout rlCarType;
    @BindView(R.id.v_line2)
    View vLine2;

    private OrderDetailExpressAdapter mAdapter;

    @Override
    public int getContentId() {
        return R.layout.order_canceled_activity;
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
        // Any title bar action finishes the screen, not just the left button.
        titleBar.setListener((view, action, extra) -> finish());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // CANCELED_TYPE is passed so the adapter uses its canceled-order row style for the points.
        mAdapter = new OrderDetailExpressAdapter(new ArrayList<>(), OrderDetailExpressAdapter.CANCELED_TYPE);
        rvList.setAdapter(mAdapter);
    }

    @Override
    protected void processLogic() {
        // The extra goes to OrderModel exactly as read, so a missing "order_id" is sent as null.
        OrderModel.getInstance().orderDetail(getIntent().getStringExtra("order_id"), new SimpleCallBack<OrderDetailEntity>() {
            @Override
            public void onSuccess(OrderDetailEntity entity) {
                tvTime.setText(entity.getUse_time());
                tvOrderSn.setText(entity.getOrder_sn());
                // The order's points replace the adapter's empty starting list.
                mAdapter.setNewData(entity.getPoint());
                // No car type hides its row and the line under it.
                if (TextUtils.isEmpty(entity.getCar_type())) {
                    // The row and line stay hidden for the screen's whole life, since nothing
                    // makes them visible again.
                    rlCarType.setVisibility(View.GONE);
                    vLine2.setVisibility(View.GONE);
                } else {
                    tvCarType.setText(entity.getCar_type());
                }
                // The notes are joined with no separator, so ["a","b"] shows as "ab", and an empty
                // note list shows as an empty text.
                tvMark.setText(TextUtils.join("", entity.getNote()));
            }
        });
    }
}
