/*
 * Screen for changing the nickname. It prefills the field from the "name" extra, sends the edited
 * text to the presenter on submit, and closes when the presenter reports success.
 */
package com.solnodor.driver.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.util.utilcode.util.StringUtils;
import com.solnodor.driver.R;
import com.solnodor.driver.mine.mvp.contract.MineNickNameContract;
import com.solnodor.driver.mine.mvp.presenter.MineNickNamePresenter;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

import java.util.concurrent.TimeUnit;

public class MineNickNameActivity extends BaseMvpActivity<MineNickNameContract.View, MineNickNameContract.presenter> implements MineNickNameContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_nickname)
    EditText tvNickname;

    @Override
    public int getContentId() {
        return R.layout.mine_nickname_activity;
    }

    @Override
    public MineNickNameContract.presenter createPresenter() {
        return new MineNickNamePresenter();
    }

    @Override
    public MineNickNameContract.View createView() {
        return this;
    }

    @Override
    protected void initWidget() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the field starts empty. A missing "name" key gives a null string, which
        // setText shows as empty text.
        if (null != bundle) {
            String name = bundle.getString("name");
            tvNickname.setText(name);
        }
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                finish();
            }
        });

        // The first tap passes and further taps are ignored for two seconds. An empty nickname
        // shows a prompt and nothing is sent.
        RxView.clicks(tvSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribe(it -> {
                    if (StringUtils.isEmpty(tvNickname.getText().toString())) {
                        showToast("请填写昵称");
                        return;
                    }
                    mPresenter.submit(tvNickname.getText().toString());
                });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void submitSuccess(String message) {
        // The presenter's message is not shown; a fixed success text is shown before closing.
        showToast("修改成功");
        finish();
    }
}
