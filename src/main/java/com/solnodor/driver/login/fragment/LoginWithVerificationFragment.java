/*
 * LoginPresenter is used here only for getCode. setData is empty, so a login answer delivered to
 * this view changes nothing. A code request needs an 11-digit phone starting with 1 and a ticked
 * agreement box, checked in that order, and then starts a countdown on the code label. The timer
 * is kept so onDestroy can cancel it.
 */
package com.solnodor.driver.login.fragment;

import android.os.CountDownTimer;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lm.component_base.base.mvp.BaseMvpFragment;
import com.solnodor.driver.R;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.login.entity.LoginEntity;
import com.solnodor.driver.login.mvp.contract.LoginContract;
import com.solnodor.driver.login.mvp.presenter.LoginPresenter;
import com.solnodor.driver.util.CountDownUtil;

/**
 * Verification-code view laid over the login form: phone, agreement and "get code". The back
 * arrow and "password login" remove it again. There is no code login call and no WeChat login.
 */
public class LoginWithVerificationFragment extends BaseMvpFragment<LoginContract.LoginView, LoginContract.LoginPresenter> implements LoginContract.LoginView {
    /**
     * initWidget relies on these fields already being bound from the fragment's layout.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login_wx)
    TextView tvLoginWx;
    @BindView(R.id.tv_login_pass)
    TextView tvLoginPass;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    private CountDownTimer mCountDownTimer;

    @Override
    protected void initWidget() {
        ivBack.setOnClickListener(v -> close());
        tvLoginPass.setOnClickListener(v -> close());
        // The agreement link opens the web view route, passing the user-treaty URL from the app
        // model as the "url" extra.
        tvAgreement.setOnClickListener(v -> withValueActivity("/goodsLaLa/webViewActivity")
                .withString("url", MyYhdApp.getModel().getUser_treaty())
                .navigation());
        tvGetCode.setOnClickListener(v -> {
            String phone = etPhone.getText().toString();
            // Same phone rule as the password reset: "13912345678" passes, while a 10-digit number
            // or one starting with 2 fails.
            if (phone.length() != 11 || !phone.startsWith("1")) {
                showToast("请先输入手机号");
                return;
            }
            // Checked after the phone, so an empty phone shows the phone toast even when the box
            // is unticked.
            if (!cb.isChecked()) {
                showToast("请先阅读并同意用户协议");
                return;
            }
            // Sends the verification code type, not the forget-or-modify type used by the
            // password-reset screen.
            mPresenter.getCode(phone, UtilsModel.CODE_TYPE_VERIFICATION);
            mCountDownTimer = CountDownUtil.getInstance().countDownTimer(tvGetCode, "获取验证码");
        });
    }

    @Override
    protected void processLogic() {

    }

    private void close() {
        // Removes only this fragment from the manager that holds it. commit runs asynchronously,
        // so the removal happens shortly after this call returns.
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void setData(LoginEntity entity) {

    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer updates tvGetCode once the fragment is destroyed.
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public LoginContract.LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public LoginContract.LoginView createView() {
        return this;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_login_with_verification;
    }
}
