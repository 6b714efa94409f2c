/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a date
 * picker with year, month and day wheels kept within the optional range; confirm reports the
 * chosen day (at 00:00) through OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private int year;
    private int month;
    private int day;

    public TimePickerView(Context context, OnTimeSelectListener listener, int titleBgColor,
                          Calendar startDate, Calendar endDate) {
        super(context, titleBgColor, DEFAULT_TEXT_COLOR, DEFAULT_TEXT_SIZE);
        this.listener = listener;
        start = startDate != null ? dayOf(startDate) : new GregorianCalendar(1900, Calendar.JANUARY, 1);
        end = endDate != null ? dayOf(endDate) : new GregorianCalendar(2100, Calendar.DECEMBER, 31);
        Calendar initial = dayOf(Calendar.getInstance());
        if (initial.before(start)) {
            initial = (Calendar) start.clone();
        } else if (initial.after(end)) {
            initial = (Calendar) end.clone();
        }
        year = initial.get(Calendar.YEAR);
        month = initial.get(Calendar.MONTH) + 1;
        day = initial.get(Calendar.DAY_OF_MONTH);

        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == yearWheel) {
                    year = start.get(Calendar.YEAR) + newVal;
                } else if (picker == monthWheel) {
                    month = firstMonth() + newVal;
                } else {
                    day = firstDay() + newVal;
                }
                refresh();
            }
        };
        yearWheel.setOnValueChangedListener(changed);
        monthWheel.setOnValueChangedListener(changed);
        dayWheel.setOnValueChangedListener(changed);
        refresh();
    }

    /** Fills the wheels for the current choice, moving it into the range where needed. */
    private void refresh() {
        int firstYear = start.get(Calendar.YEAR);
        setItems(yearWheel, labels(firstYear, end.get(Calendar.YEAR), "年"), year - firstYear);
        month = Math.max(firstMonth(), Math.min(month, lastMonth()));
        setItems(monthWheel, labels(firstMonth(), lastMonth(), "月"), month - firstMonth());
        day = Math.max(firstDay(), Math.min(day, lastDay()));
        setItems(dayWheel, labels(firstDay(), lastDay(), "日"), day - firstDay());
    }

    private int firstMonth() {
        return year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
    }

    private int lastMonth() {
        return year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
    }

    private int firstDay() {
        return year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1
                ? start.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int lastDay() {
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1) {
            return end.get(Calendar.DAY_OF_MONTH);
        }
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onConfirm(View v) {
        listener.onTimeSelect(new GregorianCalendar(year, month - 1, day).getTime(), v);
    }

    private static Calendar dayOf(Calendar calendar) {
        return new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static String[] labels(int from, int to, String unit) {
        String[] labels = new String[to - from + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (from + i) + unit;
        }
        return labels;
    }
}
