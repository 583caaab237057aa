/*
 * Shows the fee schedule for a city: a swipeable banner of car types, the per-type fee rows
 * beneath it, a list of other goods fees and a list of extra charges. processLogic asks the
 * presenter for hot cities and for the city passed in the intent. The presenter calls back into
 * setBannerData, setNoAppointData, setExtraData and setHotCity. Tapping the title opens a city
 * picker: picking a city reloads data through the presenter, and a locate request starts a
 * map-based location lookup held in mapUtil.
 */
package com.solnodor.driver.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.helper.ImageLoaderHelper;
import com.stx.xhb.androidx.XBanner;
import com.solnodor.driver.R;
import com.solnodor.driver.alimap.AliMapUtil;
import com.solnodor.driver.configuration.ConfigConstant;
import com.solnodor.driver.home.adapter.ChargesNoAppointEntity;
import com.solnodor.driver.home.adapter.ChargesNormalAdapter;
import com.solnodor.driver.home.entity.AppointCarTypeEntity;
import com.solnodor.driver.home.entity.ChargesNormalEntity;
import com.solnodor.driver.home.mvp.contract.ChargesContract;
import com.solnodor.driver.home.mvp.presenter.ChargesPresenter;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class ChargesActivity extends BaseMvpActivity<ChargesContract.ChargesView, ChargesContract.ChargesPresenter> implements ChargesContract.ChargesView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner_pager)
    XBanner bannerPager;
    @BindView(R.id.rv_appoint_car)
    RecyclerView rvAppointCar;
    @BindView(R.id.rv_no_appoint_car)
    RecyclerView rvNoAppointCar;
    @BindView(R.id.rv_extra_money)
    RecyclerView rvExtraMoney;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    /**
     * Created in setBannerData; it must exist before any banner page is selected, because
     * setAppointCarData writes straight into it.
     */
    private ChargesNormalAdapter.AppointAdapter mAppointAdapter;

    /**
     * Holds at most one locator; it is replaced by tryLocate and released in onDestroy.
     */
    private AliMapUtil mapUtil = null;
    /**
     * Starts empty and is swapped for the presenter's list in setHotCity.
     */
    private List<HotCity> mHotCities = new ArrayList<>();

    /**
     * Destroys any earlier locator before making a new one, so repeated locate taps do not leave
     * two running. The callback hands the located city name to the city picker.
     */
    private void tryLocate() {
        if (mapUtil != null) {
            mapUtil.onDestroy();
            mapUtil = null;
        }

        mapUtil = new AliMapUtil(getContext(), location -> {

            //设置当前地理位置
            LocatedCity city = new LocatedCity(location.getCity(), "", "");
            CityPicker.from(mActivity).locateComplete(city, 132);

        }, true);
    }

    @Override
    protected void initWidget() {
        ivBack.setOnClickListener(view -> finish());
        // The title carries the default city until the user picks another.
        tvTitle.setText("收费标准-" + ConfigConstant.defaultCityName);
        // The listener reads mHotCities at tap time, so hot cities that arrive after initWidget
        // are still offered.
        tvTitle.setOnClickListener(v ->
                CityPicker.from(ChargesActivity.this) //activity或者fragment
                        .enableAnimation(true) //开启动画效果
                        .setHotCities(mHotCities)     //指定热门城市
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                tvTitle.setText("收费标准-" + data.getName());
                                // Reloads the lists for the chosen city; the title changes before
                                // any data returns.
                                mPresenter.setData(data.getName(), "");
                            }

                            @Override
                            public void onLocate() {
                                //开始定位
                                tryLocate();
                            }

                            @Override
                            public void onCancel() {
                                showToast("取消选择");
                            }
                        }).show());
    }

    @Override
    protected void processLogic() {
        mPresenter.getHotCity();
        // The city comes from an intent extra, which HomePriceDetailActivity fills from its loaded
        // price data.
        mPresenter.setData(getIntent().getStringExtra("city"), "");
    }

    @Override
    public void setBannerData(List<AppointCarTypeEntity> mList) {
        // A fresh adapter on each call, empty until a banner page is selected.
        mAppointAdapter = new ChargesNormalAdapter.AppointAdapter(new ArrayList<>());
        rvAppointCar.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAppointCar.setAdapter(mAppointAdapter);

        bannerPager.loadImage((banner, model, view, position) -> {
            // Arrows are hidden at the ends. With one car type, position 0 is both first and last
            // (0 == 1 - 1), so both arrows are hidden.
            if (position == 0) {
                view.findViewById(R.id.iv_car_up).setVisibility(View.INVISIBLE);
            }
            if (position == banner.getRealCount() - 1) {
                view.findViewById(R.id.iv_car_next).setVisibility(View.INVISIBLE);
            }
            TextView tv_car_name = view.findViewById(R.id.tv_car_name);
            TextView tv_car_weight = view.findViewById(R.id.tv_car_weight);
            TextView tv_car_size = view.findViewById(R.id.tv_car_size);
            TextView tv_volume = view.findViewById(R.id.tv_volume);
            ImageView iv_car = view.findViewById(R.id.iv_car);
            AppointCarTypeEntity entity = (AppointCarTypeEntity) model;

            tv_car_name.setText(entity.getTitle());
            tv_car_weight.setText(entity.getLoad());
            tv_car_size.setText(entity.getSpec());
            tv_volume.setText(entity.getVolume());
            ImageLoaderHelper.getInstance().load(getContext(), entity.getImg_url(), iv_car);
        });

        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page index is used directly as an index into mList, so banner order must
                // match list order.
                AppointCarTypeEntity appointCarTypeEntity = mList.get(position);
                setAppointCarData(appointCarTypeEntity.getChild());
                tvBottom.setText(appointCarTypeEntity.getAdded());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        bannerPager.setBannerData(R.layout.activity_main_car, mList);
        // Selects the first page only after the adapter, item binder and listener are in place,
        // since selection handling writes to mAppointAdapter and tvBottom.
        bannerPager.onPageSelected(0);
        bannerPager.setAutoPlayAble(false);
    }

    @Override
    public ChargesContract.ChargesPresenter createPresenter() {
        return new ChargesPresenter();
    }

    @Override
    public void setNoAppointData(List<ChargesNormalEntity.GoodsBean> mList) {
        // Flattens each goods entry into a header row followed by a content row. For example,
        // three entries give six rows alternating header and content; an empty input gives an
        // empty list.
        List<ChargesNoAppointEntity> list = new ArrayList<>();
        for (ChargesNormalEntity.GoodsBean item : mList) {
            list.add(new ChargesNoAppointEntity(true, item.getHead()));
            list.add(new ChargesNoAppointEntity(item.getChild()));
        }

        ChargesNormalAdapter.NoAppointAdapter mNoAppointAdapter = new ChargesNormalAdapter.NoAppointAdapter(list);
        rvNoAppointCar.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNoAppointCar.setAdapter(mNoAppointAdapter);
    }

    @Override
    public void setExtraData(List<ChargesNormalEntity.ExtraBean> mList) {
        ChargesNormalAdapter.ExtraAdapter mExtraAdapter = new ChargesNormalAdapter.ExtraAdapter(mList);
        rvExtraMoney.setLayoutManager(new LinearLayoutManager(getContext()));
        rvExtraMoney.setAdapter(mExtraAdapter);
    }

    @Override
    public void setHotCity(List<HotCity> list) {
        // Replaces the reference; the title click listener uses this list on its next tap.
        mHotCities = list;
    }

    private void setAppointCarData(List<AppointCarTypeEntity.ChildBean> mList) {
        mAppointAdapter.setNewData(mList);
    }

    @Override
    public ChargesContract.ChargesView createView() {
        return this;
    }

    @Override
    public int getContentId() {
        return R.layout.home_charges_activity;
    }

    @Override
    protected void onDestroy() {
        // Releases the locator before the base class tears the activity down.
        if (mapUtil != null) {
            mapUtil.onDestroy();
            mapUtil = null;
        }
        super.onDestroy();
    }

}
