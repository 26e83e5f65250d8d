/*
 * Date and time helpers built on SimpleDateFormat, converting between pattern strings, epoch
 * milliseconds and display text, plus text helpers for masking card and ID numbers, splitting
 * money ranges and styling countdown text. Each method creates its own formatter, so no formatter
 * instance is shared between calls or threads, and every result uses the device's default time
 * zone and locale. The members are independent static utilities with no shared state, apart from
 * the format methods that delegate to formatLongDateWithFormat.
 */
package com.dordatia.g3.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class StringUtil {
    companion object {
        /**
         * Parses a "yyyy-MM-dd HH:mm:ss" string and returns the month without a leading zero plus
         * 月. Any failure, including a parse error, falls back to "0月" instead of throwing.
         */
        fun getMonthFromString(string: String): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            return try {
                val date = sdf.parse(string)
                val date1Format = SimpleDateFormat("M")
                date1Format.format(date) + "月"
            } catch (e: Exception) {
                e.printStackTrace()
                "0月"
            }

        }

        /**
         * Takes epoch milliseconds as a decimal string, not a date string. An empty value becomes
         * 0, the epoch, and any non-numeric text throws NumberFormatException. The "MM" pattern
         * keeps the leading zero.
         */
        fun getMonthFromStringV2(string: String): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            val date = Date(java.lang.Long.parseLong(if (TextUtils.isEmpty(string)) "0" else string))
            val date1Format = SimpleDateFormat("MM")
            return date1Format.format(date) + "月"
        }

        fun formatDay(time: Long): String {
            return formatLongDateWithFormat(time, "dd")
        }

        fun formatMonth(time: Long): String {
            return formatLongDateWithFormat(time, "MM")
        }

        /**
         * Returns epoch millis of local midnight for a "yyyy-MM-dd" string. A failed parse also
         * returns 0, which cannot be told apart from the epoch itself.
         */
        fun formatData(time: String): Long {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            try {
                return sdf.parse(time).time
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return 0
        }

        /**
         * Same as the one-argument overload but with a caller-supplied pattern. An invalid pattern
         * throws inside the try block, so it also yields 0.
         */
        fun formatData(time: String, type: String): Long {
            val sdf = SimpleDateFormat(type)
            try {
                return sdf.parse(time).time
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return 0
        }

        fun formatLongDate(time: Long): String {
            return formatLongDateWithFormat(time, "yyyy年MM月dd日")
        }

        fun formatBorrowDate(time: Long): String {
            return formatLongDateWithFormat(time, "yyyy/MM/dd")
        }

        fun formatMyChangeDate(time: Long): String {
            return formatLongDateWithFormat(time, "yyyy/MM/dd HH:mm")
        }

        /**
         * Every fixed-pattern formatter in this class routes here, so the time zone and locale
         * behaviour of all of them is decided in this one place.
         */
        fun formatLongDateWithFormat(time: Long, format: String): String {
            val date = Date(time)
            val sdf = SimpleDateFormat(format)
            return sdf.format(date)
        }

        fun formatLongDateMMDD(time: Long): String {
            return formatLongDateWithFormat(time, "MM月dd日")
        }

        fun formatLongDateForTitle(time: Long): String {
            return formatLongDateWithFormat(time, "yyyy年MM月")
        }

        /**
         * Compares year and month only, so any time inside the current calendar month, past or
         * future, returns 本月.
         */
        fun formatLongDateForTitleV2(time: Long): String {

            val title = formatLongDateWithFormat(time, "yyyy年MM月")
            var curTimeStr = formatLongDateWithFormat(System.currentTimeMillis(), "yyyy年MM月")
            if (title == curTimeStr) {
                return "本月"
            }

            return formatLongDateForTitle(time)
        }

        /**
         * The input must have at least 4 characters, otherwise substring throws.
         */
        fun getLastCardNo(cardNo: String): String {
            return cardNo.substring(cardNo.length - 4, cardNo.length)
        }

        /**
         * Inserts rep before every n-character group after the first m characters. The loop tests
         * the original length, because text is not reassigned until the end, while the insert
         * positions allow for separators already added. Example: "1234567890" with m=4 and n=4
         * inserts at 4, then at 9, giving "1234 5678 90". No separator is added after a final full
         * group.
         */
        fun formatCardNo(str: String, m: Int, n: Int, rep: String): String {
            var text = str
            val sb = StringBuffer(text)
            var i = 0
            while (n * i + m < text.length) {
                sb.insert(
                    (n + 1) * i + m,
                    rep
                )
                ++i
            }
            text = sb.toString()
            return text
        }

        //添加可见的银行卡号 方法
        fun formatVisCardNo(bank: String): String {
            if (TextUtils.isEmpty(bank)) {
                return ""
            }
            return formatCardNo(bank, 4, 4, " ")
        }

        /**
         * Always builds 12 asterisks plus the last four digits, whatever the input length.
         * Example: the 16-character result becomes "**** **** **** 1234".
         */
        fun getGoneCardNo(bank: String): String {
            if (TextUtils.isEmpty(bank)) {
                return ""
            }
            if (bank.length <= 4) {
                return ""
            }
            val last4Num = bank.substring(bank.length - 4, bank.length)
            val buffer = StringBuffer()
            for (i in 0..11) {
                buffer.append("*")
            }
            buffer.append(last4Num)
            val result = buffer.toString()

            return formatCardNo(result, 4, 4, " ")
        }

        /**
         * Expects "min-max". Input without a dash throws IndexOutOfBoundsException, and any parts
         * after the second are dropped.
         */
        fun getMinAndMaxMoney(money: String): ArrayList<String> {
            val list = ArrayList<String>()
            val split = money.split("-")
            list.add(split[0])
            list.add(split[1])
            return list
        }

        fun checkNull(str: String?): String {
            return if (TextUtils.isEmpty(str)) {
                ""
            } else {
                str!!
            }
        }

        /**
         * Converts a "min-max" amount range into units of 10000, rounding the minimum up and the
         * maximum down so the result stays inside the original range. Example: "15000-38000" gives
         * 1.5 rounded up to 2 and 3.8 rounded down to 3, so the result is "2-3".
         */
        fun getSy8Money(str: String?): String {
            if (TextUtils.isEmpty(str)) {
                return ""
            }
            val split = str!!.split("-")
            val min = split[0]
            val max = split[1]
            val minDoule = java.lang.Double.parseDouble(min)
            val maxDouble = java.lang.Double.parseDouble(max)
            val minInt = DecimalFormat("0").format(Math.ceil(minDoule / 10000)).toInt()
            val maxInt = DecimalFormat("0").format(Math.floor(maxDouble / 10000)).toInt()
            return "$minInt-$maxInt"
        }

        /**
         * Rounds up to units of 10000. Example: 25000 gives ceil(2.5), so "3"; 0 gives "0".
         */
        fun getMinMoney(a: Int): String {

            return DecimalFormat("0").format(Math.ceil(a.toDouble() / 10000)).toInt()
                .toString()
        }

        /**
         * Only ParseException is caught and turned into "". A null argument is not possible here
         * because the parameter type is non-null.
         */
        fun formatStringData(str: String): String {
            val oldf = SimpleDateFormat("yyyy-MM-dd")
            try {
                val date = oldf.parse(str)
                val newF = SimpleDateFormat("MM/dd")
                return newF.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return ""
        }

        //yyyy-MM-dd
        fun formatStringDataV2(str: String): String {
            val newF = SimpleDateFormat("yyyy-MM-dd")
            // The string is epoch millis. Empty becomes the epoch, and non-numeric text throws.
            return newF.format(Date(java.lang.Long.parseLong(if (TextUtils.isEmpty(str)) "0" else str)))
        }

        fun formatStringDataV2(str: Long): String {
            val newF = SimpleDateFormat("yyyy-MM-dd")
            return newF.format(Date(str))
        }

        fun formatStringDataMonth(str: Long): String {
            val newF = SimpleDateFormat("yyyy-MM")
            return newF.format(Date(str))
        }

        fun formatStringDataYear(str: Long): String {
            val newF = SimpleDateFormat("yyyy")
            return newF.format(Date(str))
        }

        /**
         * Keeps the first 3 characters and replaces the other length minus 3 with asterisks, so
         * the output has the same length as the input. Inputs of 1 or 2 characters throw from
         * substring.
         */
        fun centerUnReadableIdCard(str: String): String {
            if (TextUtils.isEmpty(str)) {
                return ""
            }
            var centerUnreadable = ""
            val start3Str = str.substring(0, 3)
            val buffer = StringBuffer()
            for (i in 0..str.length - 3 - 1) {
                centerUnreadable += "*"
            }
            buffer.append(start3Str)
            buffer.append(centerUnreadable)
            val result = buffer.toString()
            print(result)
            return buffer.toString()
        }


        /**
         * The loop runs length minus 7 times, so for 18 characters the result is 3 kept
         * characters, 11 asterisks and the last 4, keeping the length at 18. Inputs shorter than 8
         * characters throw.
         */
        fun getStartAndEndIdCard(str: String): String {
            val start3Str = str.substring(0, 3)
            val buffer = StringBuffer()
            var centerUnreadable = ""
            for (i in 0..str.length - 4 - 4) {
                centerUnreadable += "*"
            }
            var last4Str = str.substring(str.length - 4, str.length)
            buffer.append(start3Str)
            buffer.append(centerUnreadable)
            buffer.append(last4Str)
            val result = buffer.toString()
            print(result)
            return buffer.toString()
        }

        /**
         * Styles the text before the last 天 from index 0, and the 3 characters before each of 时, 分
         * and 秒. Example: in "2天 05时 30分 15秒" the 时 is at index 5, so the span covers indices 2 to
         * 4, the space plus "05". A marker with fewer than 3 characters before it gives a negative
         * start, and setSpan throws.
         */
        fun formatSpannish(context: Context, str: String, style: Int): SpannableString {

            val spannableString = SpannableString(str)

            val day = str.lastIndexOf("天")

            val hour = str.lastIndexOf("时")

            val min = str.lastIndexOf("分")

            val sencond = str.lastIndexOf("秒")

            if (day != -1) {
                spannableString
                    .setSpan(
                        TextAppearanceSpan(context, style),
                        0,
                        day,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
            }
            if (hour != -1) {
                spannableString
                    .setSpan(
                        TextAppearanceSpan(context, style),
                        hour - 3,
                        hour,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
            }
            if (min != -1) {
                spannableString
                    .setSpan(
                        TextAppearanceSpan(context, style),
                        min - 3,
                        min,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
            }
            if (sencond != -1) {
                spannableString
                    .setSpan(
                        TextAppearanceSpan(context, style),
                        sencond - 3,
                        sencond,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
            }
            return spannableString
        }

        // 按指定最大长度截取字符串并添加...
        fun splitStringEnd(string: String?, index: Int): String {
            var string = string
            if (TextUtils.isEmpty(string)) {
                return ""
            }
            if (string!!.length > index) {
                val start = string.substring(0, index - 1)
                string = "$start..."
            }
            return string
        }

        fun formatLongTime(
            time: Long,
            format: String
        ): String {
            // DateFormat.format accepts a Number and treats it as epoch millis, so the Long is
            // passed without wrapping it in a Date.
            return SimpleDateFormat(format).format(time)
        }

        fun onChangeTimeFormat(
            time: String,
            oldTimeFormat: String,
            newTimeFormat: String
        ): String {
            // This constructor runs outside the try block, so an invalid old pattern throws. A
            // parse failure or an invalid new pattern returns "".
            val oldf = SimpleDateFormat(oldTimeFormat)
            try {
                val date = oldf.parse(time)
                val newF = SimpleDateFormat(newTimeFormat)
                return newF.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }
    }
}
