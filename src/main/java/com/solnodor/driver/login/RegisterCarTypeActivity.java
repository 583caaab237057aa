/*
 * Has no presenter: processLogic asks UtilsModel.carType directly, and its success callback builds
 * a name list for a plain ArrayAdapter and wires the tap handler. The tap reads the same types
 * list by position, so the shown rows and the list must stay in the same order.
 */
package com.solnodor.driver.login;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.R;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.configuration.entity.CarTypeEntity;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.zhouyou.http.callback.SimpleCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the car types (Utils/1005). The tapped one is returned as the "type" and "name" extras
 * with RESULT_OK.
 */
public class RegisterCarTypeActivity extends BaseMvpActivity {

    private ListView lvCarType;

    @Override
    protected void initWidget() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setListener((v, action, extra) -> finish());
        lvCarType = findViewById(R.id.lv_car_type);
    }

    @Override
    protected void processLogic() {
        UtilsModel.getInstance().carType(new SimpleCallBack<List<CarTypeEntity>>() {
            @Override
            public void onSuccess(List<CarTypeEntity> types) {
                List<String> names = new ArrayList<>();
                for (CarTypeEntity type : types) {
                    names.add(type.getName());
                }
                // Rows show only the names. position maps straight back into types, so names must
                // be built in the same order and without filtering, e.g. row 2 must be
                // types.get(2).
                lvCarType.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
                lvCarType.setOnItemClickListener((parent, view, position, id) -> {
                    Intent data = new Intent();
                    data.putExtra("type", types.get(position).getType());
                    data.putExtra("name", types.get(position).getName());
                    // The caller receives type and name. Leaving through the title bar finishes
                    // without setResult, so the caller then gets RESULT_CANCELED and no extras.
                    setResult(RESULT_OK, data);
                    finish();
                });
            }
        });
    }

    @Override
    public BaseContract.BasePresenter createPresenter() {
        // Both return null because the screen talks to UtilsModel itself and needs no MVP pair.
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_register_car_type;
    }
}
