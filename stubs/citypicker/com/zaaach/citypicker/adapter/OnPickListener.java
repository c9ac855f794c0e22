// Stand-in for CityPicker (not served): the picker's callbacks.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    /** A city was tapped; position is its row in the shown list. */
    void onPick(int position, City data);

    /** The user asked to locate again. */
    void onLocate();

    /** The picker was closed without a choice. */
    void onCancel();
}
