/*
 * Puts the call, navigation-location and charging-location features behind runtime permission
 * requests, with a top popup that explains the permission first. Each public entry point checks
 * one permission. If it is missing, an explanation popup is shown and its agree button starts the
 * RxPermissions request; if it is present, the request is made directly. A grant runs grantedTask,
 * while a denial reopens the popup in settings mode, whose agree button opens the app's system
 * details page. A single static popup reference is shared, and any earlier popup is dismissed
 * before a new one is shown.
 */
package com.solnodor.driver.perm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.lm.component_base.PermissionAdapterUtils;
import com.lm.component_base.widget.CustomPopWindow;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solnodor.driver.R;
import com.solnodor.driver.widget.PermissionTipsTopPopup;

public class PermissionTipUtils {

    /**
     * Holds the last popup created by showPermissionTipsDialog. It is reset to null when either
     * button is tapped, and dismissed first if another popup is requested while it is still set.
     */
    private static CustomPopWindow permissionTipsPop;

    /**
     * Call-phone flow. In both branches grantedTask runs from the request's subscriber. There is
     * no not-granted callback here, so declining either popup does nothing further.
     */
    public static void showCallPermissionTips(RxPermissions rxPermissions, Runnable grantedTask,
            Activity mActivity, View viewContainer) {
        String tips = mActivity.getString(R.string.call_permission_tips_tx);
        if (!PermissionAdapterUtils.checkIsGranted(mActivity, Manifest.permission.CALL_PHONE)) {
            // With goSetting false, the agree button runs this lambda, which makes the actual
            // system permission request.
            showPermissionTipsDialog(mActivity, viewContainer, false, () -> {
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(granted -> {
                            if (granted) {
                                grantedTask.run();
                            } else {
                                // On denial the same tips text is shown in settings mode, so
                                // agreeing opens the app details screen instead of asking again.
                                showPermissionTipsDialog(mActivity, viewContainer, true, null, tips, null);
                            }
                        });
            }, tips, null);
        } else {
            rxPermissions.request(Manifest.permission.CALL_PHONE)
                    .subscribe(granted -> {
                        if (granted) {
                            grantedTask.run();
                        } else {
                            showPermissionTipsDialog(mActivity, viewContainer, true, null, tips, null);
                        }
                    });
        }
    }

    /**
     * Builds a PermissionTipsTopPopup on view that shows tips. goSetting decides what agree does:
     * true opens the system app settings, false runs action if it is non-null. Disagree runs
     * notGrantedTask if it is non-null.
     */
    private static void showPermissionTipsDialog(Activity activity, View view, boolean goSetting,
            Runnable action, String tips, Runnable notGrantedTask) {
        if (permissionTipsPop != null) {
            permissionTipsPop.dismiss();
        }
        permissionTipsPop = new PermissionTipsTopPopup()
                .init(activity, view, tips, new PermissionTipsTopPopup.PopListener() {

                    @Override
                    public void onUserClickAgree() {
                        if (goSetting) {
                            // startActivity throws if no activity handles the intent. Any
                            // exception here is swallowed, and the shared reference is still
                            // cleared below.
                            try {
                                Intent intent = new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package scheme with this app's package name targets this
                                // app's own details page.
                                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                intent.setData(uri);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else {
                            if (action != null) {
                                action.run();
                            }
                        }

                        permissionTipsPop = null;
                    }

                    @Override
                    public void onUserClickDisAgree() {
                        permissionTipsPop = null;
                        if (notGrantedTask != null) {
                            notGrantedTask.run();
                        }
                    }
                });

    }

    /**
     * Navigation flow. It checks only ACCESS_FINE_LOCATION but requests the set from
     * getAliLocationPermission. notGranted goes to both popups, so it runs when the user declines
     * either the explanation or the settings prompt.
     */
    public static void showNaviPermissionTips(RxPermissions rxPermissions, Runnable grantedTask,
            Activity mActivity, View viewContainer, Runnable notGranted) {
        String tips = mActivity.getString(R.string.location_navi_permission_tips_tx);
        if (!PermissionAdapterUtils
                .checkIsGranted(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showPermissionTipsDialog(mActivity, viewContainer, false, () -> {
                // RxPermissions emits true only when every requested permission is granted, so one
                // refused permission sends the user to the settings popup.
                rxPermissions.request(PermissionAdapterUtils.getAliLocationPermission())
                        .subscribe(granted -> {
                            if (granted) {
                                grantedTask.run();
                            } else {
                                showPermissionTipsDialog(mActivity, viewContainer, true, null, tips,
                                        notGranted);
                            }
                        });
            }, tips, notGranted);
        } else {
            rxPermissions.request(PermissionAdapterUtils.getAliLocationPermission())
                    .subscribe(granted -> {
                        if (granted) {
                            grantedTask.run();
                        } else {
                            showPermissionTipsDialog(mActivity, viewContainer, true, null, tips,
                                    notGranted);
                        }
                    });
        }
    }

    /**
     * Same flow as navigation, but it requests getJustLocationPermission and shows the charging
     * tips text.
     */
    public static void showChargeLocationPermissionTips(RxPermissions rxPermissions, Runnable grantedTask,
            Activity mActivity, View viewContainer, Runnable notGrantedTask) {
        String tips = mActivity.getString(R.string.location_charge_permission_tips_tx);
        if (!PermissionAdapterUtils
                .checkIsGranted(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showPermissionTipsDialog(mActivity, viewContainer, false, () -> {
                rxPermissions.request(PermissionAdapterUtils.getJustLocationPermission())
                        .subscribe(granted -> {
                            if (granted) {
                                grantedTask.run();
                            } else {
                                showPermissionTipsDialog(mActivity, viewContainer, true, null, tips,
                                        notGrantedTask);
                            }
                        });
            }, tips, notGrantedTask);
        } else {
            rxPermissions.request(PermissionAdapterUtils.getJustLocationPermission())
                    .subscribe(granted -> {
                        if (granted) {
                            grantedTask.run();
                        } else {
                            showPermissionTipsDialog(mActivity, viewContainer, true, null, tips,
                                    notGrantedTask);
                        }
                    });
        }
    }
}
