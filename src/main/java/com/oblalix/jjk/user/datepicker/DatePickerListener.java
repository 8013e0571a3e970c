package com.oblalix.jjk.user.datepicker;

/**
 * Told the date picked in DatePickerDialog, as yyyy-MM-dd.
 */
public interface DatePickerListener {
    void onDateSelected(String date);
}
