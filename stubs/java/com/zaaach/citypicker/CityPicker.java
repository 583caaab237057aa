/* Stand-in for the zaaach city picker: a plain dialog listing the located city (asked for through onLocate
 * when the dialog opens, filled in by locateComplete) and the hot cities; a tap picks a city. */
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    /** The library's LocateState.SUCCESS. */
    private static final int SUCCESS = 132;
    /** The picker whose dialog is open, reached by locateComplete through a new CityPicker.from(...). */
    private static CityPicker sShowing;

    private final FragmentActivity activity;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener listener;
    private AlertDialog dialog;
    private ArrayAdapter<String> rows;
    private LocatedCity located;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /** The dialog of this stand-in is not animated. */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        hotCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        List<String> names = new ArrayList<>();
        names.add("定位城市：正在定位…");
        for (HotCity city : hotCities) {
            names.add(city.getName());
        }
        rows = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names);
        ListView list = new ListView(activity);
        list.setAdapter(rows);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0 && located == null) {
                listener.onLocate();
                return;
            }
            City city = position == 0 ? located : hotCities.get(position - 1);
            dialog.dismiss();
            listener.onPick(position, city);
        });
        dialog = new AlertDialog.Builder(activity)
                .setTitle("选择城市")
                .setView(list)
                .setNegativeButton("取消", (d, w) -> d.cancel())
                .setOnCancelListener(d -> listener.onCancel())
                .setOnDismissListener(d -> {
                    if (sShowing == this) {
                        sShowing = null;
                    }
                })
                .create();
        sShowing = this;
        dialog.show();
        listener.onLocate();
    }

    /** Shows the located city (or, for any other state, a failure that a tap retries) in the open picker. */
    public void locateComplete(LocatedCity city, int state) {
        CityPicker shown = sShowing;
        if (shown == null || shown.activity != activity) {
            return;
        }
        shown.located = state == SUCCESS ? city : null;
        shown.rows.remove(shown.rows.getItem(0));
        shown.rows.insert(shown.located != null ? "定位城市：" + city.getName() : "定位失败，点击重试", 0);
    }
}
