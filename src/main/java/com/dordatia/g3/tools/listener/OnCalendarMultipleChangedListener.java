package com.dordatia.g3.tools.listener;

import com.dordatia.g3.tools.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Like OnCalendarChangedListener, with the selected days: those on the shown page and all of them.
 */
public interface OnCalendarMultipleChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currPagerCheckedList, List<LocalDate> totalCheckedList);
}
