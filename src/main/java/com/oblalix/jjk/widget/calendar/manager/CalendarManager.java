package com.oblalix.jjk.widget.calendar.manager;

import com.oblalix.jjk.user.book.bean.BookNumDataBean;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Month pages of the booking calendar between minDate and maxDate, with the bookable state of
 * each day taken from the server's day list.
 */
public class CalendarManager {

    public enum State {
        MONTH
    }

    private final LocalDate today;
    private final State state;
    private final LocalDate minDate;
    private final LocalDate maxDate;
    private final List<BookNumDataBean> events;
    private final boolean sundayFirst;
    private LocalDate selected;
    private LocalDate month;

    public CalendarManager(LocalDate today, State state, LocalDate minDate, LocalDate maxDate,
                           List<BookNumDataBean> events, boolean sundayFirst) {
        this.today = today;
        this.state = state;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.events = events;
        this.sundayFirst = sundayFirst;
        this.selected = today;
        LocalDate shown = minDate != null && today.isBefore(minDate) ? minDate : today;
        this.month = shown.withDayOfMonth(1);
    }

    public State getState() {
        return state;
    }

    public boolean isSundayFirst() {
        return sundayFirst;
    }

    public String getTitle() {
        return month.getYear() + "年" + month.getMonthOfYear() + "月";
    }

    public boolean hasPrevious() {
        return minDate != null && month.isAfter(minDate.withDayOfMonth(1));
    }

    public boolean hasNext() {
        return maxDate != null && month.isBefore(maxDate.withDayOfMonth(1));
    }

    public boolean canGoPrevious() {
        if (!hasPrevious()) {
            return false;
        }
        month = month.minusMonths(1);
        return true;
    }

    public boolean canGoNext() {
        if (!hasNext()) {
            return false;
        }
        month = month.plusMonths(1);
        return true;
    }

    /**
     * The rows of the shown month, seven days each, padded with days of the months around it.
     */
    public List<List<LocalDate>> getWeeks() {
        int firstDay = sundayFirst ? 7 : 1;
        LocalDate day = month;
        while (day.getDayOfWeek() != firstDay) {
            day = day.minusDays(1);
        }
        List<List<LocalDate>> weeks = new ArrayList<>();
        LocalDate next = month.plusMonths(1);
        while (day.isBefore(next)) {
            List<LocalDate> week = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                week.add(day);
                day = day.plusDays(1);
            }
            weeks.add(week);
        }
        return weeks;
    }

    public boolean isInCurrentMonth(LocalDate date) {
        return date.getYear() == month.getYear() && date.getMonthOfYear() == month.getMonthOfYear();
    }

    public boolean isToday(LocalDate date) {
        return date.equals(today);
    }

    public boolean isSelected(LocalDate date) {
        return date.equals(selected);
    }

    /**
     * The server's entry for the date (its date written yyyy/MM/dd or yyyy-MM-dd), or null.
     */
    public BookNumDataBean getEvent(LocalDate date) {
        if (events == null) {
            return null;
        }
        String key = date.toString();
        for (BookNumDataBean event : events) {
            if (event.getDate() != null && key.equals(event.getDate().replace('/', '-'))) {
                return event;
            }
        }
        return null;
    }

    /**
     * A day can be picked when it is in range and the server lists it as bookable (canOrder 0).
     */
    public boolean isSelectable(LocalDate date) {
        if (minDate == null || maxDate == null || date.isBefore(minDate) || date.isAfter(maxDate)) {
            return false;
        }
        BookNumDataBean event = getEvent(date);
        return event != null && event.getCanOrder() == 0;
    }

    public boolean selectDate(LocalDate date) {
        if (!isSelectable(date) || date.equals(selected)) {
            return false;
        }
        selected = date;
        return true;
    }

    public LocalDate getSelectedDate() {
        return selected;
    }
}
