/*
 * Loads the profile through the presenter in onResume and fills the rows in getDataSuccess,
 * reusing uploadSexSuccess to turn the sex code into text. Row taps come through clicks, which
 * throttles them and ties each subscription to the activity's lifetime. The avatar path runs from
 * SelectAvatarAlertDialog through uploadHead and MineModel.uploadHead to the presenter's
 * uploadIcon with the first returned URL, then back into uploadIconSuccess. Activity results are
 * forwarded to the dialog, which is kept in a field for that reason.
 */
package com.solnodor.driver.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.helper.ImageLoaderHelper;
import com.lm.component_base.util.SelectAvatarAlertDialog;
import com.solnodor.driver.R;
import com.solnodor.driver.alertview.AlertView;
import com.solnodor.driver.mine.entity.SettingEntity;
import com.solnodor.driver.mine.entity.UploadImageEntity;
import com.solnodor.driver.mine.mvp.contract.SettingContract;
import com.solnodor.driver.mine.mvp.model.MineModel;
import com.solnodor.driver.mine.mvp.presenter.SettingPresenter;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 设置: shows the profile and opens the screens that change it. A picked avatar goes to the
 * upload host first; the url it answers is then stored with Driver/1015.
 */
public class SettingActivity extends BaseMvpActivity<SettingContract.View, SettingContract.presenter> implements SettingContract.View {

    private ImageView ivHead;
    private TextView tvNickname;
    private TextView tvSex;
    private TextView tvMobile;
    /**
     * Created once in initWidget and kept, because onActivityResult passes results to this same
     * instance.
     */
    private SelectAvatarAlertDialog avatarDialog;

    @Override
    public int getContentId() {
        return R.layout.setting_activity;
    }

    @Override
    public SettingContract.presenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public SettingContract.View createView() {
        return this;
    }

    @Override
    protected void initWidget() {
        ivHead = findViewById(R.id.iv_head);
        tvNickname = findViewById(R.id.tv_nickname);
        tvSex = findViewById(R.id.tv_sex);
        tvMobile = findViewById(R.id.tv_mobile);
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setListener((v, action, extra) -> {
            // Only the left button closes the screen; other title-bar actions are ignored.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        avatarDialog = new SelectAvatarAlertDialog(this);
        // Only the picked file is used for the upload; the uri is not read.
        avatarDialog.setSelectAvatarListener((file, uri) -> uploadHead(file));
        clicks(R.id.ll_head).subscribe(o -> avatarDialog.show());
        clicks(R.id.ll_sex).subscribe(o -> {
            // Position 0 is 男 (sex "1") and 1 is 女 (sex "2"); cancel reports -1.
            new AlertView(null, null, "取消", null, new String[]{"男", "女"}, this, AlertView.Style.ActionSheet, (obj, position) -> {
                // The check drops the cancel value, so cancelling sends nothing and leaves the
                // label as it was.
                if (position >= 0) {
                    mPresenter.uploadSex(String.valueOf(position + 1));
                }
            }).show();
        });
        clicks(R.id.ll_nickname).subscribe(o -> {
            // The current nickname text is passed as the "name" extra to the nickname screen.
            Bundle bundle = new Bundle();
            bundle.putString("name", tvNickname.getText().toString());
            gotoActivity(MineNickNameActivity.class, false, bundle);
        });
        clicks(R.id.ll_mobile).subscribe(o -> gotoActivity(MinePhoneActivity.class));
        clicks(R.id.ll_info).subscribe(o -> gotoActivity(MineInfoActivity.class));
        clicks(R.id.ll_more).subscribe(o -> gotoActivity(MoreSettingActivity.class));
    }

    /**
     * Clicks on the row with this id, one per second.
     */
    private Observable<Object> clicks(int id) {
        // throttleFirst passes the first tap and drops the rest for one second. For example, taps
        // at 0 s, 0.4 s and 1.2 s give two events. bindToLife ends the stream with the activity.
        return RxView.clicks(findViewById(id)).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLife());
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a changed nickname or mobile shows at once.
        mPresenter.getData();
    }

    private void uploadHead(File file) {
        MineModel.getInstance().uploadHead(file, new SimpleCallBack<UploadImageEntity>() {
            @Override
            public void onError(ApiException e) {
                // A failed upload only shows its message; the avatar shown and stored stays as it
                // was.
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(UploadImageEntity entity) {
                // get(0) requires upload_list to hold at least one URL. Only that first URL is
                // stored as the avatar.
                mPresenter.uploadIcon(entity.getUpload_list().get(0));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed on to the avatar dialog with its codes and data, after the base
        // class has seen it.
        avatarDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getDataSuccess(SettingEntity entity) {
        // An empty avatar skips loading, so ivHead keeps its layout image or the last avatar
        // shown.
        if (!TextUtils.isEmpty(entity.getAvatar())) {
            ImageLoaderHelper.getInstance().load(mActivity, entity.getAvatar(), ivHead);
        }
        tvNickname.setText(entity.getNick_name());
        // Sex goes through uploadSexSuccess, so the "1"/"2" to 男/女 mapping lives in one place.
        uploadSexSuccess(entity.getSex());
        tvMobile.setText(entity.getMobile());
    }

    @Override
    public void uploadIconSuccess(String avatar) {
        showToast("头像修改成功");
        // Shows the URL the presenter passes back without reloading the whole profile.
        ImageLoaderHelper.getInstance().load(mActivity, avatar, ivHead);
    }

    @Override
    public void uploadSexSuccess(String sex) {
        // Any code other than "1" or "2" gives an empty label. equals is called on the literal, so
        // a null sex gives "" rather than an exception.
        tvSex.setText("1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "");
    }
}
