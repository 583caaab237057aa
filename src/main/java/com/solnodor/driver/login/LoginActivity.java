/*
 * Fills phone and password from the app model, checks that both are non-empty, and passes them to
 * the presenter's login with an empty middle argument. The presenter reports success through
 * setData, which routes to the main screen by its ARouter path and closes this one. The code view
 * is added as a fragment over this screen rather than started as an activity of its own.
 */
package com.solnodor.driver.login;

import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.solnodor.driver.R;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.login.entity.LoginEntity;
import com.solnodor.driver.login.fragment.LoginWithVerificationFragment;
import com.solnodor.driver.login.mvp.contract.LoginContract;
import com.solnodor.driver.login.mvp.presenter.LoginPresenter;

/**
 * Password login, filled from the saved credentials. A successful login opens the main screen.
 * Links lead to registration, the forgotten password and the verification-code view.
 */
@Route(path = "/login/loginActivity")
public class LoginActivity extends BaseMvpActivity<LoginContract.LoginView, LoginContract.LoginPresenter> implements LoginContract.LoginView {

    private EditText etPhone;
    private EditText etPwd;

    @Override
    protected void initWidget() {
        // A later expired session may open this screen again.
        MyYhdApp.getInstance().setLoginShowing(false);
        etPhone = findViewById(R.id.et_login_phone);
        etPwd = findViewById(R.id.et_login_pwd);
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_register).setOnClickListener(v -> gotoActivity(RegisterFirstStepActivity.class));
        findViewById(R.id.tv_forget_pass).setOnClickListener(v -> gotoActivity(ForgotPassActivity.class));
        // add, not replace: the password form stays underneath, so when the fragment removes
        // itself the form is visible again unchanged.
        findViewById(R.id.tv_login_code).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_login, new LoginWithVerificationFragment()).commit());
    }

    @Override
    protected void processLogic() {
        // Prefilled from the values the app model holds, so a returning driver can log in with one
        // tap.
        etPhone.setText(MyYhdApp.getModel().getUsrName());
        etPwd.setText(MyYhdApp.getModel().getUsrPs());
    }

    private void login() {
        String phone = etPhone.getText().toString();
        String pass = etPwd.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pass)) {
            showToast("请输入手机号和密码");
            return;
        }
        // The middle argument is always an empty string from this form; only phone and password
        // come from the fields.
        mPresenter.login(phone, "", pass);
    }

    @Override
    public void setData(LoginEntity entity) {
        // The entity is not read here. Navigation goes by the route string, and finish keeps login
        // out of the back stack behind the main screen.
        ARouter.getInstance().build("/goodsLaLa/mainActivity").navigation();
        finish();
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
        return R.layout.activity_login;
    }
}
