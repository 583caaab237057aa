/*
 * Form screen that sends a name and a second identifying field to the presenter. It closes once
 * the presenter reports success, showing the message the presenter returns. Nothing is loaded up
 * front, so processLogic is empty and both fields start blank.
 */
package com.solnodor.driver.mine;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.util.utilcode.util.StringUtils;
import com.solnodor.driver.R;
import com.solnodor.driver.mine.mvp.contract.MineInfoContract;
import com.solnodor.driver.mine.mvp.presenter.MineInfoPresenter;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

import java.util.concurrent.TimeUnit;

public class MineInfoActivity extends BaseMvpActivity<MineInfoContract.View, MineInfoContract.presenter> implements MineInfoContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_id)
    EditText tvId;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    public int getContentId() {
        return R.layout.mine_info_activity;
    }

    @Override
    public MineInfoContract.presenter createPresenter() {
        return new MineInfoPresenter();
    }

    @Override
    public MineInfoContract.View createView() {
        return this;
    }

    @Override
    protected void initWidget() {
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                finish();
            }
        });
        // Taps within two seconds of an accepted tap are dropped. A submit needs both fields
        // non-empty; otherwise one shared prompt is shown and nothing is sent.
        RxView.clicks(tvSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribe(it -> {
                    if (StringUtils.isEmpty(tvName.getText().toString())
                            || StringUtils.isEmpty(tvId.getText().toString())) {
                        showToast("请填写信息完整后再提交");
                        return;
                    }
                    mPresenter.submit(tvName.getText().toString(), tvId.getText().toString());
                });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void submitSuccess(String message) {
        // The presenter's own message is shown before the screen closes.
        showToast(message);
        finish();
    }
}
