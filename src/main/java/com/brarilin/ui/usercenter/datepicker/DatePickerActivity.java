/*
 * Shows a year-month-day picker over a translucent backdrop and returns the chosen date through
 * the static callback held by DatePickerUtils. The "date_range" extra sets the year range: "1"
 * gives the hundred years up to the current year, "2" gives the current year through ten years
 * ahead, and any other value keeps the picker's own range. A tap on the backdrop, the cancel
 * button, a dismiss and a selection all end in finish. Only a selection first records the
 * formatted date, so only a selection reaches the callback.
 */
package com.brarilin.ui.usercenter.datepicker;

import android.os.Bundle;
import android.view.View;

import com.brarilin.R;
import com.brarilin.ui.BaseActivity;
import com.brarilin.middleware.widgets.pickerview.DatePickerView;
import com.brarilin.middleware.widgets.pickerview.listener.OnDismissListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerActivity extends BaseActivity {

    /**
     * Layout root that fills the screen. A tap on it closes the screen, and finish swaps its
     * translucent background for a transparent one.
     */
    View rootView;

    DatePickerView pickerView;

    /**
     * Set only by the selection listener. finish checks it, so closing by cancel, backdrop or
     * dismiss reports nothing.
     */
    private boolean picked = false;
    private String selectedDate;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);

        String dateRayne = getIntent().getStringExtra("date_range");
        rootView = findViewById(R.id.rl_root);
        rootView.setBackgroundResource(R.color.transparent_menu);
        rootView.setOnClickListener(backClickListener);

        pickerView = new DatePickerView(this, DatePickerView.DateType.YEAR_MONTH_DAY);
        pickerView.setOnCancelClickListener(backClickListener);

        pickerView.setTitle("选择日期");
        pickerView.setCyclic(true);
        if(dateRayne.equalsIgnoreCase("1")){
            // If the current year is Y, the wheel spans Y-100 to Y, for a date in the past such as
            // a birth date.
            pickerView.setRange(Calendar.getInstance().get(Calendar.YEAR)-100,Calendar.getInstance().get(Calendar.YEAR));
        }else if(dateRayne.equalsIgnoreCase("2")){
            // If the current year is Y, the wheel spans Y to Y+10, for a date in the future.
            pickerView.setRange(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.YEAR)+10);
        }
        pickerView.setTime((Date) null);
        // Dismissing calls finish while picked is still false, so no date is delivered.
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                finish();
            }
        });

        pickerView.setOnTimeSelectListener(new DatePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // picked and selectedDate must be set before finish, because finish reads them to
                // decide whether to report.
                picked = true;
                selectedDate = formatDate(date);
                finish();
            }
        });

        pickerView.show();

    }

    /**
     * Formats with a four-digit year and a zero-padded month and day, so the fifth of March
     * becomes "yyyy-03-05". It uses the default time zone, and the date must be non-null.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(date);
    }

    @Override
    public void finish() {
        // The callback is cleared after one delivery, so a second finish call cannot report the
        // same pick twice.
        if (picked && DatePickerUtils.callback != null) {
            DatePickerUtils.callback.onDatePicked(selectedDate);
            DatePickerUtils.callback = null;
        }
        // The backdrop is made transparent before the activity closes, and the zero transition
        // means no animation shows.
        rootView.setBackgroundResource(R.color.transparent);
        super.finish();
        overridePendingTransition(0, 0);
    }
}
