/*
 * Shows an action sheet that offers taking a photo or picking one from the album. Before handing
 * the choice to SelectAvatarUtil, it asks for the matching runtime permissions through
 * RxPermissions. When a permission is denied, a toast is shown. When it is permanently denied, a
 * dialog also offers to open the settings screen. The host must forward onActivityResult here,
 * because the picked image only comes back through SelectAvatarUtil. That image reaches the
 * registered SelectAvatarListener.
 */
package com.lm.component_base.util;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lm.component_base.PermissionAdapterUtils;
import com.lm.component_base.dialog.DefaultAlertDialog;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solnodor.driver.alertview.AlertView;
import com.solnodor.driver.alertview.OnItemClickListener;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * description ： 选择图片的对话框
 * 示例代码：
 * SelectAvatarAlertDialog selectAvatarAlertDialog = new SelectAvatarAlertDialog(this);
 * selectAvatarAlertDialog.setSelectAvatarListener(new SelectAvatarAlertDialog.SelectAvatarListener() {
 *     public void selectAvatarSuccess(File file, Uri uri) {
 *     }
 * });
 * selectAvatarAlertDialog.show();
 * <p>
 * 注意还要在 Activity 的 onActivityResult 中调用
 * selectAvatarAlertDialog.onActivityResult(requestCode, resultCode, data);
 */
public class SelectAvatarAlertDialog implements OnItemClickListener {

    /**
     * Host activity. It is used for the permission requests, the action sheet, the settings dialog
     * and the SelectAvatarUtil instance.
     */
    private AppCompatActivity activity;

    private SelectAvatarUtil selectAvatarUtil;
    /**
     * Must be set before a result arrives, because onFinish calls it without a null check.
     */
    private SelectAvatarListener selectAvatarListener;


    public void setSelectAvatarListener(SelectAvatarListener selectAvatarListener) {
        this.selectAvatarListener = selectAvatarListener;
    }

    public interface SelectAvatarListener {
        void selectAvatarSuccess(File file, Uri uri);
    }


    public SelectAvatarAlertDialog(AppCompatActivity activity) {
        this.activity = activity;
        // SelectAvatarUtil is created once per dialog object, so the same instance handles both
        // the launch and the later onActivityResult.
        selectAvatarUtil = new SelectAvatarUtil(activity, new SelectAvatarUtil.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri mUri) {
                selectAvatarListener.selectAvatarSuccess(outputFile, mUri);//回调选择结果
            }
        }, true);
    }


    @Override
    public void onItemClick(Object o, int position) {
        // Positions follow the order of the items passed to AlertView in show: 0 is take photo and
        // 1 is choose from album. Any other position does nothing.
        if (position == 0) {
            //拍照请求相机权限
            new RxPermissions(activity)
                    .requestEachCombined(PermissionAdapterUtils.getTheCameraAndStoragePermission())
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // will emit 1 Permission object
                            if (permission.granted) {
                                // All permissions are granted !
                                selectAvatarUtil.takePhoto();
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // At least one denied permission without ask never again
                                ToastUtils.showShort("请开启相机和读写手机存储权限");
                            } else {
                                // At least one denied permission with ask never again
                                // Need to go to the settings
                                ToastUtils.showShort("已拒绝相机和读写手机存储权限，请到设置页面开启权限");
                                // Reached when permission was denied with never-ask-again, so a
                                // new request would not show a prompt. The dialog points the user
                                // to settings instead.
                                showAlertDialog("开启相机和读写手机存储权限");
                            }
                        }
                    });
        } else if (position == 1) {
            //相册只请求读写存储权限
            new RxPermissions(activity)
                    .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // will emit 1 Permission object
                            if (permission.granted) {
                                // All permissions are granted !
                                //打开相册
                                selectAvatarUtil.selectPhoto();
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // At least one denied permission without ask never again
                                ToastUtils.showShort("请开启读写手机存储权限");
                            } else {
                                // At least one denied permission with ask never again
                                // Need to go to the settings
                                ToastUtils.showShort("已拒绝读写手机存储权限，请到设置页面开启权限");
                                showAlertDialog("读写手机存储权限");
                            }
                        }
                    });
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding, SelectAvatarUtil never receives the camera or gallery result,
        // and the listener is never called.
        selectAvatarUtil.attachToActivityForResult(requestCode, resultCode, data);
    }


    public void show() {
        // The null title and message give a plain action sheet. Passing this as the listener
        // routes item taps to onItemClick.
        new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"}, activity, AlertView.Style.ActionSheet, this).show();
    }

    /**
     * Holds the most recently built settings dialog so its negative button can dismiss it. It is
     * replaced on every showAlertDialog call.
     */
    DefaultAlertDialog dialog;

    private void showAlertDialog(String permissionName) {
        dialog = new DefaultAlertDialog(activity).builder().setTitle("权限设置")
                .setMsg(permissionName)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("去设置", new DefaultAlertDialog.OnClickListenerAlertDialog() {
                    @Override
                    public void onClick(View v, Dialog dialog) {
                        // Dismisses the Dialog handed to the callback, which shadows the field of
                        // the same name.
                        dialog.dismiss();
                        // Hands the user to GoSettingPermission with this activity after closing
                        // the prompt.
                        GoSettingPermission.start(activity,false);
                    }
                });

        dialog.show();
    }
}
