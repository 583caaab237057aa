/*
 * Customer-service screen without a presenter. It wires the title bar and five clickable views,
 * each limited to one click per second, and sets the service number label. Each of the five opens
 * SettingPswActivity.
 */
package com.solnodor.driver.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

import java.util.concurrent.TimeUnit;

public class ServiceActivity extends BaseMvpActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.ll_call_car)
    LinearLayout llCallCar;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.ll_after_sale)
    LinearLayout llAfterSale;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.tv_service_mobile)
    TextView tvServiceMobile;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_oline)
    ImageView ivOline;

    @Override
    protected void initWidget() {
        // Action 2 closes the screen.
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        // throttleFirst passes the first click and drops others in the next second, so a double
        // tap opens a single screen.
        RxView.clicks(llCallCar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribe(o -> {
                    gotoActivity(SettingPswActivity.class);
                });
        RxView.clicks(llMoney)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribe(o -> {
                    gotoActivity(SettingPswActivity.class);
                });
        RxView.clicks(llAfterSale)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribe(o -> {
                    gotoActivity(SettingPswActivity.class);
                });
        RxView.clicks(llOther)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribe(o -> {
                    gotoActivity(SettingPswActivity.class);
                });
        RxView.clicks(ivOline)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribe(o -> {
                    gotoActivity(SettingPswActivity.class);
                });
        // The label is a fixed string set once here and is not loaded from the server.
        tvServiceMobile.setText("400-0000000000");
    }

    @Override
    protected void processLogic() {

    }

    /**
     * No MVP pair is used: both factories return null, and nothing in this class reads mPresenter.
     */
    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public int getContentId() {
        return R.layout.service_activity;
    }
}
