/*
 * Shows a screen with three payment rows, a ruler and a submit button. Row clicks go through
 * choiceMode, which checks one box, records payType and toasts it. The ruler toasts its value, and
 * submit opens SettingPswActivity. No presenter or view is created for the base MVP activity.
 */
package com.solnodor.driver.order;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.R;
import com.solnodor.driver.mine.SettingPswActivity;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.solnodor.driver.widget.Ruler;

import java.util.concurrent.TimeUnit;

public class OrderUrgentActivity extends BaseMvpActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.cb_balance)
    CheckBox cbBalance;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.cb_weixin)
    CheckBox cbWeixin;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.cb_ali)
    CheckBox cbAli;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ruler)
    Ruler ruler;


    @Override
    public BaseContract.BasePresenter createPresenter() {
        // Returns null, so this screen runs without a presenter; createView likewise returns null.
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public int getContentId() {
        return R.layout.order_urgent_activity;
    }

    @Override
    protected void initWidget() {
        // Only the left title button is handled; it closes the screen.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        // Each subscription is tied to the activity lifecycle by bindToLife. The three rows map to
        // modes 1, 2 and 3 in choiceMode.
        RxView.clicks(llWx).
                compose(bindToLife()).
                subscribe(o -> choiceMode(1));


        RxView.clicks(llAlipay).
                compose(bindToLife()).
                subscribe(o -> choiceMode(2));


        RxView.clicks(llBalance).
                compose(bindToLife()).
                subscribe(o -> choiceMode(3));


        // throttleFirst passes the first tap and drops further taps within one second, so a double
        // tap opens one screen. The chosen payType is not read here.
        RxView.clicks(tvSubmit).
                throttleFirst(1, TimeUnit.SECONDS).
                compose(bindToLife()).
                subscribe(o -> {
                    gotoActivity(SettingPswActivity.class);
                });

        // Shows each value the ruler reports as a toast.
        ruler.setListener(new Ruler.tunerViewListener() {
            @Override
            public void listener(int i) {
                showToast("" + i);
            }
        });
    }


    /**
     * Label of the last chosen payment mode, empty until a row is clicked.
     */
    private String payType = "";

    /**
     * Unchecks all three boxes first, so at most one stays checked. An unknown type leaves all
     * three unchecked and keeps the previous payType, which is still toasted.
     */
    private void choiceMode(int type) {
        cbWeixin.setChecked(false);
        cbAli.setChecked(false);
        cbBalance.setChecked(false);
        switch (type) {
            case 1:
                payType = "微信";
                cbWeixin.setChecked(true);
                break;
            case 2:
                payType = "支付宝";
                cbAli.setChecked(true);
                break;
            case 3:
                cbBalance.setChecked(true);
                payType = "余额";
                break;
            default:
                break;


        }
        showToast(payType);
    }


    @Override
    protected void processLogic() {

    }
}
