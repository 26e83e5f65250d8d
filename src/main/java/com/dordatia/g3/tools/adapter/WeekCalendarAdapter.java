/*
 * Pager adapter producing one week row per page, offsetting positions from the initial date in
 * seven-day steps. The page count is taken from the weeks between the min and max dates.
 */
package com.dordatia.g3.tools.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dordatia.g3.tools.utils.Attrs;
import com.dordatia.g3.tools.utils.CalendarUtil;
import com.dordatia.g3.tools.view.CalendarView;
import com.dordatia.g3.tools.view.WeekView;

import java.util.List;

import org.joda.time.LocalDate;

public class WeekCalendarAdapter extends BaseCalendarAdapter {

    public WeekCalendarAdapter(Context context, LocalDate currentWeek, LocalDate minWeek, LocalDate maxWeek, Attrs attrs) {
        super(context, currentWeek, minWeek, maxWeek, attrs);
    }

    @Override
    protected CalendarView getCalendarView(ViewGroup container, int position) {
        // Example: mCurr 10 and position 8 give minus 14 days, two weeks earlier; that date and
        // firstDayOfWeek are then passed on to list the week's days.
        LocalDate day = mInitializeDate.plusDays((position - mCurr) * 7);
        List<LocalDate> weekCalendar = CalendarUtil.getWeekCalendar(day, mAttrs.firstDayOfWeek);
        return new WeekView(mContext, container, day, weekCalendar);
    }

    @Override
    protected int getIntervalCount(LocalDate minDate, LocalDate maxDate, int firstDayOfWeek) {
        // Unlike the month count, the week count takes firstDayOfWeek, because the week boundaries
        // shift with it.
        return CalendarUtil.getIntervalWeek(minDate, maxDate, firstDayOfWeek);
    }
}
