/*
 * Backs the settings screen with three separate server calls that share no state: getData loads
 * the profile, uploadIcon saves an avatar url, and uploadSex saves the sex. The two save calls
 * report failures as toasts and, on success, send the view the value the caller passed in, not one
 * read from the reply.
 */
package com.solnodor.driver.mine.mvp.presenter;

import com.lm.component_base.base.mvp.BasePresenter;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.solnodor.driver.mine.entity.SettingEntity;
import com.solnodor.driver.mine.entity.UploadImageEntity2;
import com.solnodor.driver.mine.mvp.contract.SettingContract;
import com.solnodor.driver.mine.mvp.model.MineModel;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Settings screen: loads the profile (Driver/1014), stores an uploaded avatar url (Driver/1015)
 * and the sex (Driver/1017).
 */
public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.presenter {

    @Override
    public void uploadIcon(String avatar) {
        // The avatar argument is a url, and the image upload itself happens before this call.
        MineModel.getInstance().uploadHead(avatar, new SimpleCallBack<UploadImageEntity2>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(UploadImageEntity2 entity) {
                // The url passed in is sent back, since UploadImageEntity2 holds nothing to read.
                mView.uploadIconSuccess(avatar);
            }
        });
    }

    @Override
    public void getData() {
        // No onError is overridden, so a failed load leaves the view without data, and only
        // SimpleCallBack's default handling applies.
        MineModel.getInstance().setting(new SimpleCallBack<SettingEntity>() {
            @Override
            public void onSuccess(SettingEntity entity) {
                mView.getDataSuccess(entity);
            }
        });
    }

    @Override
    public void uploadSex(String sex) {
        MineModel.getInstance().changeSex(sex, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Object o) {
                // The view gets the sex string it asked for, so it can update its label without
                // reloading the profile.
                mView.uploadSexSuccess(sex);
            }
        });
    }
}
