/*
 * Lets the user submit a phone number together with an SMS verification code. Tapping the code
 * button checks the number's format, asks the presenter to send a code, and runs a 60-second
 * countdown on the button. Tapping submit passes the phone and code to the presenter. The
 * presenter reports back through getCodeSuccess and submitSuccess, and both click streams end with
 * the activity through bindToLife.
 */
package com.solnodor.driver.mine;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.util.utilcode.util.RegexUtils;
import com.lm.component_base.util.utilcode.util.StringUtils;
import com.solnodor.driver.R;
import com.solnodor.driver.mine.mvp.contract.MinePhoneContract;
import com.solnodor.driver.mine.mvp.presenter.MinePhonePresenter;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Acts as its own MVP view, so the presenter calls back into this activity's methods.
 */
public class MinePhoneActivity extends BaseMvpActivity<MinePhoneContract.View, MinePhoneContract.presenter> implements MinePhoneContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_code)
    EditText tvCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;


    /**
     * The base class calls this to make mPresenter, which the click handlers below depend on.
     */
    @Override
    public MinePhoneContract.presenter createPresenter() {
        return new MinePhonePresenter();
    }

    @Override
    public MinePhoneContract.View createView() {
        return this;
    }

    @Override
    public int getContentId() {
        return R.layout.mine_phone_activity;
    }

    @Override
    protected void initWidget() {

        // Only the left title-bar button is handled; every other action is ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });


        // The chain goes click, then validate and request a code, then countdown ticks, then
        // button text on the main thread.
        RxView.clicks(tvGetCode)
                .compose(bindToLife())
                .flatMap((Function<Object, ObservableSource<Boolean>>) o -> {
                    // The number is trimmed here but not on submit, so these two checks can see
                    // different strings.
                    String phone = tvPhone.getText().toString().trim();
                    if (!RegexUtils.isMobileExact(phone)) {
                        showToast("请输入正确的手机号");
                        // An empty result starts no countdown, so the button stays enabled and the
                        // user can fix the number.
                        return Observable.empty();
                    }
                    // The code request is fired here and the countdown starts at once, without
                    // waiting for getCodeSuccess.
                    mPresenter.getCode(phone);
                    return Observable.just(true);
                })
                .flatMap((Function<Boolean, ObservableSource<Long>>) aBoolean -> {

                    // Disabling the button blocks further clicks, so a second countdown cannot be
                    // merged into this flatMap while one runs.
                    RxView.enabled(tvGetCode).accept(false);
                    RxTextView.text(tvGetCode).accept("重新发送(60)s");
                    // The interval emits 0 to 59, one per second on the io scheduler, and take(60)
                    // ends it; the first tick comes immediately.
                    return Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                            .take(60)
                            .compose(bindToLife())
                            .map(tick -> {

                                // Turns each tick into seconds remaining: tick 0 gives 59 and tick
                                // 59 gives 0, so the last emission is always 0.
                                return 60 - (tick + 1);
                            });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Zero is the final tick, so the button is re-enabled and its label restored
                    // only here.
                    if (aLong == 0) {
                        RxView.enabled(tvGetCode).accept(true);
                        RxTextView.text(tvGetCode).accept("获取验证码");
                    } else {
                        RxTextView.text(tvGetCode).accept("重新发送(" + aLong + ")s");
                    }
                });

        // Unlike the code button, submit checks only that both fields are non-empty and does not
        // check the phone format.
        RxView.clicks(tvSubmit)
                .throttleFirst(2, TimeUnit.SECONDS) // 限制2秒内按钮点击只生效一次
                .compose(bindToLife())
                .subscribe(o -> {
                    if (StringUtils.isEmpty(tvPhone.getText().toString())
                            || StringUtils.isEmpty(tvCode.getText().toString())) {
                        showToast("请填写信息完整后再提交");
                    } else {
                        // The raw, untrimmed text of both fields is sent.
                        mPresenter.submit(tvPhone.getText().toString(),
                                tvCode.getText().toString());
                    }
                });
    }


    /**
     * Has nothing to load at start; all work is driven by clicks.
     */
    @Override
    protected void processLogic() {

    }

    /**
     * The server message is not shown; a fixed toast is shown and the screen closes.
     */
    @Override
    public void submitSuccess(String msg) {
        showToast("修改成功");
        finish();
    }

    /**
     * Only shows a toast; the countdown was already started at click time.
     */
    @Override
    public void getCodeSuccess() {
        showToast("验证码发送成功");
    }
}
