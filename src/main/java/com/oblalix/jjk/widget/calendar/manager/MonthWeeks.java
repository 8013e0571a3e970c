package com.oblalix.jjk.widget.calendar.manager;

import java.util.List;

/**
 * The week rows of a month page.
 */
public class MonthWeeks {

    private final List<WeekRow> weeks;

    public MonthWeeks(List<WeekRow> weeks) {
        this.weeks = weeks;
    }

    public List<WeekRow> getWeeks() {
        return weeks;
    }
}
