package com.dordatia.g3.tools.listener;

import com.dordatia.g3.tools.calendar.BaseCalendar;

import org.joda.time.LocalDate;

/**
 * The calendar shows another page or another day was picked: the page's year and month (1-12) and
 * the selected day.
 */
public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
