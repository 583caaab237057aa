/*
 * The first panel's fields go to the presenter's verification call, and the presenter answers
 * through stepVerification, which swaps the first panel for the second. The second panel's submit
 * sends all five values through modify, and stepModify closes the screen once the change succeeds.
 * The code button sends a code request and starts a countdown on its own label. The timer it
 * returns is kept so onDestroy can stop it.
 */
package com.solnodor.driver.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.solnodor.driver.R;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.login.mvp.contract.LoginContract;
import com.solnodor.driver.login.mvp.presenter.ForgetAndModifyPresenter;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.solnodor.driver.util.CountDownUtil;

/**
 * Forgotten password in two stages: phone, code and ID number are verified, then the new password
 * is entered twice.
 */
public class ForgotPassActivity extends BaseMvpActivity<LoginContract.ForgetAndModifyView, LoginContract.ForgetAndModifyPresenter> implements LoginContract.ForgetAndModifyView {

    private EditText etPhone;
    private EditText etCode;
    private EditText etIdNum;
    private EditText etPwd;
    private EditText etConfirmPwd;
    private TextView tvGetCode;
    private View llStepOne;
    private View llStepTwo;
    /**
     * Set only after the code button passes its phone check. It stays null if no code was asked
     * for, and onDestroy tests for that.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void initWidget() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setListener((v, action, extra) -> finish());
        etPhone = findViewById(R.id.et_forget_phone);
        etCode = findViewById(R.id.et_forget_code);
        etIdNum = findViewById(R.id.et_forget_id_num);
        etPwd = findViewById(R.id.et_forget_pwd);
        etConfirmPwd = findViewById(R.id.et_forget_confirm_pwd);
        tvGetCode = findViewById(R.id.tv_forget_get_code);
        llStepOne = findViewById(R.id.ll_step_one);
        llStepTwo = findViewById(R.id.ll_step_two);
        tvGetCode.setOnClickListener(v -> {
            String phone = etPhone.getText().toString();
            // An accepted phone is exactly 11 characters starting with 1, e.g. "13800000000".
            // "1380000" (too short) or "23800000000" (wrong first digit) gets the toast and no
            // request.
            if (phone.length() != 11 || !phone.startsWith("1")) {
                showToast("请先输入手机号");
                return;
            }
            mPresenter.getCode(phone, UtilsModel.CODE_TYPE_FORGET_OR_MODIFY);
            // The countdown starts as soon as the request is sent, without waiting for the answer,
            // with 获取验证码 as the text handed to it.
            mCountDownTimer = CountDownUtil.getInstance().countDownTimer(tvGetCode, "获取验证码");
        });
        findViewById(R.id.tv_forget_next).setOnClickListener(v -> {
            // Only emptiness is checked here. The code button's phone-format test is not repeated,
            // so any non-empty values go to verification.
            if (TextUtils.isEmpty(etPhone.getText()) || TextUtils.isEmpty(etCode.getText())
                    || TextUtils.isEmpty(etIdNum.getText())) {
                showToast("请填写手机号、验证码和身份证号");
                return;
            }
            mPresenter.verification(etPhone.getText().toString(), etCode.getText().toString(),
                    etIdNum.getText().toString());
        });
        findViewById(R.id.tv_forget_submit).setOnClickListener(v -> {
            String pwd = etPwd.getText().toString();
            // An empty first password is refused even when the confirmation is empty too. No other
            // rule on the password is applied here.
            if (TextUtils.isEmpty(pwd) || !pwd.equals(etConfirmPwd.getText().toString())) {
                showToast("两次密码输入不一致");
                return;
            }
            // Phone, code and ID number are read again from the first panel's fields, which keep
            // their text while hidden. The confirmation is sent alongside the password.
            mPresenter.modify(etPhone.getText().toString(), etCode.getText().toString(),
                    etIdNum.getText().toString(), pwd, etConfirmPwd.getText().toString());
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void stepVerification() {
        // Called by the presenter after verification succeeds. GONE only hides step one, so its
        // fields still hold what modify reads later.
        llStepOne.setVisibility(View.GONE);
        llStepTwo.setVisibility(View.VISIBLE);
    }

    @Override
    public void stepModify() {
        showToast("密码修改成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // A CountDownTimer keeps ticking until cancelled. Stopping it here keeps it from updating
        // tvGetCode after the screen is gone.
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public LoginContract.ForgetAndModifyPresenter createPresenter() {
        return new ForgetAndModifyPresenter();
    }

    @Override
    public LoginContract.ForgetAndModifyView createView() {
        return this;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_forgot_pass;
    }
}
