/*
 * This screen lets a driver photograph the delivered goods and confirm an order as finished.
 * processLogic builds one empty row per allowed photo. Tapping a row records its index, gets
 * camera and storage permission (showing a tip popup first when camera access is missing) and
 * opens the picture selector. onActivityResult uploads the first picked image and stores the
 * returned URL as the key of the recorded row. The confirm button sends every row's key with
 * order_id, then clears the order's cached track id and closes the screen.
 */
package com.solnodor.driver.order;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lm.component_base.PermissionAdapterUtils;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.lm.component_base.entity.KVEntity;
import com.lm.component_base.util.PictureSelectorConfig;
import com.lm.component_base.util.UploadEntity;
import com.lm.component_base.widget.CustomPopWindow;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnodor.driver.R;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.configuration.CacheManager;
import com.solnodor.driver.configuration.ConfigConstant;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.order.adapter.OrderConfirmCertificationAdapter;
import com.solnodor.driver.order.mvp.OrderModel;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.solnodor.driver.widget.PermissionTipsTopPopup;
import com.zhouyou.http.callback.SimpleCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传确认
 */
@Route(path = "/order/confirmCertificationActivity")
public class OrderConfirmCertification extends BaseMvpActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * The ARouter injector fills this from the intent. The confirm request uses it, and so does
     * the cached track id cleanup.
     */
    public String order_id;//确认订单的id

    private OrderConfirmCertificationAdapter mAdapter;

    /**
     * Index of the most recently tapped row; onActivityResult copies it to decide which row gets
     * the uploaded image.
     */
    private int position = 1;
    /**
     * At most one tip popup is kept; showPermissionTipDialog dismisses the previous one before
     * creating another.
     */
    private CustomPopWindow permissionTipsPop;


    @Override
    protected void initWidget() {
        // Any title bar action closes the screen.
        titleBar.setListener((view, action, extra) -> finish());
    }

    @Override
    protected void processLogic() {
        int maxCount;

        // A server setting that is null or not numeric throws NumberFormatException and falls back
        // to ConfigConstant.maxPhotoCount.
        try {
            maxCount = Integer.parseInt(MyYhdApp.model.getOrder_finish_up_max());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            maxCount = ConfigConstant.maxPhotoCount;
        }
        // The setting can only raise the row count. If maxPhotoCount were 3, a setting of 2 gives
        // 3 rows and a setting of 5 gives 5 rows.
        maxCount = Math.max(ConfigConstant.maxPhotoCount, maxCount);
        List<KVEntity> firstList = new ArrayList<>();
        for (int i = 0; i < maxCount; i++) {
            // Each row starts with an empty key, meaning no image yet, and stores its own index as
            // its int value.
            KVEntity kvEntity = new KVEntity("", "");
            kvEntity.setIntValue(i);
            firstList.add(kvEntity);
        }
        mAdapter = new OrderConfirmCertificationAdapter(firstList);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda parameter shadows the field, so this.position is needed to record the
            // tapped row.
            this.position = position;
            // Without camera access, the tip popup comes first, and agreeing to it runs the
            // request. With access, the request runs at once because storage may still be
            // ungranted.
            if (!PermissionAdapterUtils.checkIsGranted(mActivity, Manifest.permission.CAMERA)) {
                showPermissionTipDialog(false, () -> {
                    rxPermissions.request(PermissionAdapterUtils.getTheCameraAndStoragePermission())
                            .subscribe(granted -> {
                                if (granted) {
                                    // The selector's result returns through onActivityResult,
                                    // which handles only PictureConfig.CHOOSE_REQUEST.
                                    PictureSelectorConfig.getInstance().create(this, null,
                                            1, false);
                                } else {
                                    // On denial, the popup is shown again in goSetting mode, so
                                    // agreeing opens the system settings page for this app.
                                    showPermissionTipDialog(true, null);
                                }
                            });
                });
            } else {
                rxPermissions.request(PermissionAdapterUtils.getTheCameraAndStoragePermission())
                        .subscribe(granted -> {
                            if (granted) {
                                PictureSelectorConfig.getInstance().create(this, null,
                                        1, false);
                            } else {
                                showPermissionTipDialog(true, null);
                            }
                        });
            }
        });

        tvLimit.setText("请拍照上传您送达货物时的场景照片\n来确定您配送完成。最多上传" + maxCount + "张。");
    }

    /**
     * If goSetting is true, agreeing opens the app details settings. If it is false, agreeing runs
     * action, which must then be non-null. Both null-action calls pass true.
     */
    private void showPermissionTipDialog(boolean goSetting, Runnable action) {
        if (permissionTipsPop != null) {
            permissionTipsPop.dismiss();
        }
        permissionTipsPop = new PermissionTipsTopPopup().init(getContext(), titleBar,
                getString(R.string.camera_album_permission_tips_tx),
                new PermissionTipsTopPopup.PopListener() {
                    @Override
                    public void onUserClickAgree() {
                        if (goSetting) {
                            //跳转到系统页面
                            try {
                                // Any failure to open the settings page is silently ignored.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else {
                            action.run(); //申请权限
                        }
                    }

                    @Override
                    public void onUserClickDisAgree() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled. Other request codes go to super alone.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data == null) {
                return;
            }
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            String img_path = "";
            if (result != null && result.size() > 0) {
                // Only the first selected item is used, and only its compressed path.
                img_path = result.get(0).getCompressPath();
            }
            // The row the photo was taken for; another row may be tapped while it uploads.
            int row = position;
            UtilsModel.getInstance().upload(img_path, new SimpleCallBack<UploadEntity>() {
                @Override
                public void onSuccess(UploadEntity entity) {
                    List<String> upload_list = entity.getUpload_list();
                    // Only the first returned URL is used. An empty list shows a toast asking the
                    // user to pick again.
                    if (upload_list.size() > 0) {
                        setImages(upload_list.get(0), row);
                    } else {
                        showToast("选择图片失败，请重新选择！");
                    }
                }
            });
        }
    }

    private void setImages(String imgUrl, int row) {
        // An empty URL leaves the row unchanged.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // row is an index into the row list, so it must be below the row count.
        mAdapter.getData().get(row).setKey(imgUrl);
        // The whole list is redrawn, not just the changed row.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // One key per row in row order, so untouched rows contribute their empty key and
                // the list length equals the row count.
                List<String> imgUrls = new ArrayList<String>();
                for (KVEntity item : mAdapter.getData()) {
                    imgUrls.add(item.getKey());
                }
                // Only onSuccess is overridden, so the screen stays open unless the confirm
                // succeeds.
                OrderModel.getInstance().confirm(4, order_id, imgUrls, new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        CacheManager.removeTrackIdBySn(order_id);
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public int getContentId() {
        return R.layout.order_confirm_certification;
    }

    @Override
    public BaseContract.BasePresenter createPresenter() {
        // No presenter or view contract is used. Network calls go directly through the UtilsModel
        // and OrderModel singletons.
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }
}
