// Stand-in for Android-PickerView (not served): OptionsPickerView, up to three linked columns of
// options (the second and third follow the choice in the one before); confirm reports the indexes.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        initViews();
        wheel1 = addColumn();
        wheel2 = addColumn();
        wheel3 = addColumn();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(0);
                fillThird(0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird(0);
            }
        });
        refresh();
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh();
    }

    private void refresh() {
        wheel1.setVisibility(options1Items == null ? android.view.View.GONE : android.view.View.VISIBLE);
        fillColumn(wheel1, labels(options1Items, mPickerOptions.label1), mPickerOptions.option1, mPickerOptions.cyclic1);
        fillSecond(mPickerOptions.option2);
        fillThird(mPickerOptions.option3);
    }

    private void fillSecond(int selected) {
        List<T> items = options2Items == null ? null : at(options2Items, wheel1.getValue());
        wheel2.setVisibility(options2Items == null ? android.view.View.GONE : android.view.View.VISIBLE);
        fillColumn(wheel2, labels(items, mPickerOptions.label2), selected, mPickerOptions.cyclic2);
    }

    private void fillThird(int selected) {
        List<T> items = null;
        if (options3Items != null) {
            List<List<T>> level = at(options3Items, wheel1.getValue());
            if (level != null) items = at(level, wheel2.getValue());
        }
        wheel3.setVisibility(options3Items == null ? android.view.View.GONE : android.view.View.VISIBLE);
        fillColumn(wheel3, labels(items, mPickerOptions.label3), selected, mPickerOptions.cyclic3);
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] labels(List<?> items, String label) {
        if (items == null) return new String[0];
        String[] out = new String[items.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = textOf(items.get(i)) + (label == null ? "" : label);
        }
        return out;
    }

    /** An item's text: its getPickerViewText() when it has one, else toString(). */
    static String textOf(Object item) {
        // Here any item with a public getPickerViewText method gets its text by reflection, while
        // Android-PickerView calls that method only on items that implement IPickerViewData and
        // shows toString() for all others.
        if (item == null) return "";
        if (item instanceof CharSequence) return item.toString();
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            Object text = m.invoke(item);
            return text == null ? "" : text.toString();
        } catch (Exception e) {
            return item.toString();
        }
    }

    private int index(NumberPicker wheel, List<?> items) {
        return items == null || items.isEmpty() ? 0 : wheel.getValue();
    }

    /** Reports the current indexes to the OnOptionsSelectListener. */
    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener == null) return;
        int o1 = index(wheel1, options1Items);
        List<T> second = options2Items == null ? null : at(options2Items, o1);
        int o2 = index(wheel2, second);
        List<T> third = null;
        if (options3Items != null) {
            List<List<T>> level = at(options3Items, o1);
            if (level != null) third = at(level, o2);
        }
        int o3 = index(wheel3, third);
        mPickerOptions.optionsSelectListener.onOptionsSelect(o1, o2, o3, clickView);
    }
}
