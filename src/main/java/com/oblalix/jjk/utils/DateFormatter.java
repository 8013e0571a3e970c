/*
 * Turns a timestamp in milliseconds, given as text, into a Chinese day label. Dates within two
 * days of today in the current calendar year become 今天, 明天, 昨天, 后天 or 前天. Other dates in the same
 * year become a weekday name. Dates in any other year come back as the unchanged input string.
 * formatRelativeDate computes the day offset, formatDayOffset picks the label, and getWeekday
 * supplies the fallback name.
 */
package com.oblalix.jjk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatter {
    /**
     * 输入今天的数据标准格式，返回相应的中文相对时间
     */
    public static String formatRelativeDate(String dateInput) {

        Calendar inputC = Calendar.getInstance();
        Calendar nowC = Calendar.getInstance();

        long time = System.currentTimeMillis();
        nowC.setTime(new Date(time));

        Date date = null;
        try {
            // dateInput must be epoch milliseconds written as a decimal number; both calendars use
            // the default time zone and locale.
            date = new Date(Long.parseLong(dateInput));
        } catch (Exception e) {
            e.printStackTrace();
        }
        inputC.setTime(date);

        // Only dates in the current year get a relative label, because the offset is a day-of-year
        // difference: input day 100 and today day 98 give diff 2, which is 后天. Across a year
        // boundary, such as 31 Dec against 1 Jan, the raw input string is returned.
        if (inputC.get(Calendar.YEAR) == nowC.get(Calendar.YEAR)) {
            int inputDayOfYear = inputC.get(Calendar.DAY_OF_YEAR);
            int nowDayOfYear = nowC.get(Calendar.DAY_OF_YEAR);
            int diff = inputDayOfYear - nowDayOfYear;
            return formatDayOffset(diff, dateInput);
        }

        return dateInput;
    }

    /**
     * 根据传入数据与今天的日期差，获取中文相对日期
     */
    private static String formatDayOffset(int offset, String dateInput) {
        String result = "";
        switch (offset) {
            case 0:
                result = "今天";
                break;
            case 1:
                result = "明天";
                break;
            case -1:
                result = "昨天";
                break;
            case 2:
                result = "后天";
                break;
            case -2:
                result = "前天";
                break;
            default:
                // Offsets beyond ±2 fall back to the weekday name; the milliseconds are cut to
                // whole seconds because getWeekday takes seconds and multiplies by 1000 again.
                result = getWeekday(String.valueOf(Long.parseLong(dateInput) / 1000L));
        }

        return result;
    }

    /**
     * Takes epoch seconds as text. The date is formatted to a second-precision string and parsed
     * back with the same pattern, then DAY_OF_WEEK picks the name; if parsing fails, str stays 0
     * and an empty string is returned.
     */
    public static String getWeekday(String timestamp) {
        SimpleDateFormat format= new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        long l= Long.valueOf(timestamp);
        String show=format.format(new Date(l*1000L)).toString();
        String week="";
        Date date= null;
        int str=0;
        try {
            date = format.parse(show);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            //一个星期的第几天，星期天是1，星期一是2……星期六为7
            str=cal.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(str==1){
            week="星期日";
        }else if(str==2){
            week="星期一";
        }else if(str==3){
            week="星期二";
        }else if(str==4){
            week="星期三";
        }else if(str==5){
            week="星期四";
        }else if(str==6){
            week="星期五";
        }else if(str==7){
            week="星期六";
        }
        return week;
    }
}
