/*
 * Builds the driver's profile page. processLogic requests the profile from MineModel once; on
 * success it fills the header, earnings and agent views, and on error it shows the message in a
 * toast. It also wires the title bar's right button to settings and attaches six throttled click
 * streams. Five of them open pages (withdrawal, withdrawal records, my car, service, about), and
 * one starts the charger flow after a location permission tip. The charger flow reads the phone
 * number back from tvMobile, so it can proceed only after the profile request has succeeded.
 */
package com.solnodor.driver.mine.fragment;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lm.component_base.base.mvp.BaseMvpFragment;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.lm.component_base.helper.ImageLoaderHelper;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.lm.component_base.widget.CircleImageView.CircleImageView;
import com.solnodor.driver.R;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.kdian.KDChargerHelper;
import com.solnodor.driver.mine.MyCarActivity;
import com.solnodor.driver.mine.PutForwardActivity;
import com.solnodor.driver.mine.PutForwardRecordListActivity;
import com.solnodor.driver.mine.SettingActivity;
import com.solnodor.driver.mine.entity.MineEntity;
import com.solnodor.driver.mine.mvp.model.MineModel;
import com.solnodor.driver.perm.PermissionTipUtils;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.concurrent.TimeUnit;

public class MineFragment extends BaseMvpFragment {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_money_record)
    TextView tvMoneyRecord;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_money_count)
    TextView tvMoneyCount;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.center)
    LinearLayout center;
    @BindView(R.id.ll_my_car)
    LinearLayout llMyCar;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_go_charger)
    LinearLayout llGoCharger;
    @BindView(R.id.agentNameTxv)
    TextView agentNameTxv;
    @BindView(R.id.agentNickNameTxv)
    TextView agentNickNameTxv;

    /**
     * Left empty; loading and click wiring happen in processLogic instead.
     */
    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initWidget() {
        // Paints the status bar with the page's dark colour and requests light status bar icons
        // through statusBarDarkFont(false).
        mImmersionBar.statusBarColor(R.color.color_2a2b39).statusBarDarkFont(false).init();
    }

    @Override
    protected void processLogic() {
        // The request is started before the listeners are attached, and the views are filled
        // asynchronously. A tap on the charger entry before the response arrives therefore finds
        // an empty mobile text.
        getData();
        // Only ACTION_RIGHT_BUTTON is handled; every other title bar action is ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                gotoActivity(SettingActivity.class);
            }
        });
        // throttleFirst(1, TimeUnit.SECONDS) passes the first click and drops further clicks for
        // one second, so a double tap opens one page instead of two. The same pattern is repeated
        // for each entry below.
        RxView.clicks(tvWithdrawal).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLife())
                .subscribe(o -> {
                    gotoActivity(PutForwardActivity.class);
                });
        RxView.clicks(tvMoneyRecord).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLife())
                .subscribe(o -> {
                    gotoActivity(PutForwardRecordListActivity.class);
                });
        RxView.clicks(llMyCar).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLife())
                .subscribe(o -> {
                    gotoActivity(MyCarActivity.class);
                });
        RxView.clicks(llService).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLife())
                .subscribe(o -> {
                    // The service and about entries open the same web view route and differ only
                    // in the url passed. That url is read from the app-wide model at click time,
                    // not when the listener is attached.
                    withValueActivity("/goodsLaLa/webViewActivity").withString("url", MyYhdApp.getModel().getCustomer_center()).navigation();
                });
        RxView.clicks(llAbout).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLife())
                .subscribe(o -> {
                    withValueActivity("/goodsLaLa/webViewActivity").withString("url", MyYhdApp.getModel().getAbout_us()).navigation();
                });
        // 快电
        RxView.clicks(llGoCharger).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLife())
                .subscribe(o -> {
                    // startGoQuickCharge is called only from inside the callback handed to
                    // PermissionTipUtils, never directly from the click. llGoCharger and null are
                    // passed along as given.
                    PermissionTipUtils.showChargeLocationPermissionTips(rxPermissions, () -> {
                        startGoQuickCharge();
                    }, requireActivity(), llGoCharger, null);
                });
    }

    private void startGoQuickCharge() {
        // tvMobile is filled only by getData's success callback. Before that, the text is empty,
        // so the flow stops with an error toast instead of calling KDChargerHelper.
        String phone = tvMobile.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showError("数据异常，请检查网络稍后再试");
            return;
        }
        KDChargerHelper.startFindChargerPoint(phone);
    }

    /**
     * A null or empty msg falls back to the generic network-error text. This lets callers pass an
     * exception's display message directly without checking it first.
     */
    private void showError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showShort("数据异常，请检查网络稍后再试");
        } else {
            ToastUtils.showShort(msg);
        }
    }

    private void getData() {
        // One request is made per call, with no retry here. After a failure, the views keep
        // whatever text the layout gave them.
        MineModel.getInstance().getMineInfo(new SimpleCallBack<MineEntity>() {
            @Override
            public void onError(ApiException e) {
                showError(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(MineEntity mineEntity) {
                // An empty avatar skips loading, so ivUserHead keeps whatever image it already
                // has.
                if (!TextUtils.isEmpty(mineEntity.getAvatar())) {
                    ImageLoaderHelper.getInstance().load(getContext(), mineEntity.getAvatar(), ivUserHead);
                }
                // A null or empty nickname is replaced by a generic greeting label.
                String nickName = TextUtils.isEmpty(mineEntity.getNick_name()) ? "尊敬的司机师傅" : mineEntity.getNick_name();
                tvName.setText(nickName);
                tvMobile.setText(mineEntity.getMobile());
                tvOrderCount.setText(mineEntity.getOrder_num());
                tvMoneyCount.setText(mineEntity.getMoney_history());
                tvToday.setText(mineEntity.getToday());
                tvWeek.setText(mineEntity.getWeek());
                tvMonth.setText(mineEntity.getMonth());
                tvGood.setText(mineEntity.getComments());
                // With no agent info, both agent views show "--". Otherwise the username goes to
                // agentNameTxv and the name to agentNickNameTxv.
                if (mineEntity.getAgentsInfo() == null) {
                    agentNameTxv.setText("--");
                    agentNickNameTxv.setText("--");
                } else {
                    agentNameTxv.setText(mineEntity.getAgentsInfo().getUsername());
                    agentNickNameTxv.setText(mineEntity.getAgentsInfo().getName());
                }
            }
        });
    }

    /**
     * No presenter or view contract is created; this fragment calls MineModel directly instead.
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
        // fragment_mine must contain every id listed in the @BindView fields above, because the
        // binder looks up each one as required.
        return R.layout.fragment_mine;
    }
}
