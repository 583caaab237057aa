/*
 * Runs a three-stage driver sign-up screen: personal details, vehicle details, then five document
 * photos. All of it goes into one RegisterRequestEntity, seeded with the temporary_id from the
 * launching Intent. mStatus holds the current stage, and initTimeLine repaints the step bar and
 * shows only that stage's panel. Stage one is validated locally. Stage two starts with a plate
 * check on the presenter, and the local vehicle checks run from next(). Each photo tile opens a
 * picker after a permission check, the picked file is uploaded through the presenter, and
 * setImageData stores the returned path in that tile's request field.
 */
package com.solnodor.driver.login;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lm.component_base.PermissionAdapterUtils;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.util.PictureSelectorConfig;
import com.lm.component_base.util.utilcode.util.LogUtils;
import com.lm.component_base.util.utilcode.util.RegexUtils;
import com.lm.component_base.widget.CustomPopWindow;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnodor.driver.R;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.configuration.entity.SpecialSpecification;
import com.solnodor.driver.login.adapter.CarSpecificationAdapter;
import com.solnodor.driver.login.adapter.RegisterImageAdapter;
import com.solnodor.driver.login.entity.AgentDataEntity;
import com.solnodor.driver.login.entity.RegisterImageEntity;
import com.solnodor.driver.login.entity.RegisterRequestEntity;
import com.solnodor.driver.login.entity.RegisterStep1Result;
import com.solnodor.driver.login.mvp.contract.RegisterContract;
import com.solnodor.driver.login.mvp.presenter.RegisterPresenter;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.solnodor.driver.widget.PermissionTipsTopPopup;
import com.solnodor.driver.widget.RegisterExitPopup;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterSecondStepActivity extends BaseMvpActivity<RegisterContract.RegisterView, RegisterContract.RegisterPresenter> implements RegisterContract.RegisterView {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_input_real_name)
    EditText etInputRealName;
    @BindView(R.id.et_input_idcard)
    EditText etInputIdcard;
    @BindView(R.id.et_input_contact)
    EditText etInputContact;
    @BindView(R.id.et_input_contact_phone)
    EditText etInputContactPhone;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.et_input_car_num)
    EditText etInputCarNum;
    @BindView(R.id.et_input_car_type)
    TextView etInputCarType;
    @BindView(R.id.tv_ok_2)
    TextView tvOk2;
    @BindView(R.id.tv_line_1)
    TextView tvLine1;
    @BindView(R.id.tv_point_1)
    TextView tvPoint1;
    @BindView(R.id.tv_line_2)
    TextView tvLine2;
    @BindView(R.id.tv_point_2)
    TextView tvPoint2;
    @BindView(R.id.tv_line_3)
    TextView tvLine3;
    @BindView(R.id.tv_point_3)
    TextView tvPoint3;
    @BindView(R.id.tv_line_4)
    TextView tvLine4;
    @BindView(R.id.tv_timeline_one)
    TextView tvTimelineOne;
    @BindView(R.id.tv_timeline_two)
    TextView tvTimelineTwo;
    @BindView(R.id.tv_timeline_three)
    TextView tvTimelineThree;
    @BindView(R.id.cb_foramt)
    CheckBox cbForamt;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rv_specification)
    RecyclerView rvSpecification;

    /**
     * The three stage panels, looked up by id rather than bound. initTimeLine hides all of them
     * and shows the one for the given stage.
     */
    private View layout_one;
    private View layout_two;
    private View layout_three;

    private CustomPopWindow permissionTipsPop;
    private RegisterImageAdapter mImagesAdapter;
    private CarSpecificationAdapter mSpecificationAdapter;
    /**
     * Current stage, 1 to 3. Only step1 (to 2) and step2 (to 3) change it, so nothing in this
     * class moves the user back a stage.
     */
    private int mStatus = 1;
    /**
     * Index of the last tapped photo tile, 0 to 4. onActivityResult reads it to decide which tile
     * gets the picked photo, and keeps it in mUploadImageSelect for the request field that
     * setImageData fills once the upload ends; another tile may be tapped meanwhile.
     */
    private int mImageSelect = 0;//选择照片选项
    private int mUploadImageSelect;
    /**
     * Created in processLogic and written piece by piece: step1 and step2 fill the text fields,
     * onActivityResult sets car_type, the spec list sets car_spec, and setImageData sets the photo
     * fields. step3 sends the whole object.
     */
    private RegisterRequestEntity mRequestEnttiy;
    private String temporary_id;

    @Override
    protected void initWidget() {
        layout_one = findViewById(R.id.rl_one);
        layout_two = findViewById(R.id.rl_two);
        layout_three = findViewById(R.id.rl_three);
        // The listener ignores which title-bar action fired, so any of them opens the exit
        // confirmation, the same popup the back key opens in onKeyDown.
        titleBar.setListener((v, action, extra) -> RegisterExitPopup.getInstance().init(getContext(), titleBar));
        tvOk.setOnClickListener(v -> step1());
        // This click only checks that the plate is not empty and asks the presenter to verify it.
        // The stage-two checks and the move to stage three happen in step2, which runs from
        // next(), not from here.
        tvOk2.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(etInputCarNum.getText().toString())) {
                mPresenter.verificationCarNum(etInputCarNum.getText().toString());
            } else {
                showToast("请输入车牌号");
            }
        });
        textView.setText("确认注册");
        textView.setOnClickListener(v -> {
            step3();
        });
        etInputCarType.setOnClickListener(v -> {
            // Request code 1000 marks the car-type result in onActivityResult. Any other OK result
            // is treated there as a photo pick.
            startActivityForResult(new Intent(getContext(), RegisterCarTypeActivity.class), 1000);
        });
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        // If the extra is absent this is null, and null is what gets copied into the request.
        temporary_id = intent.getStringExtra("temporary_id");
        mRequestEnttiy = new RegisterRequestEntity();
        mRequestEnttiy.setTemporary_id(temporary_id);
        initTimeLine(mStatus);
        initAdapter();
        // Loads the spec list asynchronously into mSpecificationAdapter, which initAdapter has
        // just created empty.
        getSpecialSpecification();
    }

    /**
     * 初始化状态步骤条
     */
    private void initTimeLine(int status) {
        tvTimelineTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.color666666));
        tvTimelineThree.setTextColor(ContextCompat.getColor(getContext(), R.color.color666666));
        layout_one.setVisibility(View.GONE);
        layout_two.setVisibility(View.GONE);
        layout_three.setVisibility(View.GONE);
        tvLine1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colord2d2d2));
        tvPoint1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.point));
        tvLine2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colord2d2d2));
        tvPoint2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.point));
        tvLine3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colord2d2d2));
        tvPoint3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.point));
        tvLine4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colord2d2d2));
        switch (status) {
            case 1:
                tvTimelineOne.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                layout_one.setVisibility(View.VISIBLE);
                tvLine1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGreen_69c73e));
                tvPoint1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.register_icon_info_02));
                break;
            case 2:
                tvTimelineOne.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvTimelineTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                layout_two.setVisibility(View.VISIBLE);
                tvLine1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGreen_69c73e));
                tvPoint1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.register_icon_info_02));
                tvLine2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGreen_69c73e));
                tvPoint2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.register_icon_info_02));
                break;
            case 3:
                tvTimelineOne.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvTimelineTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvTimelineThree.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                layout_three.setVisibility(View.VISIBLE);
                tvLine1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGreen_69c73e));
                tvPoint1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.register_icon_info_02));
                tvLine2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGreen_69c73e));
                tvPoint2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.register_icon_info_02));
                tvLine3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGreen_69c73e));
                tvPoint3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.register_icon_info_02));
                // Only stage 3 colors the fourth line, which has no point after it.
                tvLine4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGreen_69c73e));
                break;
            default:
                break;
        }
    }

    private void showPermissionTipDialog(boolean noticeUserSet, final Runnable advance) {
        // The previous tip is dismissed first so only one tip popup is open at a time.
        if (permissionTipsPop != null) {
            permissionTipsPop.dismiss();
        }
        permissionTipsPop = new PermissionTipsTopPopup().init(getContext(), titleBar, getString(R.string.camera_album_permission_tips_tx), new PermissionTipsTopPopup.PopListener() {
            @Override
            public void onUserClickAgree() {
                // When true, agreeing opens this app's system settings page so the user can grant
                // the permission by hand. When false, agreeing runs advance. The shown callers
                // pass null for advance only together with true, so advance.run() is never reached
                // with null here.
                if (noticeUserSet) {
                    try {
                        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(localIntent);
                    } catch (Exception e) {
                    }
                } else {
                    advance.run();
                }
            }

            @Override
            public void onUserClickDisAgree() {
            }
        });
    }

    private void initAdapter() {
        // The array order sets the tile index, and that index is what setImageData's switch and
        // step3's checks rely on. Each tile starts with an empty path.
        String[] arr = {"身份证照片", "手持身份证照片", "驾驶证照片", "行驶证照片", "车辆45°侧面照片"};
        List<RegisterImageEntity> list = new ArrayList<>();
        for (String s : arr) {
            list.add(new RegisterImageEntity(s, ""));
        }
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mImagesAdapter = new RegisterImageAdapter(list);
        rvList.setAdapter(mImagesAdapter);
        // A tap records the tile index and then requests camera and storage permission. If the
        // camera is not yet granted, the tip popup is shown first and the request waits for the
        // user to agree. Granting opens the picker; refusing shows the tip that leads to settings.
        mImagesAdapter.setOnItemClickListener(((adapter, view, position) -> {
            mImageSelect = position;
            // Only CAMERA is checked here, but the request in both branches asks for the camera
            // and storage set together.
            if (!PermissionAdapterUtils.checkIsGranted(mActivity, Manifest.permission.CAMERA)) {
                showPermissionTipDialog(false, () -> rxPermissions.request(PermissionAdapterUtils.getTheCameraAndStoragePermission())
                        .subscribe(granted -> {
                            if (granted) {
                                // `this` is the activity, since lambdas do not rebind it. The pick
                                // comes back through onActivityResult.
                                PictureSelectorConfig.getInstance().create(this, null, 1, false);
                            } else {
                                showPermissionTipDialog(true, null);
                            }
                        }));
            } else {
                rxPermissions.request(PermissionAdapterUtils.getTheCameraAndStoragePermission())
                        .subscribe(granted -> {
                            if (granted) {
                                PictureSelectorConfig.getInstance().create(this, null, 1, false);
                            } else {
                                showPermissionTipDialog(true, null);
                            }
                        });
            }
        }));

        // Starts empty; getSpecialSpecification fills it once the list arrives.
        mSpecificationAdapter = new CarSpecificationAdapter(new ArrayList<>());
        rvSpecification.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSpecification.setAdapter(mSpecificationAdapter);
        mSpecificationAdapter.setOnItemClickListener(((adapter, view, position) -> {
            SpecialSpecification item = (SpecialSpecification) adapter.getData().get(position);
            // Tapping flips the item's checked flag, and car_spec is then rebuilt from the whole
            // list. That keeps the stored value matching the checkmarks whatever order items are
            // tapped in. notifyDataSetChanged redraws the checkmarks.
            item.setChecked(!item.isChecked());
            // Checked IDs are joined with commas, in list order. With IDs 3 and 12 checked the
            // value is "3,12". Unchecking everything stores an empty string.
            StringBuilder builder = new StringBuilder();
            for (SpecialSpecification spec : (List<SpecialSpecification>) adapter.getData()) {
                if (spec.isChecked()) {
                    builder.append(builder.length() > 0 ? "," : "").append(spec.getId());
                }
            }
            mRequestEnttiy.setCar_spec(builder.toString());
            mSpecificationAdapter.notifyDataSetChanged();
        }));

    }

    /**
     * The whole input must be 2 to 20 Chinese characters or "·": "A张三" fails.
     */
    public static boolean isChinese(String username) {
        // The pattern is compiled again on every call. Callers test for empty text first.
        String regex = "[\u4e00-\u9fa5\uf900-\ufa2d\u00b7]{2,20}";//查找2-20位连续的中文或·
        Matcher matcher = Pattern.compile(regex).matcher(username);
        return matcher.matches();
    }

    /**
     * 校验个人信息
     */
    private void step1() {
        // Each check emits one Boolean and never completes. zip pairs the first values, and with
        // no scheduler the whole chain runs on the click thread before step1 returns.
        Observable<Boolean> checkRealName = Observable.create(emitter -> {
            String realName = etInputRealName.getText().toString();
            emitter.onNext(!TextUtils.isEmpty(realName) && isChinese(realName));
        });
        Observable<Boolean> checkIdCardNum = Observable.create(emitter -> {
            emitter.onNext(!TextUtils.isEmpty(etInputIdcard.getText().toString()) && RegexUtils.isIDCard18Exact(etInputIdcard.getText().toString()));
        });
        Observable<Boolean> checkContact = Observable.create(emitter -> {
            String contactName = etInputContact.getText().toString();
            emitter.onNext(!TextUtils.isEmpty(contactName) && isChinese(contactName));
        });
        Observable<Boolean> checkContactPhone = Observable.create(emitter -> {
            emitter.onNext(!TextUtils.isEmpty(etInputContactPhone.getText().toString()) && RegexUtils.isMobileExact(etInputContactPhone.getText().toString()));
        });
        // Checks run in field order and stop at the first failure, which gets its own toast.
        // Fields that passed before the failure are already saved. With a valid name and a bad ID
        // number, real_name is saved, the ID toast shows, and the stage stays at 1.
        Observable.zip(checkRealName, checkIdCardNum, checkContact, checkContactPhone, (v1, v2, v3, v4) -> {
            if (!v1) {
                showToast("真实姓名格式错误");
                return false;
            }
            mRequestEnttiy.setReal_name(etInputRealName.getText().toString());
            if (!v2) {
                showToast("身份证号码格式不正确");
                return false;
            }
            mRequestEnttiy.setId_num(etInputIdcard.getText().toString());
            if (!v3) {
                showToast("紧急联系人姓名格式错误");
                return false;
            }
            mRequestEnttiy.setContact_man(etInputContact.getText().toString());
            if (!v4) {
                showToast("手机号码格式不正确");
                return false;
            }
            mRequestEnttiy.setContact_mobile(etInputContactPhone.getText().toString());
            return true;
        }).subscribe(isOk -> {
            if (isOk) {
                LogUtils.d("个人信息");
                // Only when all four pass does the screen move to the vehicle panel.
                mStatus = 2;
                initTimeLine(mStatus);
            }
        });
    }

    /**
     * View-contract callback that runs the local vehicle checks.
     */
    @Override
    public void next() {
        step2();
    }

    /**
     * 车辆信息
     */
    private void step2() {
        Observable<Boolean> checkCarNum = Observable.create(emitter -> {
            // The plate number is only tested for being non-empty here; its format is left to the
            // verificationCarNum call that precedes this.
            emitter.onNext(!TextUtils.isEmpty(etInputCarNum.getText().toString()));
        });
        Observable<Boolean> checkCarType = Observable.create(emitter -> {
            // The car-type field is filled only by onActivityResult from the type picker, so empty
            // means no type was chosen. car_type itself is stored at pick time, not here.
            emitter.onNext(!TextUtils.isEmpty(etInputCarType.getText().toString()));
        });
        Observable.zip(checkCarNum, checkCarType, (v1, v2) -> {
            if (!v1) {
                showToast("车牌号格式不正确");
                return false;
            }
            mRequestEnttiy.setCar_number(etInputCarNum.getText().toString());
            if (!v2) {
                showToast("请选择车辆类型");
                return false;
            }
            return true;
        }).subscribe(isOk -> {
            if (isOk) {
                LogUtils.d("车辆信息");
                // Success moves to the photo panel.
                mStatus = 3;
                initTimeLine(mStatus);
            }
        });
    }


    /**
     * 照片信息
     */
    private void step3() {
        // The photo fields are set only by setImageData. A tile that shows a picked image whose
        // upload never reported back still counts as missing here. Checks follow tile order, and
        // the first gap shows a toast and stops the submit.
        if (TextUtils.isEmpty(mRequestEnttiy.getId_img())) {
            showToast("请上传身份证照片");
            return;
        }
        if (TextUtils.isEmpty(mRequestEnttiy.getId_hand_img())) {
            showToast("请上传手持身份证照片");
            return;
        }
        if (TextUtils.isEmpty(mRequestEnttiy.getDriver_img())) {
            showToast("请上传驾驶证照片");
            return;
        }
        if (TextUtils.isEmpty(mRequestEnttiy.getVehicle_img())) {
            showToast("请上传行驶证照片");
            return;
        }
        if (TextUtils.isEmpty(mRequestEnttiy.getCar_img())) {
            showToast("请上传车辆侧面照片照片");
            return;
        }
        LogUtils.d("照片信息");
        showToast("注册提交");
        // Sends the assembled request. The presenter's reply comes back through the view
        // callbacks.
        mPresenter.register(mRequestEnttiy);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // A car-type result without data returns without change. Otherwise the code goes
                // into the request and the display name into the field.
                if (data != null) {
                    String type = data.getStringExtra("type");
                    String typename = data.getStringExtra("name");
                    mRequestEnttiy.setCar_type(type);
                    etInputCarType.setText(typename);
                }
                return;
            }
            // Only the first selected item's compressed path is used. With no items the path stays
            // empty, and that empty path is still set on the tile and passed to uploadImage.
            List<LocalMedia> images = PictureSelector.obtainSelectorList(data);
            String path = "";
            if (images.size() > 0) {
                path = images.get(0).getCompressPath();
            }
            // The tile shows the local file at once; the request field waits for setImageData
            // after the upload.
            mImagesAdapter.getData().get(mImageSelect).setPath(path);
            mUploadImageSelect = mImageSelect;
            mPresenter.uploadImage(path);
        }
    }

    @Override
    public RegisterContract.RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public RegisterContract.RegisterView createView() {
        return this;
    }

    /**
     * Runs once the presenter finishes an upload. The switch index must match the tile order built
     * in initAdapter (0 is the ID card photo, 4 the vehicle side photo).
     */
    @Override
    public void setImageData(String path) {
        mImagesAdapter.notifyDataSetChanged();
        // An index outside 0 to 4 updates no request field. notifyDataSetChanged redraws the tile
        // with the local path set in onActivityResult.
        switch (mUploadImageSelect) {
            case 0:
                mRequestEnttiy.setId_img(path);
                break;
            case 1:
                mRequestEnttiy.setId_hand_img(path);
                break;
            case 2:
                mRequestEnttiy.setDriver_img(path);
                break;
            case 3:
                mRequestEnttiy.setVehicle_img(path);
                break;
            case 4:
                mRequestEnttiy.setCar_img(path);
                break;
        }
    }

    @Override
    public void getJoinInfo(RegisterStep1Result result) {
        // The result is not read. The submit screen opens and this one finishes, so back does not
        // return to the form.
        startActivity(new Intent(getContext(), RegisterSubmitActivity.class));
        finish();
    }

    @Override
    public void onGetAgentsDataFinish(List<AgentDataEntity> list, boolean isFailed) {

    }

    private void getSpecialSpecification() {
        // On success the adapter's data is replaced with the fetched list. On error nothing
        // changes, so the list stays empty and car_spec is never set from it.
        UtilsModel.getInstance().specialSpecification(new SimpleCallBack<List<SpecialSpecification>>() {
            @Override
            public void onSuccess(List<SpecialSpecification> datas) {
                mSpecificationAdapter.setNewData(datas);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the activity stays open and the exit confirmation
        // is shown instead. Other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RegisterExitPopup.getInstance().init(getContext(), titleBar);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentId() {
        return R.layout.register_activity_step2;
    }
}
