package com.brarilin.entity;

import java.util.Calendar;

/**
 * One entry of the user's own record (a checkup item or a note): when it happened, its type
 * (0 item, 1 note) and its text. formatDate fills the shown day ("MM-dd") and the year, which is
 * kept only for entries of another year than the present one.
 */
public class MyRecordEntity {

    private long time;
    private int type;
    private String actionMsg;
    private transient String date;
    private transient String year;

    public void formatDate(Calendar calendar) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        calendar.setTimeInMillis(time);
        date = String.format("%02d-%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        int recordYear = calendar.get(Calendar.YEAR);
        year = recordYear == thisYear ? null : String.valueOf(recordYear);
    }

    public int getType() {
        return type;
    }

    public String getActionMsg() {
        return actionMsg;
    }

    public String getDate() {
        return date;
    }

    public String getYear() {
        return year;
    }
}
