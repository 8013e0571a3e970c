package com.oblalix.jjk.user.datepicker;

import android.app.Activity;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Shows a year-month-day picker starting at today. The listener is told the picked date in
 * ISO form (e.g. "2024-03-05"), the form LocalDate.parse reads; closing without a pick tells it
 * nothing.
 */
public class DatePickerDialog {

    public static void show(Activity activity, final DatePickerListener listener) {
        Calendar today = Calendar.getInstance();
        new android.app.DatePickerDialog(activity, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (listener != null) {
                    listener.onDateSelected(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
