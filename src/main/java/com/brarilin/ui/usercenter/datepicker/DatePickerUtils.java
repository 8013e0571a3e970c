package com.brarilin.ui.usercenter.datepicker;

/**
 * The screen waiting for the date DatePickerActivity picks: told once ("yyyy-MM-dd"), then
 * cleared.
 */
public class DatePickerUtils {

    public interface Callback {
        void onDatePicked(String date);
    }

    public static Callback callback;
}
