/*
 * Hosts the home, order-record and mine tabs in one container behind a bottom navigation bar, and
 * runs the location-permission flow that the home tab depends on. The navigation listener creates
 * each tab fragment once and passes it to addFragment, which hides the tab held in
 * mCurrentFragment and shows or adds the new one. Every onResume posts checkPermission(false).
 * That call either shows an explanation popup before the runtime request, sends the user to system
 * settings after a refusal, or has the home tab show an error tip whose retry calls
 * checkPermission(true). A true grant result builds a fresh Positioning. initWidget also starts an
 * update check, and onCreate initialises third-party SDKs.
 */
package com.solnodor.driver.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lm.component_base.PermissionAdapterUtils;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.lm.component_base.dialog.DefaultAlertDialog;
import com.lm.component_base.util.utilcode.util.AppUtils;
import com.lm.component_base.util.utilcode.util.LogUtils;
import com.lm.component_base.util.utilcode.util.StringUtils;
import com.lm.component_base.widget.CustomPopWindow;
import com.solnodor.driver.R;
import com.solnodor.driver.alimap.Positioning;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.base.ThirdSdkUtils;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.configuration.entity.UpdateEntity;
import com.solnodor.driver.home.fragment.HomeFragment;
import com.solnodor.driver.mine.fragment.MineFragment;
import com.solnodor.driver.order.fragment.OrderRecordFragment;
import com.solnodor.driver.widget.PermissionTipsTopPopup;
import com.zhouyou.http.callback.SimpleCallBack;

import util.UpdateAppUtils;

/**
 * The ARouter path lets other modules open this screen by route rather than by class.
 */
@Route(path = "/goodsLaLa/mainActivity")
public class MainActivity extends BaseMvpActivity {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    /**
     * mCurrentFragment is the tab now shown in the container. addFragment hides it on the next
     * switch and then replaces it. goSeeRunningOrder reads it to reach the order tab.
     */
    private Fragment mCurrentFragment, orderFrag, myFrag;
    private HomeFragment homeFrag;
    /**
     * Kept so that a later grant can destroy the previous instance before making a new one, and
     * onDestroy can release the last one.
     */
    private Positioning myPositioning;
    /**
     * Returning true lets the bar mark the item as selected; an unknown id returns false and the
     * selection stays as it was. Each tab is created on first selection and reused afterwards, so
     * its state survives switching.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                if (homeFrag == null) {
                    homeFrag = new HomeFragment();
                }
                // Only a home tab that is already resumed is asked to re-check its running order.
                // A newly created one has not gone through its lifecycle yet.
                if (homeFrag.isResumed()) {
                    homeFrag.checkRunningOrder();
                }
                addFragment(R.id.container, homeFrag);
                return true;
            case R.id.navigation_dashboard:
                if (orderFrag == null) {
                    orderFrag = new OrderRecordFragment();
                }
                addFragment(R.id.container, orderFrag);
                return true;
            case R.id.navigation_notifications:
                if (myFrag == null) {
                    myFrag = new MineFragment();
                }
                addFragment(R.id.container, myFrag);
                return true;
        }
        return false;
    };
    /**
     * Time of the last back press that showed the exit toast. Its value of 0 means the first press
     * always shows the toast, because the elapsed time is far above 2000.
     */
    private long exitTime = 0;

    @Override
    protected void onBackPressedEvent() {
        // Two presses within 2000 ms finish the activity. For example, a press at 10000 shows the
        // toast and stores 10000. A press at 11500 is 1500 ms later and finishes; a press at 12500
        // would only show the toast again.
        if (System.currentTimeMillis() - exitTime >= 2000) {
            showToast("再按一次返回退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void initWidget() {
        // After a rotation or a restart the fragment manager has restored the tabs: they are
        // reused, and the one still shown is the current tab, hidden on the next switch.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                homeFrag = (HomeFragment) fragment;
            } else if (fragment instanceof OrderRecordFragment) {
                orderFrag = fragment;
            } else if (fragment instanceof MineFragment) {
                myFrag = fragment;
            } else {
                // Other fragment types are skipped, so they can never become the current tab.
                continue;
            }
            if (!fragment.isHidden()) {
                mCurrentFragment = fragment;
            }
        }
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Selecting home fires the listener registered on the previous line. Swapping these two
        // lines would leave the container empty at start. A restored current tab stays shown, as
        // the bar restores its own selection.
        if (mCurrentFragment == null) {
            navigation.setSelectedItemId(R.id.navigation_home);
        }
        checkUpdate();
    }

