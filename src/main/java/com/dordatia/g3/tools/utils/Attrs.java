package com.dordatia.g3.tools.utils;

import android.graphics.Color;

/**
 * The look and layout of the calendar pages, read from the NCalendar attributes of the layout.
 */
public class Attrs {

    /** nc_weekFirstDay values: the week starts on Sunday or on Monday. */
    public static final int SUNDAY = 300;
    public static final int MONDAY = 301;

    public int firstDayOfWeek = SUNDAY;
    /** Every month page has six rows, so the calendar keeps one height from month to month. */
    public boolean isAllMonthSixLine = true;
    public int solarTextColor = Color.BLACK;
    /** Days of the neighbouring months. */
    public int hintColor = Color.rgb(0xBB, 0xBB, 0xBB);
    public int selectCircleColor = Color.rgb(0x22, 0xAC, 0x38);
    public float solarTextSize;
    public float selectCircleRadius;
}
