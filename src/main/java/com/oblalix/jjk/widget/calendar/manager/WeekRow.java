package com.oblalix.jjk.widget.calendar.manager;

import java.util.List;

/**
 * Seven days of a calendar page, first day of the week first.
 */
public class WeekRow {

    private final List<DayState> dayStates;

    public WeekRow(List<DayState> dayStates) {
        this.dayStates = dayStates;
    }

    public List<DayState> getDayStates() {
        return dayStates;
    }
}
