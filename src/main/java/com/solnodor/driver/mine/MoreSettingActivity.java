/*
 * Settings screen with no presenter, wired directly in initWidget. A checkbox reads and writes the
 * push-voice flag on the shared app model, and each row opens a screen or a web page whose URL
 * comes from that model. Logout and account reset each ask for confirmation in a dialog and then
 * call SettingModel. On success they clear uid and access token and start LoginActivity in a fresh
 * task.
 */
package com.solnodor.driver.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.lm.component_base.dialog.DefaultAlertDialog;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.solnodor.driver.R;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.configuration.ConfigConstant;
import com.solnodor.driver.home.ChargesActivity;
import com.solnodor.driver.login.ForgotPassActivity;
import com.solnodor.driver.login.LoginActivity;
import com.solnodor.driver.mine.entity.ResetAccountEntity;
import com.solnodor.driver.mine.mvp.model.SettingModel;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Raw BaseMvpActivity, because there is no presenter or view contract.
 */
public class MoreSettingActivity extends BaseMvpActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.cb_set_sound)
    CheckBox cbSetSound;
    @BindView(R.id.ll_set_psw)
    LinearLayout llSetPsw;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.ll_standard)
    LinearLayout llStandard;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.ll_user_protocol)
    LinearLayout llUserProtocol;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_reset_account)
    LinearLayout llResetAccount;


    /**
     * Null is returned so no presenter exists, and nothing here may use mPresenter.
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
        return R.layout.setting_more_activity;
    }

    @Override
    protected void initWidget() {
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        // The reset row is shown only when someone is logged in; visibility is set once and does
        // not change while the screen is open.
        llResetAccount.setVisibility(MyYhdApp.isLogin() ? View.VISIBLE : View.GONE);

        // The box is seeded from the stored value before the change stream subscribes.
        cbSetSound.setChecked(MyYhdApp.getModel().getPushVoice());

        // Every toggle writes the new state straight back to the shared model.
        RxCompoundButton.checkedChanges(cbSetSound)
                .compose(bindToLife())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        MyYhdApp.getModel().setPushVoice(aBoolean);
                    }
                });

        // Each row throttles clicks to one per second so a double tap opens only one screen.
        RxView.clicks(llSetPsw)
                .throttleFirst(1, TimeUnit.SECONDS) // 限制1秒内按钮点击只生效一次
                .compose(bindToLife())
                .subscribe(o -> {
                    gotoActivity(ForgotPassActivity.class);
                });

        RxView.clicks(llAgreement)
                .throttleFirst(1, TimeUnit.SECONDS) // 限制1秒内按钮点击只生效一次
                .compose(bindToLife())
                .subscribe(o -> {
                    // The web route gets its URL from the app model, so what it shows depends on
                    // what that model holds.
                    withValueActivity("/goodsLaLa/webViewActivity").withString("url", MyYhdApp.getModel().getServer_terms()).navigation();
                });

        RxView.clicks(llUserProtocol)
                .throttleFirst(1, TimeUnit.SECONDS) // 限制1秒内按钮点击只生效一次
                .compose(bindToLife())
                .subscribe(o -> {
                    withValueActivity("/goodsLaLa/webViewActivity").withString("url", MyYhdApp.getModel().getUser_treaty()).navigation();
                });

        RxView.clicks(llPrivacy)
                .throttleFirst(1, TimeUnit.SECONDS) // 限制1秒内按钮点击只生效一次
                .compose(bindToLife())
                .subscribe(o -> {
                    withValueActivity("/goodsLaLa/webViewActivity").withString("url", MyYhdApp.getModel().getPrivacy_policy()).navigation();
                });

        RxView.clicks(llStandard)
                .throttleFirst(1, TimeUnit.SECONDS) // 限制1秒内按钮点击只生效一次
                .compose(bindToLife())
                .subscribe(o -> {
                    gotoActivity(ChargesActivity.class);
                });

        // Logout goes through a confirmation dialog; only the positive button acts.
        RxView.clicks(tvLogout)
                .throttleFirst(1, TimeUnit.SECONDS) // 限制1秒内按钮点击只生效一次
                .compose(bindToLife())
                .subscribe(o -> {
                    new DefaultAlertDialog(MoreSettingActivity.this).builder()
                            .setCancelable(false)
                            .setTitle("确认退出登录")
                            .setMsg("您确定要退出当前账号吗？请确认您的操作。")
                            .setCancelable(true)
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .setPositiveButton("确认退出", new DefaultAlertDialog.OnClickListenerAlertDialog() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    // The call is asynchronous, so the dialog closes right away
                                    // while the request is still running.
                                    logout();
                                    dialog.dismiss();
                                }
                            }).show();

                });

        // Account reset repeats the logout dialog flow but calls resetAccount.
        RxView.clicks(llResetAccount)
                .throttleFirst(1, TimeUnit.SECONDS) // 限制1秒内按钮点击只生效一次
                .compose(bindToLife())
                .subscribe(o -> {
                    new DefaultAlertDialog(MoreSettingActivity.this).builder()
                            .setCancelable(false)
                            .setTitle("账号重置提示")
                            .setMsg("您确定要注销当前账号吗？注销后，您的个人信息将被删除，且无法恢复，请确认您的操作。")
                            .setCancelable(true)
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .setPositiveButton("确认注销", new DefaultAlertDialog.OnClickListenerAlertDialog() {
                                @Override
                                public void onClick(View view, Dialog dialog) {
                                    resetAccount();
                                    dialog.dismiss();
                                }
                            }).show();

                });
    }

    @Override
    protected void processLogic() {

    }

    /**
     * On success the session is cleared and the user is sent to login; on failure the screen
     * stays.
     */
    private void resetAccount() {
        SettingModel.getInstance().resetAccount(new SimpleCallBack<ResetAccountEntity>() {
            @Override
            public void onError(ApiException e) {
                // An error with no exception object fails silently.
                if (e != null) {
                    ToastUtils.showShort(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(ResetAccountEntity response) {
                // The server's success flag is checked, not just the arrival of a reply.
                if (response != null && response.isSuccess()) {
                    MyYhdApp.model.setUid("");
                    MyYhdApp.model.setAccess_token("");
                    Intent intent = new Intent();
                    // NEW_TASK together with CLEAR_TASK drops every activity in the task, so Back
                    // cannot return to a logged-in screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(MoreSettingActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else if (response != null) {
                    ToastUtils.showShort(response.msg);
                }
            }
        });
    }

    /**
     * Unlike resetAccount, any successful reply counts as logged out, whatever its body holds.
     */
    private void logout() {
        SettingModel.getInstance().loginOut(new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                if (e != null) {
                    ToastUtils.showShort(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Object response) {
                MyYhdApp.model.setUid("");
                MyYhdApp.model.setAccess_token("");
                // Logout also clears the last stored location, which the reset path does not do.
                ConfigConstant.setLastUpdateLocation(null);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(MoreSettingActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
