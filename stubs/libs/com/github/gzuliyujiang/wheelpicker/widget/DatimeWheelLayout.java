// Stand-in for the unserved AndroidPicker WheelPicker library: year, month, day, hour and minute
// wheels (24-hour clock, no seconds) limited to a range of years, with a label after each value.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatimeWheelLayout extends LinearLayout {

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private int dateMode;
    private int timeMode;
    private DatimeEntity start = DatimeEntity.now();
    private DatimeEntity end = DatimeEntity.yearOnFuture(10);

    public DatimeWheelLayout(Context context) {
        super(context);
        year = add(context);
        month = add(context);
        day = add(context);
        hour = add(context);
        minute = add(context);
        month.setMinValue(1);
        month.setMaxValue(12);
        hour.setMinValue(0);
        hour.setMaxValue(23);
        minute.setMinValue(0);
        minute.setMaxValue(59);
        NumberPicker.OnValueChangeListener dayRange = (picker, oldVal, newVal) -> updateDays();
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);
        setRange(start, end);
    }

    private NumberPicker add(Context context) {
        NumberPicker picker = new NumberPicker(context);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Mode 0 (year, month, day) is the one offered. */
    public void setDateMode(int mode) {
        this.dateMode = mode;
    }

    /** Mode 0 (24-hour clock without seconds) is the one offered. */
    public void setTimeMode(int mode) {
        this.timeMode = mode;
    }

    public void setDateLabel(String yearLabel, String monthLabel, String dayLabel) {
        label(year, yearLabel);
        label(month, monthLabel);
        label(day, dayLabel);
    }

    public void setTimeLabel(String hourLabel, String minuteLabel, String secondLabel) {
        label(hour, hourLabel);
        label(minute, minuteLabel);
    }

    private static void label(NumberPicker picker, String text) {
        picker.setFormatter(value -> value + text);
    }

    /** Limits the years to the range and starts the wheels at its start. */
    public void setRange(DatimeEntity start, DatimeEntity end) {
        this.start = start;
        this.end = end;
        year.setMinValue(start.getYear());
        year.setMaxValue(end.getYear());
        year.setValue(start.getYear());
        month.setValue(start.getMonth());
        updateDays();
        day.setValue(start.getDay());
        hour.setValue(start.getHour());
        minute.setValue(start.getMinute());
    }

    private void updateDays() {
        int max = new GregorianCalendar(year.getValue(), month.getValue() - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMinValue(1);
        day.setMaxValue(max);
    }

    /** The chosen moment, moved into the range when it lies outside it. */
    public DatimeEntity getSelected() {
        DatimeEntity picked = new DatimeEntity(year.getValue(), month.getValue(), day.getValue(),
                hour.getValue(), minute.getValue(), 0);
        if (picked.toKey() < start.toKey()) return start;
        if (picked.toKey() > end.toKey()) return end;
        return picked;
    }
}
