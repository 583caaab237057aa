/*
 * Builds the filter drawer in onCreate: goods-type radio buttons from the given list, a date field
 * filled by a picker, a reset that clears every control, and a confirm. Confirm reads all the
 * controls, calls the listener once and closes the drawer. The values reach the listener as
 * entered, with the urgent flag as "1" or "".
 */
package com.solnodor.driver.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.DrawerPopupView;
import com.solnodor.driver.R;
import com.solnodor.driver.home.entity.GoodsTypeEntity;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Right-side filter of the order hall: goods type, urgent only, price range and date. Confirm hands
 * the five values to the listener, "" for each one left open.
 */
public class HomePopu extends DrawerPopupView {

    public interface OnChooseListener {
        void onChoose(String type, String is_urgent, String min, String max, String date);
    }

    private final List<GoodsTypeEntity> goodsTypeList;
    private final OnChooseListener listener;

    /**
     * goodsTypeList may be null when the goods types have not arrived yet; the type list stays
     * empty then.
     */
    public HomePopu(@NonNull Context context, List<GoodsTypeEntity> goodsTypeList, OnChooseListener listener) {
        super(context);
        this.goodsTypeList = goodsTypeList;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_home_filter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RadioGroup rgType = findViewById(R.id.rg_goods_type);
        CheckBox cbUrgent = findViewById(R.id.cb_urgent);
        EditText etMin = findViewById(R.id.et_min);
        EditText etMax = findViewById(R.id.et_max);
        TextView tvDate = findViewById(R.id.tv_date);
        if (goodsTypeList != null) {
            for (GoodsTypeEntity type : goodsTypeList) {
                // Added without ids; RadioGroup gives each child an id when it is added, which the
                // checked state and getCheckedRadioButtonId rely on.
                RadioButton rb = new RadioButton(getContext());
                rb.setText(type.getName());
                rgType.addView(rb);
            }
        }
        tvDate.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // The picker opens on today's date. Its month is zero-based, so m = 0 prints as 01,
            // and day 5 prints as 05.
            new DatePickerDialog(getContext(), (view, y, m, d) ->
                    tvDate.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", y, m + 1, d)),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });
        // Reset only clears the controls; the listener is not called until confirm.
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            rgType.clearCheck();
            cbUrgent.setChecked(false);
            etMin.setText("");
            etMax.setText("");
            tvDate.setText("");
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // With nothing checked the id is -1 and findViewById returns null, which gives the
            // type "".
            RadioButton checked = findViewById(rgType.getCheckedRadioButtonId());
            // The type goes out as the button's text, which is the goods type's name.
            listener.onChoose(checked == null ? "" : checked.getText().toString(),
                    cbUrgent.isChecked() ? "1" : "",
                    etMin.getText().toString(), etMax.getText().toString(), tvDate.getText().toString());
            dismiss();
        });
    }
}
