// Stand-in for Android-PickerView (not served): TimePickerView, columns for the year, month, day,
// hour, minute and second parts the caller switched on; confirm reports the chosen Date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final NumberPicker year, month, day, hours, minutes, seconds;
    private Calendar start;
    private Calendar end;
    /** The chosen instant; hidden parts keep the value they started with. */
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        initViews();
        year = addColumn();
        month = addColumn();
        day = addColumn();
        hours = addColumn();
        minutes = addColumn();
        seconds = addColumn();
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                refresh();
            }
        };
        for (NumberPicker p : new NumberPicker[]{year, month, day, hours, minutes, seconds}) {
            p.setOnValueChangedListener(listener);
        }
        setRange(options.startDate, options.endDate);
        // Without a date, this stub starts at now, and it pulls an out-of-range date to the nearer
        // end. In Android-PickerView, once both range ends are set, a missing or out-of-range date
        // starts at the start date instead.
        setDate(options.date);
    }

    private void setRange(Calendar startDate, Calendar endDate) {
        start = Calendar.getInstance();
        start.clear();
        start.set(DEFAULT_START_YEAR, Calendar.JANUARY, 1, 0, 0, 0);
        end = Calendar.getInstance();
        end.clear();
        end.set(DEFAULT_END_YEAR, Calendar.DECEMBER, 31, 23, 59, 59);
        if (startDate != null) start = (Calendar) startDate.clone();
        if (endDate != null) end = (Calendar) endDate.clone();
        if (start.after(end)) {
            Calendar t = start;
            start = end;
            end = t;
        }
    }

    /** Sets the shown date (null means now). */
    public void setDate(Calendar date) {
        current.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        clampToRange();
        refresh();
    }

    private void clampToRange() {
        if (current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (current.after(end)) current.setTimeInMillis(end.getTimeInMillis());
    }

    private void readWheels() {
        int y = year.getValue();
        int m = month.getValue();
        int h = hours.getValue();
        int mi = minutes.getValue();
        int s = seconds.getValue();
        Calendar probe = Calendar.getInstance();
        probe.clear();
        probe.set(y, m - 1, 1);
        int maxDay = probe.getActualMaximum(Calendar.DAY_OF_MONTH);
        int d = Math.min(day.getValue(), maxDay);
        current.set(y, m - 1, d, h, mi, s);
        clampToRange();
    }

    private void refresh() {
        boolean[] type = mPickerOptions.type;
        int y = current.get(Calendar.YEAR);
        int m = current.get(Calendar.MONTH) + 1;
        int d = current.get(Calendar.DAY_OF_MONTH);

        int startYear = start.get(Calendar.YEAR);
        int endYear = end.get(Calendar.YEAR);
        fill(year, startYear, endYear, y, mPickerOptions.labelYear, type[0]);

        int minMonth = y == startYear ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = y == endYear ? end.get(Calendar.MONTH) + 1 : 12;
        fill(month, minMonth, maxMonth, m, mPickerOptions.labelMonth, type[1]);

        boolean startMonth = y == startYear && m == minMonth && minMonth == start.get(Calendar.MONTH) + 1;
        boolean endMonth = y == endYear && m == maxMonth && maxMonth == end.get(Calendar.MONTH) + 1;
        int minDay = startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = endMonth ? end.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(day, minDay, maxDay, d, mPickerOptions.labelDay, type[2]);

        fill(hours, 0, 23, current.get(Calendar.HOUR_OF_DAY), mPickerOptions.labelHours, type[3]);
        fill(minutes, 0, 59, current.get(Calendar.MINUTE), mPickerOptions.labelMinutes, type[4]);
        fill(seconds, 0, 59, current.get(Calendar.SECOND), mPickerOptions.labelSeconds, type[5]);
    }

    private void fill(NumberPicker picker, int min, int max, int value, final String label, boolean shown) {
        picker.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (max < min) max = min;
        String[] values = new String[max - min + 1];
        for (int i = 0; i < values.length; i++) {
            int v = min + i;
            values[i] = (v < 10 && picker != year ? "0" + v : String.valueOf(v)) + (label == null ? "" : label);
        }
        picker.setDisplayedValues(null);
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    /** Reports the chosen date to the OnTimeSelectListener. */
    @Override
    public void returnData() {
        readWheels();
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }
}
