/*
 * Shows the user's car: the title bar's back button closes the screen, and processLogic asks
 * MineModel for the car data and fills in the image and plate number. No presenter is used, and
 * the request's callback writes to the views directly.
 */
package com.solnodor.driver.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.lm.component_base.helper.ImageLoaderHelper;
import com.lm.component_base.util.utilcode.util.StringUtils;
import com.solnodor.driver.R;
import com.solnodor.driver.mine.entity.MyCarEntity;
import com.solnodor.driver.mine.mvp.model.MineModel;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * No presenter or view contract, so the raw base class is used.
 */
public class MyCarActivity extends BaseMvpActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;


    /**
     * Returns null, so there is no presenter and mPresenter must not be used.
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
        return R.layout.my_car_activity;
    }

    /**
     * Only the back action is wired, because the screen has no other controls.
     */
    @Override
    protected void initWidget() {
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        // An error is shown; the layout's default image and text stay.
        MineModel.getInstance().myCar(new SimpleCallBack<MyCarEntity>() {
            @Override
            public void onError(ApiException e) {
                // Assumes the exception is non-null, unlike the settings screen's callbacks.
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(MyCarEntity response) {
                // An empty image URL is skipped, so the layout's default image stays.
                if (!StringUtils.isEmpty(response.getCar_img())) {
                    ImageLoaderHelper.getInstance().load(mActivity, response.getCar_img(), ivCar);
                }
                // The number is set even when it is empty, which replaces any placeholder text.
                tvCarNum.setText(response.getCar_number());
            }
        });
    }
}
