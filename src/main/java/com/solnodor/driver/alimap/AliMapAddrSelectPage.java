/*
 * A map screen with a back arrow, a search box and a label for the current city. No presenter or
 * view contract is created, since both factories return null. The embedded MapView receives each
 * Activity lifecycle call that this class handles.
 */
package com.solnodor.driver.alimap;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.MapView;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.R;
import com.solnodor.driver.base.MyYhdApp;

/**
 * Address picking page: a map with a keyword box and the current city. Back closes it.
 */
public class AliMapAddrSelectPage extends BaseMvpActivity {

    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @Override
    public int getContentId() {
        return R.layout.alimap_addr_select_page;
    }

    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map gets the saved state so it can restore itself. From here on each lifecycle step
        // is forwarded to it.
        mMap.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidget() {
        ivBack.setOnClickListener(v -> finish());
        // The city is read from the app-wide model once, during widget setup. A later change in
        // the model does not update the label.
        tvCity.setText(MyYhdApp.model.getCity());
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the map after the Activity itself has resumed, keeping it in step with the
        // screen's state.
        mMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the map along with the Activity.
        mMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map's resources when the page is destroyed. Nothing may use mMap after this
        // point.
        mMap.onDestroy();
    }
}
