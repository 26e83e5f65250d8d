/*
 * Pager adapter that builds one month grid per page, mapping each page position to a month offset
 * from the initial date. The page count comes from the number of months between the min and max
 * dates.
 */
package com.dordatia.g3.tools.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dordatia.g3.tools.utils.Attrs;
import com.dordatia.g3.tools.utils.CalendarUtil;
import com.dordatia.g3.tools.view.CalendarView;
import com.dordatia.g3.tools.view.MonthView;

import java.util.List;

import org.joda.time.LocalDate;

public class MonthCalendarAdapter extends BaseCalendarAdapter {

    public MonthCalendarAdapter(Context context, LocalDate currentMonth, LocalDate minMonth, LocalDate maxMonth, Attrs attrs) {
        super(context, currentMonth, minMonth, maxMonth, attrs);
    }

    @Override
    protected CalendarView getCalendarView(ViewGroup container, int position) {
        // Position mCurr maps to the month of mInitializeDate; for example, mCurr 10 and position
        // 12 give two months later.
        LocalDate month = mInitializeDate.plusMonths(position - mCurr);
        List<LocalDate> localDates = CalendarUtil.getMonthCalendar(
                month,
                mAttrs.firstDayOfWeek,
                mAttrs.isAllMonthSixLine
        );
        return new MonthView(mContext, container, month, localDates);
    }

    @Override
    protected int getIntervalCount(LocalDate minDate, LocalDate maxDate, int firstDayOfWeek) {
        // firstDayOfWeek goes unused here, because the month count does not depend on which day
        // starts the week.
        return CalendarUtil.getIntervalMonths(minDate, maxDate);
    }
}
