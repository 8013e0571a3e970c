/*
 * The panel is inflated once, shown by adding it over the activity's content view and closed by
 * removing it again. The year and month wheels drive the day wheel: each change recomputes the
 * days of that month, so the day wheel never offers, say, 31 February. The constructor leaves the
 * wheels on today within a range of 100 years back and 10 ahead; setRange, setTime and setCyclic
 * can change this before or after show.
 */
package com.brarilin.middleware.widgets.pickerview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brarilin.R;
import com.brarilin.middleware.widgets.pickerview.listener.OnDismissListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom panel over the activity with year, month and day wheels, a title, cancel and confirm.
 * Confirm hands the picked date to the OnTimeSelectListener, then closes the panel.
 */
public class DatePickerView {

    public enum DateType {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Activity activity;
    private final View rootView;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private OnTimeSelectListener onTimeSelectListener;
    private OnDismissListener onDismissListener;

    public DatePickerView(Activity activity, DateType type) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_city_picker, null);
        yearWheel = (NumberPicker) rootView.findViewById(R.id.picker_option1);
        monthWheel = (NumberPicker) rootView.findViewById(R.id.picker_option2);
        dayWheel = (NumberPicker) rootView.findViewById(R.id.picker_option3);
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            // Keeps each wheel's inner text field from taking focus, so the numbers can only be
            // scrolled, not typed in.
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // In 2024, for example, the year wheel runs from 1924 to 2034.
        setRange(year - 100, year + 10);
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        dayWheel.setMinValue(1);
        // The day wheel gets no listener of its own; only year and month changes alter its range.
        NumberPicker.OnValueChangeListener updateDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayWheel();
            }
        };
        yearWheel.setOnValueChangedListener(updateDays);
        monthWheel.setOnValueChangedListener(updateDays);
        rootView.findViewById(R.id.tv_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTimeSelectListener != null) {
                    Calendar picked = Calendar.getInstance();
                    // Clearing drops the current time of day, so the date handed on is midnight in
                    // the default time zone: picking 2024, 2, 29 gives 29 February 2024 00:00.
                    picked.clear();
                    // The month wheel runs 1 to 12 while Calendar months start at 0, hence the
                    // minus one.
                    picked.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
                    onTimeSelectListener.onTimeSelect(picked.getTime());
                }
                // Confirm closes the panel even when no listener is set.
                dismiss();
            }
        });
        setTime(null);
    }

    private void updateDayWheel() {
        Calendar month = Calendar.getInstance();
        month.clear();
        // February 2024 gives 29 and February 2023 gives 28; a day beyond the new maximum is
        // lowered to it by the NumberPicker.
        month.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setTitle(String title) {
        ((TextView) rootView.findViewById(R.id.tv_picker_title)).setText(title);
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setWrapSelectorWheel(cyclic);
        monthWheel.setWrapSelectorWheel(cyclic);
        dayWheel.setWrapSelectorWheel(cyclic);
    }

    /** The years the year wheel offers, both ends included. */
    public void setRange(int startYear, int endYear) {
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
    }

    /** The date the wheels start on; today when null. */
    public void setTime(Date date) {
        Calendar time = Calendar.getInstance();
        if (date != null) {
            time.setTime(date);
        }
        yearWheel.setValue(time.get(Calendar.YEAR));
        monthWheel.setValue(time.get(Calendar.MONTH) + 1);
        // Setting a wheel's value in code calls no OnValueChangeListener, so the day range is
        // updated here before the day is set, and the day is checked against the new month's
        // length rather than the old one.
        updateDayWheel();
        dayWheel.setValue(time.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        rootView.findViewById(R.id.tv_picker_cancel).setOnClickListener(listener);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.onTimeSelectListener = listener;
    }

    public void show() {
        // Adds the panel only when it is not already attached, so a second show does nothing.
        if (rootView.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(rootView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        // The listener is told only when the panel was really attached, so repeated dismiss calls
        // notify it once.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        }
    }
}
