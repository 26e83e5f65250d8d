/*
 * Fills BaseCalendar's three hooks for paging by month: MonthCalendarAdapter builds the pages,
 * each period begins on the 1st, and a page n pages away is n months away.
 */
package com.dordatia.g3.tools.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.dordatia.g3.tools.adapter.BaseCalendarAdapter;
import com.dordatia.g3.tools.adapter.MonthCalendarAdapter;
import com.dordatia.g3.tools.utils.Attrs;

import org.joda.time.LocalDate;

/**
 * The calendar by months: one page per month.
 */
public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseCalendarAdapter createAdapter(Context context, LocalDate initializeDate, LocalDate minDate, LocalDate maxDate, Attrs attrs) {
        return new MonthCalendarAdapter(context, initializeDate, minDate, maxDate, attrs);
    }

    @Override
    protected LocalDate getPeriodFirstDate(LocalDate date) {
        return date.withDayOfMonth(1);
    }

    @Override
    protected LocalDate getPageDate(LocalDate date, int pages) {
        // Joda clamps the day, so a 31st plus one month lands on the last day of a shorter month.
        // BaseCalendar only takes the month's 1st from the result, so the clamp does not matter
        // there.
        return date.plusMonths(pages);
    }
}
