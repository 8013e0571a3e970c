package com.oblalix.jjk.widget.calendar.manager;

import com.oblalix.jjk.entity.DateEntity;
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

    public enum ViewMode {
        MONTH, WEEK
    }

    private final LocalDate today;
    private final State state;
    private final LocalDate minDate;
    private final LocalDate maxDate;
    private final List<BookNumDataBean> events;
    private final boolean sundayFirst;
    private LocalDate selected;
    private LocalDate month;
    private ViewMode viewMode = ViewMode.MONTH;
    /** The first day of the week shown in week mode. */
    private LocalDate week;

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
        this.week = weekStart(shown);
    }

    public State getState() {
        return state;
    }

    public boolean isSundayFirst() {
        return sundayFirst;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    /**
     * Month mode shows the whole month; week mode shows the week of the selected day (or of the
     * shown month's first week when the selection lies elsewhere).
     */
    public void toggleViewMode() {
        if (viewMode == ViewMode.MONTH) {
            viewMode = ViewMode.WEEK;
            week = weekStart(isInCurrentMonth(selected) ? selected : month);
        } else {
            viewMode = ViewMode.MONTH;
            month = week.withDayOfMonth(1);
        }
    }

    public String getTitle() {
        LocalDate shown = viewMode == ViewMode.WEEK ? week : month;
        return shown.getYear() + "年" + shown.getMonthOfYear() + "月";
    }

    public boolean hasPrevious() {
        if (viewMode == ViewMode.WEEK) {
            return minDate != null && week.isAfter(minDate);
        }
        return minDate != null && month.isAfter(minDate.withDayOfMonth(1));
    }

    public boolean hasNext() {
        if (viewMode == ViewMode.WEEK) {
            return maxDate != null && week.plusDays(6).isBefore(maxDate);
        }
        return maxDate != null && month.isBefore(maxDate.withDayOfMonth(1));
    }

    public boolean canGoPrevious() {
        if (!hasPrevious()) {
            return false;
        }
        if (viewMode == ViewMode.WEEK) {
            week = week.minusWeeks(1);
        } else {
            month = month.minusMonths(1);
        }
        return true;
    }

    public boolean canGoNext() {
        if (!hasNext()) {
            return false;
        }
        if (viewMode == ViewMode.WEEK) {
            week = week.plusWeeks(1);
        } else {
            month = month.plusMonths(1);
        }
        return true;
    }

    /**
     * The page shown: a {@link MonthWeeks} in month mode, a {@link WeekRow} in week mode.
     */
    public Object getCurrentPage() {
        if (viewMode == ViewMode.WEEK) {
            return weekRow(week, true);
        }
        List<WeekRow> rows = new ArrayList<>();
        for (List<LocalDate> days : getWeeks()) {
            rows.add(weekRow(days.get(0), false));
        }
        return new MonthWeeks(rows);
    }

    private WeekRow weekRow(LocalDate start, boolean wholeWeek) {
        List<DayState> states = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate day = start.plusDays(i);
            states.add(new DayState(day, wholeWeek || isInCurrentMonth(day), isToday(day), isSelected(day)));
        }
        return new WeekRow(states);
    }

    private LocalDate weekStart(LocalDate date) {
        int firstDay = sundayFirst ? 7 : 1;
        while (date.getDayOfWeek() != firstDay) {
            date = date.minusDays(1);
        }
        return date;
    }

    /**
     * The server's days as the calendar marks them: date yyyy-MM-dd, type "1" when it can be booked
     * (canOrder 0), else full ("0").
     */
    public List<DateEntity> getEvents() {
        List<DateEntity> dates = new ArrayList<>();
        if (events != null) {
            for (BookNumDataBean event : events) {
                if (event.getDate() == null) {
                    continue;
                }
                DateEntity date = new DateEntity();
                date.setDate(event.getDate().replace('/', '-'));
                date.setResType(String.valueOf(event.getCanOrder() == 0 ? DateEntity.RES_TYPE_BOOK : DateEntity.RES_TYPE_FULL));
                dates.add(date);
            }
        }
        return dates;
    }

    /**
     * The rows of the shown month, seven days each, padded with days of the months around it.
     */
    public List<List<LocalDate>> getWeeks() {
        LocalDate day = weekStart(month);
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
