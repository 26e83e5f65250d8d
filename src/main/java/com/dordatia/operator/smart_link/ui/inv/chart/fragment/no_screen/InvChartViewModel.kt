/*
 * Reads a range of registers through InvRepository on a background thread and turns each valid
 * reply into a timestamped value. It then publishes a chart options object through
 * refreshChartLiveData, which InvChartFragment passes to its web page. getChartData keeps or drops
 * each record by comparing it with the first valid one, using a time window chosen by type. The
 * kept records go to getChartJsonObject, which builds on the fixed options from getBaseJsonObject.
 * ChartRecord parses the 24-character register string and gives its time truncated to the hour,
 * day or month.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.no_screen

import android.text.format.DateUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Stack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class InvChartViewModel : BaseViewModel() {

    private val _refreshChartLiveData: MutableLiveData<JSONObject> = MutableLiveData()
    val refreshChartLiveData: LiveData<JSONObject> = _refreshChartLiveData

    /**
     * Used as the first argument of every readRegister call.
     */
    private var fCode = 0x42

    /**
     * Registers are read one at a time, each with a count of 1, in range order; the result is
     * posted once, after the whole range has been read.
     */
    fun getChartData(intRange: IntRange, type: Int) {
        launch(Dispatchers.IO) {
            val chartDataStack = Stack<ChartRecord>()
            var tempData: ChartRecord? = null
            for (i in intRange) {
                // Any exception becomes null, which Create rejects, so one failed read skips that
                // register instead of ending the loop.
                val valueStr = try {
                    InvRepository.repository?.readRegister(fCode, i, 1)
                } catch (e: Throwable) {
                    null
                }
                println(valueStr)
                val record = ChartRecord.Create(valueStr) ?: continue
                // tempData is set once, to the first valid record, and is never updated, so every
                // later record is measured against that first record.
                if (tempData == null) {
                    tempData = record
                    chartDataStack.push(record)
                } else {
                    val lastRecord = tempData
                    // Hours between the first record and this one; only computed for the known types
                    val difference = {
                        val oldTime = lastRecord.hour
                        oldTime?.minus(record.hour ?: oldTime) ?: 0L
                    }
                    // The difference is in milliseconds. For DAY_TYPE, a record read 25 hours
                    // before the first one gives 90,000,000 > 86,400,000 and is dropped. A record
                    // that is newer than the first gives a negative difference and is always kept.
                    // When either hour is null, the difference is 0 and the record is kept.
                    when (type) {
                        DAY_TYPE -> {
                            if (difference() <= DateUtils.DAY_IN_MILLIS) {
                                chartDataStack.push(record)
                            }
                        }
                        MONTH_TYPE -> {
                            if (difference() <= DateUtils.DAY_IN_MILLIS * 31) {
                                chartDataStack.push(record)
                            }
                        }
                        YEAR_TYPE -> {
                            if (difference() <= DateUtils.DAY_IN_MILLIS * 360) {
                                chartDataStack.push(record)
                            }
                        }
                        else -> {
                            chartDataStack.push(record)
                        }
                    }
                }
            }

            // The lambda sets the x resolution for each type. An unknown type returns null for
            // every record, so the series comes out empty.
            val chartObj = getChartJsonObject(chartDataStack, type) {
                when (type) {
                    DAY_TYPE -> {
                        it.hour
                    }
                    MONTH_TYPE -> {
                        it.day
                    }
                    YEAR_TYPE -> {
                        it.month
                    }
                    else -> null
                }
            }

            // postValue is used because this runs on the IO dispatcher, not the main thread.
            _refreshChartLiveData.postValue(chartObj)
        }
    }

    /**
     * Builds the options that never change: a value y-axis, an axis tooltip with a cross pointer,
     * a legend holding one empty entry placed 3% from the top, and both slider and inside zoom.
     */
    private fun getBaseJsonObject(): JSONObject {
        val baseObj = JSONObject()
        val yAxisArr = JSONArray()
        val yAxisObj = JSONObject()
        yAxisObj.put("type", "value")
        yAxisArr.put(yAxisObj)
        baseObj.put("yAxis", yAxisArr)
        val tooltipObj = JSONObject()
        tooltipObj.put("trigger", "axis")
        val axisPointerObj = JSONObject()
        axisPointerObj.put("type", "cross")
        tooltipObj.put("axisPointer", axisPointerObj)
        baseObj.put("tooltip", tooltipObj)
        val legendObj = JSONObject()
        val legendDataArr = JSONArray()
        legendDataArr.put("")
        legendObj.put("data", legendDataArr)
        legendObj.put("top", "3%")
        baseObj.put("legend", legendObj)
        val dataZoomArr = JSONArray()
        val sliderObj = JSONObject()
        sliderObj.put("show", true)
        sliderObj.put("type", "slider")
        dataZoomArr.put(sliderObj)
        val insideObj = JSONObject()
        insideObj.put("type", "inside")
        dataZoomArr.put(insideObj)
        baseObj.put("dataZoom", dataZoomArr)
        return baseObj
    }

    /**
     * Popping reverses the push order, so the series lists the last record read first. Each point
     * is a [time, value] pair, so the time-type x-axis needs no category data and xisDataArr stays
     * empty.
     */
    private fun getChartJsonObject(
        chartDataStack: Stack<ChartRecord>,
        type: Int,
        getChartDataTime: (record: ChartRecord) -> Long?
    ): JSONObject {
        val chartObj = getBaseJsonObject()
        val xisDataArr = JSONArray()
        val seriesDataArr = JSONArray()
        while (!chartDataStack.empty()) {
            val record = chartDataStack.pop()
            val time = getChartDataTime.invoke(record) ?: continue
            seriesDataArr.put(JSONArray().put(time).put(record.value))
        }
        val xisObj = JSONObject()
        xisObj.put("type", "time")
        xisObj.put("data", xisDataArr)
        xisObj.put("name", "")
        chartObj.put("xAxis", xisObj)
        val seriesArr = JSONArray()
        val seriesObj = JSONObject()
        seriesObj.put("name", "")
        seriesObj.put("type", "bar")
        seriesObj.put("barGap", 0)
        seriesObj.put("data", seriesDataArr)
        seriesArr.put(seriesObj)
        chartObj.put("series", seriesArr)
        return chartObj
    }

    data class ChartRecord(
        val timeStr: String,
        var value: Double
    ) {
        /**
         * Each getter parses a prefix of timeStr as local time in the default locale and returns
         * epoch milliseconds.
         */
        val hour: Long?
            get() {
                // The pieces join to the first ten characters (yyyyMMddHH) followed by "00" for
                // minutes, so the time is truncated to the hour.
                val s =
                    "${timeStr.substring(0..3)}${timeStr.substring(4..5)}${timeStr.substring(6..7)}${
                        timeStr.substring(8..9)
                    }00"
                return SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).parse(s)?.time
            }

        val day: Long?
            get() {
                val s =
                    "${timeStr.substring(0..3)}${timeStr.substring(4..5)}${timeStr.substring(6..7)}"
                return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(s)?.time
            }

        val month: Long?
            get() {
                val s = "${timeStr.substring(0..3)}${timeStr.substring(4..5)}"
                return SimpleDateFormat("yyyyMM", Locale.getDefault()).parse(s)?.time
            }


        companion object {
            // 24 chars: the first 16 hold the time, the last 8 a hex value in tenths
            fun Create(value: String?): ChartRecord? {
                if (value.isNullOrBlank()) return null
                if (value.length != 24) return null
                // Blank strings, strings of any other length, and strings starting with "0" all
                // yield null, so the caller skips them.
                if (value.startsWith("0")) return null
                val timeStr = value.substring(0..15)
                val valStr = value.substring(16..23)
                // The tail is read as hex tenths: "000004D2" is 1234 and gives 123.4. A tail that
                // is not hex, or that exceeds Int range, gives 0.0.
                return ChartRecord(timeStr, (valStr.toIntOrNull(16) ?: 0) * 0.1)
            }
        }

    }

    companion object {

        /**
         * These values are matched against the type argument of getChartData to pick both the
         * filter window and the time resolution.
         */
        const val DAY_TYPE = 1
        const val MONTH_TYPE = 2
        const val YEAR_TYPE = 3

    }

}
