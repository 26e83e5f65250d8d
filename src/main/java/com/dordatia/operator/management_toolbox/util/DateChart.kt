/*
 * Parses strings in the yyyyMMdd pattern into Date objects or millisecond timestamps through one
 * shared formatter in the default locale.
 */
package com.dordatia.operator.management_toolbox.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateChart {
    /**
     * 时间格式化
     */
    private val formatDayTime = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    /**
     * 时间字符串转日期
     */
    fun parseDateTime(datetime: String): Date? {
        return try {
            formatDayTime.parse(datetime)
        } catch (e: ParseException) {
            // Parse failures are logged and become null instead of being rethrown.
            e.printStackTrace()
            null
        }
    }

    /**
     * 时间字符串转时间戳
     */
    fun parseTime(datetime: String): Long? {
        return parseDateTime(datetime)?.time
    }
}
