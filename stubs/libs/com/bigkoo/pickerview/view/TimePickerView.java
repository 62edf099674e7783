/*
 * Stand-in for Android-PickerView 4.1.x's view.TimePickerView (not served here): year / month / day
 * / hour / minute / second columns (shown as setType says), limited to the range dates; 确定 reports
 * the chosen date to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar mStart;
    private final Calendar mEnd;
    private Calendar mSelected;
    /** 各列当前的最小值（列里的序号 + 最小值 = 实际数值） */
    private final int[] mMin = new int[6];
    private final NumberPicker[] mPickers = new NumberPicker[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mStart = pickerOptions.startDate != null ? pickerOptions.startDate : date(1900, 0, 1, 0, 0, 0);
        mEnd = pickerOptions.endDate != null ? pickerOptions.endDate : date(2100, 11, 31, 23, 59, 59);
        mSelected = clamp(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    public void setTitleText(String text) {
        mPickerOptions.textContentTitle = text;
        updateTitle();
    }

    @Override
    protected void initColumns(LinearLayout columns) {
        for (int i = 0; i < 6; i++) {
            mPickers[i] = addColumn(columns);
        }
        // 年、月变化后，月、日的可选范围随之改变
        NumberPicker.OnValueChangeListener refresh = (picker, oldVal, newVal) -> applySelection(readColumns());
        mPickers[0].setOnValueChangedListener(refresh);
        mPickers[1].setOnValueChangedListener(refresh);
    }

    @Override
    protected void onShow() {
        applySelection(mSelected);
    }

    @Override
    protected void onConfirm() {
        mSelected = clamp(readColumns());
        if (mPickerOptions.timeSelectListener != null) {
            // The library passes the clicked confirm view as the second argument, but this stub
            // always passes null.
            mPickerOptions.timeSelectListener.onTimeSelect(mSelected.getTime(), null);
        }
    }

    private void applySelection(Calendar c) {
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        setNumbers(0, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), year);
        year = value(0);
        setNumbers(1, year == mStart.get(Calendar.YEAR) ? mStart.get(Calendar.MONTH) + 1 : 1,
                year == mEnd.get(Calendar.YEAR) ? mEnd.get(Calendar.MONTH) + 1 : 12, month);
        month = value(1);
        Calendar first = date(year, month - 1, 1, 0, 0, 0);
        boolean startMonth = year == mStart.get(Calendar.YEAR) && month == mStart.get(Calendar.MONTH) + 1;
        boolean endMonth = year == mEnd.get(Calendar.YEAR) && month == mEnd.get(Calendar.MONTH) + 1;
        setNumbers(2, startMonth ? mStart.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? mEnd.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        setNumbers(3, 0, 23, c.get(Calendar.HOUR_OF_DAY));
        setNumbers(4, 0, 59, c.get(Calendar.MINUTE));
        setNumbers(5, 0, 59, c.get(Calendar.SECOND));
        boolean[] type = mPickerOptions.type;
        for (int i = 0; i < 6; i++) {
            boolean shown = type != null && i < type.length && type[i];
            mPickers[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    private void setNumbers(int column, int min, int max, int selected) {
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (min + i) + UNITS[column];
        }
        mMin[column] = min;
        setColumn(mPickers[column], labels, selected - min, mPickerOptions.cyclic);
    }

    private int value(int column) {
        return mMin[column] + mPickers[column].getValue();
    }

    private Calendar readColumns() {
        int year = value(0);
        int month = value(1) - 1;
        int maxDay = date(year, month, 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
        return date(year, month, Math.min(value(2), maxDay), value(3), value(4), value(5));
    }

    private Calendar clamp(Calendar c) {
        if (c.before(mStart)) {
            return (Calendar) mStart.clone();
        }
        if (c.after(mEnd)) {
            return (Calendar) mEnd.clone();
        }
        return (Calendar) c.clone();
    }

    private static Calendar date(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute, second);
        return c;
    }
}
