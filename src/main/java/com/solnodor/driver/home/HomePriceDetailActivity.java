/*
 * Displays an order's price breakdown: a total, a distance note, line items and a description.
 * processLogic asks the presenter for the order named by order_id, and the presenter answers
 * through setData, which also records the order's city. The title bar's right text opens
 * ChargesActivity for that city, and the left button closes the screen.
 */
package com.solnodor.driver.home;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.solnodor.driver.R;
import com.solnodor.driver.home.adapter.PriceDetailAdapter;
import com.solnodor.driver.home.entity.PriceDetailEntity;
import com.solnodor.driver.home.mvp.contract.HomePriceDetailContract;
import com.solnodor.driver.home.mvp.presenter.PriceDetailPresenter;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

@Route(path = "/order/priceDetailActivity")
public class HomePriceDetailActivity extends BaseMvpActivity<HomePriceDetailContract.PriceDetailView, HomePriceDetailContract.PriceDetailPresenter> implements HomePriceDetailContract.PriceDetailView {

    /**
     * Public so the route injector can assign it directly; it stays null when the route carries no
     * order_id.
     */
    @Autowired(name = "order_id")
    public String order_id;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private PriceDetailAdapter mAdapter;
    /**
     * Null until setData runs, so opening the charges screen before then passes a null city.
     */
    private String defaultCity;

    @Override
    protected void initWidget() {
        initAdapter();
        // Other title bar actions are ignored.
        titleBar.setListener((view, action, name) -> {
            if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                Intent intent = new Intent(HomePriceDetailActivity.this, ChargesActivity.class);
                intent.putExtra("city", defaultCity);
                startActivity(intent);
            } else if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }

        });
    }

    @Override
    protected void processLogic() {
        // Relies on order_id already being set when this runs.
        mPresenter.getData(order_id);
    }

    private void initAdapter() {
        // Starts empty; setData replaces its contents with the order's line items.
        mAdapter = new PriceDetailAdapter(new ArrayList<>());
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void setData(PriceDetailEntity bean) {
        defaultCity = bean.getCity();
        tvPrice.setText(bean.getMoney());
        // Wraps the description in parentheses: a desc of X shows as (X).
        tvMileage.setText("(" + bean.getDesc() + ")");
        mAdapter.setNewData(bean.getList());
        tvDescription.setText(bean.getNote());
    }

    @Override
    public HomePriceDetailContract.PriceDetailPresenter createPresenter() {
        return new PriceDetailPresenter();
    }

    @Override
    public HomePriceDetailContract.PriceDetailView createView() {
        return this;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_main_price_detail;
    }
}
