/* Stand-in for the zaaach city picker's OnPickListener: a city picked, a location asked for, or cancel. */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
