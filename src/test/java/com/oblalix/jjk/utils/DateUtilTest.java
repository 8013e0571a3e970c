/*
 * Checks DateUtil: a yyyy-MM-dd string, here a leap day, parses to a value that formats back to
 * the same text, and a day/month/year string parses to 0.
 */
package com.oblalix.jjk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void dashDatesRoundTripAndBadInputGivesZero() {
        long day = DateUtil.parseDashDate("2024-02-29");
        assertEquals("2024-02-29", DateUtil.formatDashDate(day));
        assertEquals(0, DateUtil.parseDashDate("29/02/2024"));
    }

    @Test
    public void todayIsTheCalendarDayNotTheLast24Hours() {
        assertTrue(DateUtil.isToday(System.currentTimeMillis()));
        // The value getEndOfToday returns is expected to lie outside today, so isToday checks the
        // calendar day and does not look back 24 hours.
        assertFalse(DateUtil.isToday(DateUtil.getEndOfToday()));
    }
}
