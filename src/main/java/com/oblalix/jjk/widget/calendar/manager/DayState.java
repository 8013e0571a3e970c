package com.oblalix.jjk.widget.calendar.manager;

import org.joda.time.LocalDate;

/**
 * One day cell of a calendar page: its date and how the page shows it.
 */
public class DayState {

    private final LocalDate date;
    private final boolean inCurrentMonth;
    private final boolean today;
    private final boolean selected;

    public DayState(LocalDate date, boolean inCurrentMonth, boolean today, boolean selected) {
        this.date = date;
        this.inCurrentMonth = inCurrentMonth;
        this.today = today;
        this.selected = selected;
    }

    public LocalDate getDate() {
        return date;
    }

    public String getDayText() {
        return String.valueOf(date.getDayOfMonth());
    }

    public boolean isInCurrentMonth() {
        return inCurrentMonth;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isSelected() {
        return selected;
    }
}
