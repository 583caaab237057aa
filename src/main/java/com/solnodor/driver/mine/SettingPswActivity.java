/*
 * Checks that the trimmed field is not blank and passes the trimmed text to the presenter's
 * submit. The presenter reports back through submitSuccess, which shows the message it was given
 * and closes the screen. The submit button accepts one tap per two seconds, and its subscription
 * ends with the activity.
 */
package com.solnodor.driver.mine;

import android.widget.EditText;

import com.jakewharton.rxbinding2.view.RxView;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.util.utilcode.util.StringUtils;
import com.solnodor.driver.R;
import com.solnodor.driver.mine.mvp.contract.SettingPswContract;
import com.solnodor.driver.mine.mvp.presenter.SettingPswPresenter;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

import java.util.concurrent.TimeUnit;

/**
 * 设置密码: sends a new login password; it counts from the next login on.
 */
public class SettingPswActivity extends BaseMvpActivity<SettingPswContract.View, SettingPswContract.presenter> implements SettingPswContract.View {

    @Override
    public int getContentId() {
        return R.layout.setting_psw_activity;
    }

    @Override
    public SettingPswContract.presenter createPresenter() {
        return new SettingPswPresenter();
    }

    @Override
    public SettingPswContract.View createView() {
        return this;
    }

    @Override
    protected void initWidget() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        // Only the left button closes the screen; other title-bar actions are ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        EditText etPsw = findViewById(R.id.et_psw);
        // A tap within two seconds of an accepted one is dropped, e.g. taps at 0 s and 1.5 s
        // submit once, which keeps a double tap from sending twice.
        RxView.clicks(findViewById(R.id.tv_submit))
                .throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribe(o -> {
                    // Trimming makes an all-space entry count as empty. The same trimmed text is
                    // what gets sent, so leading or trailing spaces never reach the password.
                    if (StringUtils.isEmpty(etPsw.getText().toString().trim())) {
                        showToast("请输入新密码");
                        return;
                    }
                    mPresenter.submit(etPsw.getText().toString().trim());
                });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void submitSuccess(String message) {
        // The toast text comes from the presenter, not from a fixed string here.
        showToast(message);
        finish();
    }
}
