/* Stand-in for the lljjcoder city picker's CityPickerView: a plain dialog with three lists (province, city,
 * district) read from the Java resource com/lljjcoder/city_data.json ({province: {city: [district, ...]}},
 * kept in stubs/resources), styled by the CityConfig; confirm hands the picked three to the listener. */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    private CityConfig config = new CityConfig.Builder().build();
    private Context context;
    private JsonObject data;
    private OnCityItemClickListener listener;
    private String province;
    private String city;
    private String district;

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void init(Context context) {
        this.context = context;
        try (Reader reader = new InputStreamReader(
                CityPickerView.class.getResourceAsStream("/com/lljjcoder/city_data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("city data missing", e);
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        ArrayAdapter<String> provinces = new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1,
                new ArrayList<>(data.keySet()));
        ArrayAdapter<String> cities = new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1);
        ArrayAdapter<String> districts = new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1);
        LinearLayout columns = new LinearLayout(context);
        ListView proList = column(columns, provinces);
        ListView cityList = column(columns, cities);
        ListView disList = column(columns, districts);

        proList.setOnItemClickListener((parent, view, position, id) -> {
            province = provinces.getItem(position);
            cities.clear();
            cities.addAll(data.getAsJsonObject(province).keySet());
            pick(cityList, 0);
        });
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            city = cities.getItem(position);
            districts.clear();
            List<String> names = new ArrayList<>();
            data.getAsJsonObject(province).getAsJsonArray(city).forEach(e -> names.add(e.getAsString()));
            districts.addAll(names);
            pick(disList, 0);
        });
        disList.setOnItemClickListener((parent, view, position, id) -> district = districts.getItem(position));
        pick(proList, 0);

        TextView title = new TextView(context);
        title.setText(config.title);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(12), 0, dp(12));
        if (config.titleTextSize > 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.titleTextSize);
        }
        if (config.titleTextColor != null) {
            title.setTextColor(Color.parseColor(config.titleTextColor));
        }
        if (config.titleBackgroundColor != null) {
            title.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(columns)
                .setPositiveButton(config.confirmText != null ? config.confirmText : "确定", (d, w) -> {
                    if (listener != null) {
                        // These beans carry only a name, whereas the library's province, city and
                        // district beans also carry ids and child lists.
                        listener.onSelected(new ProvinceBean(province), new CityBean(city), new DistrictBean(district));
                    }
                })
                .setNegativeButton(config.cancelText != null ? config.cancelText : "取消", (d, w) -> d.cancel())
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), config.confirmTextColor, config.confirmTextSize);
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), config.cancelTextColor, config.cancelTextSize);
    }

    private ListView column(LinearLayout columns, ArrayAdapter<String> adapter) {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        if (config.lineHeight > 0) {
            list.setDividerHeight(config.lineHeight);
        }
        int rows = config.visibleItems > 0 ? config.visibleItems : 5;
        columns.addView(list, new LinearLayout.LayoutParams(0, rows * dp(40), 1));
        return list;
    }

    /** Selects a row as a tap would, which refills the lists to its right. */
    private void pick(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    private void style(Button button, String color, int size) {
        if (color != null) {
            button.setTextColor(Color.parseColor(color));
        }
        if (size > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