    /**
     * With onlyGrantLocation false, as called from onResume, the explanation popup appears only on
     * the first entry to this page; later resumes without the permission go straight to the home
     * tab's error tip. With true, as called from the tip's retry, the popup appears every time.
     * When the permission is already held, the tip is hidden and the request still runs, so each
     * true result rebuilds Positioning on every resume.
     */
    private void checkPermission(boolean onlyGrantLocation) {
        if (!PermissionAdapterUtils.checkIsGranted(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (MyYhdApp.model.isMainPageFirstTimeEnter() || onlyGrantLocation) {
                // The first-entry flag is cleared before the popup is shown, so a popup the user
                // dismisses is not offered again on later resumes.
                MyYhdApp.model.setMainPageFirstTimeEnter(false);
                //没有授予该权限,进入要显示提示说明已经去授权
                showPermissionTipsDialog(false, () -> rxPermissions.request(PermissionAdapterUtils.getAliLocationPermission()).subscribe(granted -> {
                            if (granted) {
                                //同意了
                                startPositioning();
                                // After a grant on first entry, a resumed home tab has onResume
                                // run again by hand so it can react to the new permission. The
                                // retry path skips this step.
                                if (!onlyGrantLocation) {
                                    if (homeFrag != null && homeFrag.isResumed()) {
                                        homeFrag.onResume();
                                    }
                                }
                            } else {
                                //拒绝了定位开启,说明 要走设置 提示
                                showPermissionTipsDialog(true, null);
                            }
                        })
                );
            } else {
                showPermissionErrorTip();
            }
        } else {
            hidePermissionErrorTip();
            rxPermissions.request(PermissionAdapterUtils.getAliLocationPermission())
                    .subscribe(granted -> {
                                if (granted) {
                                    //同意了
                                    startPositioning();
                                } else {
                                    //拒绝了定位开启,说明 要走设置 提示
                                    showPermissionTipsDialog(true, null);
                                }
                            }
                    );
        }
    }

    /**
     * Does nothing until the home tab exists. The runnable handed to the tab re-enters
     * checkPermission(true), which always shows the explanation popup. A resumed home tab then has
     * its onResume run again by hand after the tip is set.
     */
    private void showPermissionErrorTip() {
        LogUtils.d("show showPermissionErrorTip");
        if (homeFrag == null) {
            return;
        }
        Runnable runnable = () -> {
            LogUtils.d("checkPermission true");
            checkPermission(true);
        };
        homeFrag.showPermissionErrorTip(runnable);
        if (homeFrag.isResumed()) {
            homeFrag.onResume();
        }
    }

    private void hidePermissionErrorTip() {
        if (homeFrag == null) {
            return;
        }
        homeFrag.hidePermissionErrorTip();
    }

    /**
     * The permission popup currently on screen. checkShowNoOrderNewTip reads it to keep two
     * dialogs from showing at once.
     */
    private CustomPopWindow permissionTipsPop = null;

    /**
     * With goSetting true, the user has already refused, so agreeing opens this app's page in
     * system settings. With false, agreeing runs action, which makes the runtime request. Refusing
     * in either case shows the home tab's error tip. The stored earlier popup is dismissed first,
     * and the popup is anchored to the container.
     */
    private void showPermissionTipsDialog(boolean goSetting, Runnable action) {
        if (permissionTipsPop != null) {
            permissionTipsPop.dismiss();
        }
        permissionTipsPop = new PermissionTipsTopPopup().init(getContext(), container, getString(R.string.location_permission_tips_tx), new PermissionTipsTopPopup.PopListener() {
            @SuppressLint("QueryPermissionsNeeded")
            @Override
            public void onUserClickAgree() {
                if (goSetting) {
                    // If no activity can handle the settings intent, the exception is caught and
                    // nothing further happens.
                    try {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {
                    if (action != null) {
                        action.run();
                    }
                }
            }

            @Override
            public void onUserClickDisAgree() {
                showPermissionErrorTip();
            }
        });
    }

    /**
     * Each grant builds a new Positioning, and any previous one is destroyed first, so this
     * activity holds only one at a time.
     */
    private void startPositioning() {
        if (myPositioning != null) {
            myPositioning.onDestroy();
        }
        myPositioning = new Positioning(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkThePrivacy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push binding is repeated on every resume while a login token is stored, and its result
        // is ignored.
        if (!StringUtils.isEmpty(MyYhdApp.getModel().getAccess_token())) {
            UtilsModel.getInstance().bindPush(new SimpleCallBack<Object>() {
                @Override
                public void onSuccess(Object o) {

                }
            });
        }
        // The check is queued on the container's message queue rather than run inline, because the
        // permission popup it may open is anchored to that view.
        container.post(() -> checkPermission(false));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void processLogic() {

    }

    /**
     * This screen runs without an MVP presenter or view, so both factories return null.
     */
    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    /**
     * 用户已同意隐私协议时才初始化第三方SDK
     */
    private void checkThePrivacy() {
        if (MyYhdApp.getModel().isPrivacy_Agreed()) {
            ThirdSdkUtils.initSdks(this);
        }
    }

    @Override
    public int getContentId() {
        return R.layout.activity_main;
    }


    /**
     * Hides the current tab and shows the requested one, adding it to contentId the first time. A
     * null fragment changes nothing. Requesting the tab that is already current hides and shows
     * that same fragment in one transaction, so it ends up shown. mCurrentFragment is updated
     * before the commit, so later calls treat this fragment as current.
     */
    private void addFragment(int contentId, Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment).show(fragment);
                } else {
                    transaction.show(fragment);
                }
            } else {
                if (mCurrentFragment != null) {
                    transaction.hide(mCurrentFragment).add(contentId, fragment);
                } else {
                    transaction.add(contentId, fragment);
                }
            }
            mCurrentFragment = fragment;
            transaction.commit();
        }
    }


    /**
     * Any status other than "0" starts a forced update using the server's version name, download
     * URL and description. The version code handed to the updater is always the installed code
     * plus one, so it never depends on a code from the server.
     */
    private void checkUpdate() {
        UtilsModel.getInstance().checkUpdate(AppUtils.getAppVersionName(), new SimpleCallBack<UpdateEntity>() {

            @Override
            public void onSuccess(UpdateEntity updateEntity) {

                if (updateEntity.getStatus().equals("0")) {
                    // 无需更新
                } else {
                    UpdateAppUtils.from(MainActivity.this)
                            .checkBy(1001)
                            .serverVersionCode(AppUtils.getAppVersionCode() + 1)
                            .serverVersionName(updateEntity.getVersion())
                            .apkPath(updateEntity.getUrl())
                            .showNotification(true)
                            .updateInfo(updateEntity.getDesc())
                            .downloadBy(1003)
                            .isForce(true)
                            .update();
                }

            }

        });
    }

    /**
     * Selecting the order tab runs the navigation listener, which makes the order fragment
     * current. The instanceof check guards the cast before that tab is moved to its first index.
     */
    public void goSeeRunningOrder() {
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        if (mCurrentFragment instanceof OrderRecordFragment) {
            ((OrderRecordFragment) mCurrentFragment).setCurrentIndex(0);
        }
    }

    @Override
    protected void onDestroy() {
        if (myPositioning != null) {
            myPositioning.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * The tip is shown at most once. The noticed flag is stored just before the dialog opens, and
     * the early return while the permission popup is up comes before the flag is stored, so a
     * skipped call does not use up the one showing.
     */
    public void checkShowNoOrderNewTip() {
        if (permissionTipsPop != null && permissionTipsPop.isShowing()) {
            //禁止两个弹框同时显示
            return;
        }
        if (!MyYhdApp.getModel().isNewOrderEmptyNoticed()) {
            MyYhdApp.getModel().setNewOrderEmptyNoticed(true);
            showNoOrderNewTip();
        }
    }

    private DefaultAlertDialog noOrderNewTipDlg = null;

    /**
     * An earlier dialog that is still showing is dismissed before a new one is built. The dialog
     * tells the driver that no new orders were found nearby, and its only button closes it.
     */
    private void showNoOrderNewTip() {
        if (noOrderNewTipDlg != null && noOrderNewTipDlg.isShowing()) {
            noOrderNewTipDlg.dismiss();
        }
        noOrderNewTipDlg = new DefaultAlertDialog(getContext())
                .builder().setCancelable(false)
                .setTitle("温馨提示")
                .setMsg("尊敬的示例快运司机，目前在您的位置附近没有发现新的订单。我们目前正式运营服务的城市有苏州、上海、南京和无锡等城市，我们正在不断拓展服务范围，敬请关注我们的官方信息，以便在新的城市开展服务时及时了解并参与。如有任何疑问或需要帮助，请随时联系我们的专业客服团队。")
                .setCancelable(true)
                .setPositiveButton("我知道了", new DefaultAlertDialog.OnClickListenerAlertDialog() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        noOrderNewTipDlg.show();
    }
}
