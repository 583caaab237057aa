/*
 * Splash screen that counts down two seconds while it fetches remote configuration in the
 * background, then gates entry on privacy consent. When the timer finishes or the user taps the
 * countdown text, checkUserPrivacy either shows the consent popup or calls gotoActivity.
 * gotoActivity starts third-party SDKs, routes to login or the main screen depending on whether an
 * access token is stored, and closes this screen. If the user opens the policy page from the
 * popup, needCheckPrivacy makes onResume check consent again on return: agreement proceeds,
 * anything else closes the activity.
 */
package com.solnodor.driver.base;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.lm.component_base.widget.CustomPopWindow;
import com.solnodor.driver.R;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.configuration.entity.ConfigurationEntity;
import com.solnodor.driver.widget.UserPrivacyPopup;
import com.zhouyou.http.callback.SimpleCallBack;

public class WelcomeActivity extends BaseMvpActivity {

    @BindView(R.id.textView)
    TextView textView;
    private CountDownTimer mCountDownTimer;

    /**
     * Set only when the policy page is opened from the popup, so that onResume acts only on the
     * return from that page and not on the first resume.
     */
    private boolean needCheckPrivacy = false;
    private CustomPopWindow privacyPopup = null;

    private void checkUserPrivacy() {
        if (!MyYhdApp.getModel().isPrivacy_Agreed()) {
            showPrivacyDialog();
        } else {
            gotoActivity();
        }
    }

    private void showPrivacyDialog() {
        // Dismiss any popup still showing before creating a new one, so two consent popups never
        // stack.
        if (privacyPopup != null && privacyPopup.isShowing()) {
            privacyPopup.dismiss();
            privacyPopup = null;
        }

        // The popup is anchored to textView. It reads the policy link from the shared model, which
        // may still hold an earlier value if the configuration request has not returned yet.
        privacyPopup = new UserPrivacyPopup().init(getContext(), textView, new UserPrivacyPopup.PrivacyPopListener() {
            @Override
            public void onUserClickViewPrivacy() {
                //点击查看用户隐私协议
                ARouter.getInstance().build("/goodsLaLa/webViewActivity")
                        .withString("url", MyYhdApp.model.getPrivacy_policy())
                        .withBoolean("showAgreeView", true)
                        .navigation();
                // Consent is given on the web page rather than in the popup, so the decision is
                // read in onResume when this activity comes back to the front.
                needCheckPrivacy = true;
            }

            @Override
            public void onUserClickDisAgree() {
                //终止退出
                finish();
            }
        });
    }

    @Override
    protected void initWidget() {
        // Ticks every second over a two-second total. Integer division truncates the remaining
        // time, so 1500 ms shows "1秒", and "跳过" appears only when a tick reports less than 1000
        // ms.
        mCountDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                textView.setText(second + "秒");
                if (second <= 0) {
                    textView.setText("跳过");
                }
            }

            @Override
            public void onFinish() {
                checkUserPrivacy();
            }
        }.start();





    }

    @Override
    protected void processLogic() {
        // The configuration request runs alongside the countdown and does not delay navigation; on
        // success it fills the shared model through updateConfiguration.
        initConfiguration();

    }


    /**
     * No presenter or view contract is used; network calls go straight to UtilsModel.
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
        return R.layout.activity_welcome;
    }


    /**
     * Tapping skips the wait. The timer is cancelled first so that its onFinish does not run
     * checkUserPrivacy a second time.
     */
    @OnClick(R.id.textView)
    public void onClick() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        checkUserPrivacy();
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (needCheckPrivacy) {
            needCheckPrivacy = false;
            // Agreement is read from the model after the page closes; anything other than agreed
            // closes the app entry screen.
            if (MyYhdApp.getModel().isPrivacy_Agreed()) {
                gotoActivity();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from starting navigation after the activity has been
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void gotoActivity() {
        // Within this class, this is reached only after consent is confirmed, so SDKs start only
        // for users who agreed.
        ThirdSdkUtils.initSdks(MyYhdApp.getInstance());


        if (TextUtils.isEmpty(MyYhdApp.model.getAccess_token())) {
            ARouter.getInstance().build("/login/loginActivity").navigation();
        } else {
            ARouter.getInstance().build("/goodsLaLa/mainActivity").navigation();
        }

        // Finishing keeps the splash screen out of the back stack.
        finish();
    }

    private void initConfiguration() {
        UtilsModel.getInstance().configuration(new SimpleCallBack<ConfigurationEntity>() {
            @Override
            public void onSuccess(ConfigurationEntity configurationEntity) {
                updateConfiguration(configurationEntity);
            }
        });
    }

    /**
     * Static so other screens can apply a fetched configuration too. It copies each field into the
     * shared model as-is, overwriting earlier values even when the new ones are null.
     */
    public static void updateConfiguration(ConfigurationEntity configurationEntity) {
        MyYhdApp.model.setTel(configurationEntity.getTel());
        MyYhdApp.model.setOrder_finish_up_max(configurationEntity.getOrder_finish_up_max());
        MyYhdApp.model.setUser_treaty(configurationEntity.getUser_treaty());
        MyYhdApp.model.setPrivacy_policy(configurationEntity.getPrivacy_policy());
        MyYhdApp.model.setConsign_agreement(configurationEntity.getConsign_agreement());
        MyYhdApp.model.setAbout_us(configurationEntity.getAbout_us());
        MyYhdApp.model.setServer_terms(configurationEntity.getServer_terms());
        MyYhdApp.model.setCustomer_center(configurationEntity.getCustomer_center());

    }
}
