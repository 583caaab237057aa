/*
 * Runs the first screen of driver sign-up. It collects a phone number, an SMS code, a password, a
 * region and an agent, then hands them to the presenter. A single RegisterStep1Request carries the
 * state across the screen. The region picker writes province, city and area into it and starts an
 * agent lookup, whose result lands in the agents list. The agent dialog reads that list and sets
 * the agent id. join validates every field in a fixed order before it submits, and the presenter's
 * reply arrives in getJoinInfo, which opens the second step.
 */
package com.solnodor.driver.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.util.utilcode.util.LogUtils;
import com.solnodor.driver.R;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.login.entity.AgentDataEntity;
import com.solnodor.driver.login.entity.RegisterStep1Request;
import com.solnodor.driver.login.entity.RegisterStep1Result;
import com.solnodor.driver.login.mvp.contract.RegisterContract;
import com.solnodor.driver.login.mvp.presenter.RegisterPresenter;
import com.solnodor.driver.perm.PermissionTipUtils;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.solnodor.driver.util.CountDownUtil;
import com.solnodor.driver.widget.AgentsPopupDlg;

import io.reactivex.Observable;

import java.util.List;

public class RegisterFirstStepActivity extends BaseMvpActivity<RegisterContract.RegisterView, RegisterContract.RegisterPresenter> implements RegisterContract.RegisterView {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_input_pwd)
    EditText etInputPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.tv_select_city)
    TextView tvSelectCity;
    @BindView(R.id.et_input_agent_id)
    TextView etAgentId;

    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.tv_service_hotline)
    TextView tvServiceHotline;
    @BindView(R.id.tv_service_terms)
    TextView tvServiceTerms;

    /**
     * Timer that CountDownUtil returns when a code is requested; it is kept so onDestroy can
     * cancel it, and it stays null until the first code request.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Request built up across the whole screen; it is null until processLogic creates it, and both
     * the picker callback and join write into it.
     */
    private RegisterStep1Request mRequest;

    /**
     * Agents for the region picked last; null before any lookup and set back to null at the start
     * of each new one, so join and showAgentsDialog treat null and empty alike.
     */
    private List<AgentDataEntity> agents;

    @Override
    public RegisterContract.RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initWidget() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                finish();
            }
        });

        // A code request needs a non-empty 11-digit number starting with 1: 13800000000 passes,
        // while 2380000000 fails. Observable.create emits once, synchronously on subscribe, so the
        // check runs at click time; on success the request goes out and the button becomes a
        // countdown.
        tvGetCode.setOnClickListener(v -> {
            Observable<Boolean> phoneObserver = Observable.create(emitter -> {
                String phone = etInputPhone.getText().toString();
                if (!TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11) {
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
            });

            phoneObserver.subscribe(success -> {
                if (success) {
                    mPresenter.getCode(etInputPhone.getText().toString(), UtilsModel.CODE_TYPE_VERIFICATION);
                    mCountDownTimer = CountDownUtil.getInstance().countDownTimer(tvGetCode, "获取验证码");
                } else {
                    showToast("请先输入手机号");
                }
            });
        });

        // Each tap builds a fresh province-city-district picker; its selection callback is the
        // only place that writes province, city and area into mRequest.
        tvSelectCity.setOnClickListener(v -> {

            //初始化Pickerview
            CityPickerView cityPickerView = new CityPickerView();

            CityConfig cityConfig = new CityConfig.Builder().title("请选择城市地区")
                    .titleTextSize(16)
                    .titleTextColor("#585858")
                    .titleBackgroundColor("#ffffff")
                    .confirTextColor("#69c73e")
                    .confirmText("确认")
                    .confirmTextSize(14)
                    .cancelTextColor("#2d2d33")
                    .cancelText("取消")
                    .cancelTextSize(14)
                    .setLineHeigh(2)
                    .visibleItemsCount(7)
                    .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                    .build();
            cityPickerView.setConfig(cityConfig);

            cityPickerView.init(this);
            cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                    String cityName = null, areaName = "";
                    mRequest.setPro(province.getName());
                    // The four municipalities always keep the district as the area; if the city
                    // wheel shows the placeholder name, the province name stands in as the city.
                    if (province.getName().contains("北京") || province.getName().contains("上海") || province.getName().contains("天津") || province.getName().contains("重庆")) {
                        cityName = city.getName().equals("省直辖县级行政单位") ? province.getName() : city.getName();
                        mRequest.setCity(cityName);
                        areaName = district.getName();
                        mRequest.setArea(district.getName());
                    } else {
                        // Elsewhere, when the city is that placeholder, the district becomes the
                        // city and the area is empty, replacing any area of an earlier pick.
                        cityName = (city.getName().equals("省直辖县级行政单位")) ? district.getName() : city.getName();
                        mRequest.setCity(cityName);

                        if (!city.getName().equals("省直辖县级行政单位")) {
                            areaName = district.getName();
                        }
                        mRequest.setArea(areaName);
                    }

                    // The label is province + city + area. In the placeholder case outside the
                    // municipalities, areaName stays "", so the label is province followed by the
                    // district name only.
                    String label = province.getName() + cityName + areaName;
                    tvSelectCity.setText(label);
                    LogUtils.d(label);

                    // A new region makes any earlier agent choice stale, so the lookup clears it
                    // before it queries.
                    getAgentsData();
                }

                @Override
                public void onCancel() {

                }
            });
            //显示
            cityPickerView.showCityPicker();
        });

        etAgentId.setOnClickListener(v -> showAgentsDialog());

        tvOk.setOnClickListener(v -> join());

        tvServiceHotline.setOnClickListener(v -> {
            // The call is placed only from the permission helper's callback, and the number is
            // read from the app-wide model at tap time.
            PermissionTipUtils.showCallPermissionTips(rxPermissions, () -> {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + MyYhdApp.getModel().getTel());
                intent.setData(data);
                startActivity(intent);
            }, this, titleBar);
        });
        tvServiceTerms.setOnClickListener(v -> {
            withValueActivity("/goodsLaLa/webViewActivity")
                    .withString("url", MyYhdApp.getModel().getServer_terms())
                    .navigation();
        });
    }

    @Override
    protected void processLogic() {
        // It must exist before any picker selection or submit, because both write into it.
        mRequest = new RegisterStep1Request();

        String tel = "客服热线：<font color='#69c73e'>" + MyYhdApp.getModel().getTel() + "</font>";
        // Html.fromHtml with a flags argument exists only from API 24, so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvServiceHotline.setText(Html.fromHtml(tel, Html.FROM_HTML_MODE_LEGACY));
            tvServiceTerms.setText(Html.fromHtml("成为一会达司机请先阅读 <font color='#69c73e'>服务条款</font>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvServiceHotline.setText(Html.fromHtml(tel));
            tvServiceTerms.setText(Html.fromHtml("成为一会达司机请先阅读 <font color='#69c73e'>服务条款</font>"));
        }
    }

    /**
     * Submits only when all six checks pass. Each observable emits a single item, so zip runs the
     * combiner once with all six results. The checks run in this order: phone, code, password,
     * confirmation, region, agent. The first failure shows its own toast and stops, but the fields
     * that passed before it stay written into mRequest. An empty agent id gets a different message
     * depending on whether the current region returned any agents.
     */
    private void join() {
        Observable<Boolean> phoneObserver = Observable.create(emitter -> {
            String phone = etInputPhone.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                emitter.onNext(true);
            } else {
                emitter.onNext(false);
            }
        });

        Observable<Boolean> codeObserver = Observable.create(emitter -> {
            String code = etInputCode.getText().toString();
            if (!TextUtils.isEmpty(code)) {
                emitter.onNext(true);
            } else {
                emitter.onNext(false);
            }
        });

        Observable<Boolean> pwdObserver = Observable.create(emitter -> {
            String pwd = etInputPwd.getText().toString();
            if (!TextUtils.isEmpty(pwd)) {
                emitter.onNext(true);
            } else {
                emitter.onNext(false);
            }
        });

        Observable<Boolean> confirmPwdObserver = Observable.create(emitter -> {
            String pwd = etConfirmPwd.getText().toString();
            // It passes only when the field is non-empty and equals the password; "abc" against
            // "abd" fails and shows the mismatch toast.
            if (!TextUtils.isEmpty(pwd) && etInputPwd.getText().toString().equals(pwd)) {
                emitter.onNext(true);
            } else {
                emitter.onNext(false);
            }
        });

        Observable<Boolean> cityObserver = Observable.create(emitter -> {
            // The region is judged by the label text, which only the picker callback sets.
            String cityLabel = tvSelectCity.getText().toString();
            if (!TextUtils.isEmpty(cityLabel)) {
                emitter.onNext(true);
            } else {
                emitter.onNext(false);
            }
        });

        Observable<Boolean> agentIdObserver = Observable.create(emitter -> {
            // It is read from mRequest rather than from the view, so it stays empty until an agent
            // is chosen in the dialog, and again after each new region lookup.
            String agentsId = mRequest.getAgents_id();
            if (!TextUtils.isEmpty(agentsId)) {
                emitter.onNext(true);
            } else {
                emitter.onNext(false);
            }
        });

        Observable.zip(phoneObserver, codeObserver, pwdObserver, confirmPwdObserver, cityObserver, agentIdObserver,
                (aBoolean, aBoolean2, aBoolean3, aBoolean4, aBoolean5, aBoolean6) -> {
                    if (!aBoolean) {
                        showToast("请输入手机号码");
                        return false;
                    } else {
                        mRequest.setMobile(etInputPhone.getText().toString());
                    }


                    if (!aBoolean2) {
                        showToast("请输入验证码");
                        return false;
                    } else {
                        mRequest.setCaptcha(etInputCode.getText().toString());
                    }

                    if (!aBoolean3) {
                        showToast("请输入密码");
                        return false;
                    } else {
                        mRequest.setPassword(etInputPwd.getText().toString());
                    }

                    if (!aBoolean4) {
                        showToast("两次密码输入不一致");
                        return false;
                    } else {
                        mRequest.setConfirm_password(etConfirmPwd.getText().toString());
                    }

                    if (!aBoolean5) {
                        showToast("请选择城市地区");
                        return false;
                    }
                    if (!aBoolean6) {
                        if (agents == null || agents.size() == 0) {
                            showToast("当前选择的城市暂未开通服务，请耐心等候我们的到来");
                        } else {
                            showToast("请选择理商");
                        }
                        return false;
                    }

                    return true;
                }).subscribe(aBoolean -> {
            if (aBoolean) {
                //注册第一步
                mPresenter.joinNow(mRequest);
            }
        });
    }

    @Override
    public int getContentId() {
        return R.layout.register_activity_step1;
    }


    @Override
    public RegisterContract.RegisterView createView() {
        return this;
    }

    /**
     * Presenter callback after a successful first step: it passes the server's temporary id to the
     * second step and finishes this screen, so Back does not return here.
     */
    @Override
    public void getJoinInfo(RegisterStep1Result info) {
        Intent intent = new Intent(getContext(), RegisterSecondStepActivity.class);
        intent.putExtra("temporary_id", info.getTemporary_id());
        startActivity(intent);
        finish();
    }

    @Override
    public void setImageData(String filePath) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates tvGetCode after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onGetAgentsDataFinish(List<AgentDataEntity> agents, boolean isFailed) {
        titleBar.postDelayed(() -> {
            hideLoading();
        }, 500);

        LogUtils.dTag("agents",new Gson().toJson(agents));

        this.agents = agents;
    }

    /**
     * Clears the earlier agent from the list, the request and the label, then asks the presenter
     * for the agents of the chosen province, city and area; the answer returns through
     * onGetAgentsDataFinish.
     */
    private void getAgentsData(){
        showLoading("正在查询服务信息...");
        agents = null;
        mRequest.setAgents_id("");
        etAgentId.setText("");
        mPresenter.getAgentsData(mRequest.getPro(),mRequest.getCity(),mRequest.getArea());
    }

    /**
     * Refuses to open until a region label exists and its lookup has returned at least one agent.
     */
    private void showAgentsDialog(){
        if(TextUtils.isEmpty(tvSelectCity.getText().toString())){
            showToast("请先选择城市地区");
            return;
        }

        if(agents == null || agents.size() == 0){
            showToast(tvSelectCity.getText().toString() + "暂未开通服务");
            return;
        }

        // A choice in the popup shows the agent's username, keeps the entity as the view tag and
        // stores its id as agents_id, which join checks.
        AgentsPopupDlg agentsPopupDlg = new AgentsPopupDlg();
        agentsPopupDlg.init(getContext(), etAgentId, agents, new AgentsPopupDlg.PopListener() {
            @Override
            public void onUserSelect(AgentDataEntity data) {
                etAgentId.setText(data.getUsername());
                etAgentId.setTag(data);

                mRequest.setAgents_id(data.getId());
            }
        });
    }
}
