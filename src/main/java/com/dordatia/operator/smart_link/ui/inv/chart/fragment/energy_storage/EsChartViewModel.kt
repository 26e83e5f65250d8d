/*
 * Reads energy-storage chart records from the inverter in pages, turns each page's fixed-width hex
 * text into ChartRecord values, and publishes a complete chart option JSON through
 * refreshChartLiveData. getChartData resolves a function code once through getFCode and then reads
 * each page. For each page it keeps records whose hour differs from the previous kept one and
 * hands them to getChartJsonObject. getChartJsonObject pops them into time-keyed series on top of
 * the shared axes, tooltip, legend and zoom from getBaseJsonObject. The type constant decides
 * whether x values fall on hour, day, month or year starts, and testDayChart feeds the same JSON
 * path from generated records through the instance-level stack.
 */
package com.dordatia.operator.smart_link.ui.inv.chart.fragment.energy_storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each posted JSONObject is a whole chart option built from one page of records, not an increment
 * to be merged with earlier posts.
 */
class EsChartViewModel : BaseViewModel() {

    /**
     * Written only with postValue, because getChartData fills it from an IO coroutine; by
     * LiveData's rules, several pages posted before the main thread runs may collapse into the
     * last one.
     */
    private val _refreshChartLiveData = MutableLiveData<JSONObject>()

    val refreshChartLiveData: LiveData<JSONObject>
        get() = _refreshChartLiveData

    /**
     * Resolved on the first getChartData call whose version read returns a result, and reused
     * for every later call on this instance.
     */
    private var fCode: Int? = null

    /**
     * Used by testDayChart and getChartJsonObject; getChartData keeps its own stack per call.
     * Popping in getChartJsonObject empties it and reverses the push order.
     */
    private var chartDataStack: Stack<ChartRecord> = Stack()

    /**
     * Picks the function code from the register keyed 2562 in the current protocol map. A parsed
     * value below 2.28 gives 66; anything else gives 73, including a missing key, a thrown read or
     * non-numeric text. fCode is set only when the read returned an object. A missing key or a
     * thrown read is therefore tried again on the next getChartData call, while a non-numeric
     * value is kept as 73.
     */
    private suspend fun getFCode(): Int {
        val register = ProtocolManager.currentProtocolRegisterMap?.get(2562) ?: return 73
        val read = runCatching {
            InvRepository.getRepository()?.readRegister(register)
        }
        val version = read.getOrNull()?.value?.toDoubleOrNull()
        val code = if (version != null && version < 2.28f) 66 else 73
        if (read.getOrNull() != null) fCode = code
        return code
    }

    /**
     * Starts one coroutine that walks the range page by page: next takes first, first plus
     * pageSize and so on up to last, and each read asks for pageSize units from next. For example,
     * 0..99 with pageSize 20 reads at 0, 20, 40, 60 and 80. pageSize must be positive, because
     * step throws IllegalArgumentException otherwise. Every page that returns data posts its own
     * chart. type should be a companion constant, because any other value charts nothing.
     */
    fun getChartData(
        intRange: IntRange,
        pageSize: Int,
        type: Int,
    ) {
        // Register reads and parsing run on Dispatchers.IO, off the main thread.
        launch(Dispatchers.IO) {
            // Uses the cached code when present; otherwise reads it, and on success later calls
            // skip that read.
            val fCodeValue = fCode ?: getFCode()
            // Each call charts from its own stack, so overlapping loads do not share records.
            val chartDataStack = Stack<ChartRecord>()
            for (next in intRange step pageSize) {
                // Cleared for each page, so each posted chart holds only that page's records and
                // the hour check below never compares across pages.
                chartDataStack.clear()
                // A thrown read becomes null, so that page is skipped and the loop goes on with
                // the next offset.
                val responseData = runCatching {
                    InvRepository.getRepository()?.readRegister(fCodeValue, next, pageSize)
                }.getOrNull()
                // A null response, or one whose first character is '0', posts nothing for this
                // page.
                if (responseData != null && !responseData.startsWith("0")) {
                    // When getChartDataList returns null because the length is not a multiple of
                    // 32, nothing is pushed, yet a chart with empty series is still posted below.
                    getChartDataList(responseData)?.forEach {
                        // Skip a record that repeats the hour of the previous one
                        val lastRecord = if (chartDataStack.isNotEmpty()) chartDataStack.peek() else null
                        // This compares hour buckets whatever the chart type is. The rest of the
                        // page is still charted and later pages are still read.
                        if (lastRecord?.getHour() == it.getHour()) {
                            return@forEach
                        }
                        // Only adjacent repeats are dropped, because the check peeks at the last
                        // kept record. For example, 15:10, 15:50, 16:05 keeps 15:10 and 16:05, but
                        // 15:10, 16:05, 15:50 keeps all three.
                        chartDataStack.push(it)
                    }
                    // The selector maps each record to its x value at the chart's granularity; for
                    // an unknown type it returns null and getChartJsonObject then drops every
                    // record.
                    val dataJson = getChartJsonObject(chartDataStack, type) {
                        when (type) {
                            HOUR_TYPE -> it.getHour()
                            DAY_TYPE -> it.getDay()
                            MONTH_TYPE -> it.getMonth()
                            YEAR_TYPE -> it.getYear()
                            else -> null
                        }
                    }
                    _refreshChartLiveData.postValue(dataJson)
                }
            }
        }
    }


    /**
     * Returns a new object on each call, so the xAxis and series that getChartJsonObject adds
     * never touch an option already posted. It holds one value-type y axis, an axis-triggered
     * tooltip with a cross pointer, a legend 3% from the top, and two zoom entries, one a visible
     * slider.
     */
    private fun getBaseJsonObject() = JSONObject().apply {
        val yAxis = JSONArray().apply {
            val yAxisArray = JSONObject().apply {
                put("type", "value")
            }
            put(yAxisArray)
        }
        put("yAxis", yAxis)
        val tooltip = JSONObject().apply {
            put("trigger", "axis")
            put(
                "axisPointer",
                JSONObject().apply {
                    put("type", "cross")
                }
            )
        }
        put("tooltip", tooltip)
        val legend = JSONObject().apply {
            put("data", JSONArray().put(""))
            put("top", "3%")

        }
        put("legend", legend)
        val dataZoom = JSONArray().apply {
            put(
                JSONObject().apply {
                    put("show", true)
                    put("type", "slider")
                }
            )
            put(
                JSONObject().apply {
                    put("type", "inside")
                }
            )
        }
        put("dataZoom", dataZoom)
    }

    /**
     * Drains the given stack, popping so that the last pushed record comes first, and maps each
     * record to an x value through getChartDataTime. Each kept record adds its x value to
     * xAxis.data and one pair to each of the four series, so every series has the same length and
     * order as the axis. The stack is empty on return.
     */
    private fun getChartJsonObject(
        chartDataStack: Stack<ChartRecord>,
        type: Int,
        getChartDataTime: (ChartRecord) -> Long?
    ) = getBaseJsonObject().apply {
        val time = JSONArray()
        val chargingPower = JSONArray()
        val chargingElectricity = JSONArray()
        val dischargeCapacity = JSONArray()
        val dischargeEnergy = JSONArray()

        while (chartDataStack.isNotEmpty()) {
            val record = chartDataStack.pop()
            // A null x value skips the record before anything is added, which keeps the time array
            // and all four series aligned.
            val chartTime = getChartDataTime(record) ?: continue
            time.put(chartTime)

            // Each point is a two-element array of the x value in epoch millis and the record's
            // value.
            chargingPower.put(JSONArray().put(chartTime).put(record.chargingPower))
            chargingElectricity.put(JSONArray().put(chartTime).put(record.chargingElectricity))
            dischargeCapacity.put(JSONArray().put(chartTime).put(record.dischargeCapacity))
            dischargeEnergy.put(JSONArray().put(chartTime).put(record.dischargeElectricEnergy))
        }

        // The axis type is time; its values are the epoch millis from ChartRecord's getters,
        // computed in the device's default time zone.
        put("xAxis", JSONObject().apply {
            put("type", "time")
            put("data", time)
            put("name", "")
        })

        // The series order fixes which field each name shows: chargingPower is Charge,
        // chargingElectricity is Charge energy, dischargeCapacity is Discharge and
        // dischargeElectricEnergy is Discharge energy.
        put("series", JSONArray().apply {
            put(JSONObject().apply {
                put("name", "Charge")
                put("type", "bar")
                put("barGap", 0)
                put("data", chargingPower)
            })
            put(JSONObject().apply {
                put("name", "Charge energy")
                put("type", "bar")
                put("barGap", 0)
                put("data", chargingElectricity)
            })
            put(JSONObject().apply {
                put("name", "Discharge")
                put("type", "bar")
                put("barGap", 0)
                put("data", dischargeCapacity)
            })
            put(JSONObject().apply {
                put("name", "Discharge energy")
                put("type", "bar")
                put("barGap", 0)
                put("data", dischargeEnergy)
            })
        })

    }

    // Each record is 32 chars: a 14-digit time, then four hex values in tenths
    private fun getChartDataList(
        responseData: String?
    ): MutableList<ChartRecord>? {

        // Null input returns null, and so does any length that is not a multiple of 32. This
        // rejects the whole page rather than just a trailing partial record, while a length of
        // zero gives an empty list.
        val length = responseData?.length ?: return null
        if (length % 32 != 0) return null

        val size = length / 32

        val chartDataList = mutableListOf<ChartRecord>()

        for (i in 0 until size) {
            // Record i spans characters 32*i through 32*i+31; for example, the second record is
            // characters 32 through 63.
            val data = responseData.substring(i * 32, (i + 1) * 32)
            // The time field is characters 0 through 13; characters 14 and 15 are never read.
            val timeStr = data.substring(0..13)
            // Only a time field of all zero digits parses to 0 and is skipped. Any nonzero
            // 14-digit value exceeds the ten-digit Int range, so toIntOrNull returns null and the
            // record is kept.
            if (timeStr.toIntOrNull() == 0) continue

            // Each value is four hex digits in tenths. For example, 0123 is 0x123 = 291, which
            // gives 29.1, and non-hex text counts as 0. Four digits cap a value at 0xFFFF = 65535,
            // which is 6553.5.
            val chargingPower = (data.substring(16..19).toIntOrNull(16) ?: 0) / 10F

            val chargingElectricity = (data.substring(20..23).toIntOrNull(16) ?: 0) / 10F

            val dischargeCapacity = (data.substring(24..27).toIntOrNull(16) ?: 0) / 10F

            val dischargeElectricEnergy = (data.substring(28..31).toIntOrNull(16) ?: 0) / 10F

            chartDataList.add(
                ChartRecord(
                    timeStr,
                    chargingPower,
                    chargingElectricity,
                    dischargeCapacity,
                    dischargeElectricEnergy
                )
            )
        }
        return chartDataList
    }

    /**
     * Fills the instance stack with 31 generated records and then charts and posts them on the
     * calling thread, without the repository or getChartData's hour check. Each block builds one
     * record from a fixed 14-digit time, two zero padding characters and four four-digit groups.
     * The groups are decimal digits but are read as hex, so 1234 becomes 0x1234 = 4660, which is
     * 466.0. The second block's time appears again later, so with DAY_TYPE that day gets two
     * points.
     */
    @Suppress("MagicNumber")
    fun testDayChart(type: Int) {

        // nextInt(9999) gives 0 to 9998, and %04d pads it to four digits, so every group is
        // exactly four characters.
        var rand1 = String.format("%04d", Random().nextInt(9999))
        var rand2 = String.format("%04d", Random().nextInt(9999))
        var rand3 = String.format("%04d", Random().nextInt(9999))
        var rand4 = String.format("%04d", Random().nextInt(9999))
        // Sixteen fixed characters plus four four-character groups make 32, so getChartDataList
        // returns exactly one record here.
        getChartDataList("2020033115430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020030915430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020032915430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020032815430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020032715430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020032615430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020032515430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020032415430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020032315430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020032215430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020032115430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020032015430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020031915430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020031815430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020031715430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020031615430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020031515430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020031415430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020031315430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020031215430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020031115430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020031015430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020030915430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020030815430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020030715430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020030615430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020030515430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020030415430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020030315430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        getChartDataList("2020030215430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }

        rand1 = String.format("%04d", Random().nextInt(9999))
        rand2 = String.format("%04d", Random().nextInt(9999))
        rand3 = String.format("%04d", Random().nextInt(9999))
        rand4 = String.format("%04d", Random().nextInt(9999))
        // Pushed last, so it is popped first and becomes the first point in every series.
        getChartDataList("2020030115430700$rand1$rand2$rand3$rand4")?.forEach {
            chartDataStack.push(it)
        }


        // Same selector as getChartData; draining the stack leaves chartDataStack empty, so the
        // next call starts from an empty stack.
        val dataJson = getChartJsonObject(chartDataStack, type) {
            when (type) {
                HOUR_TYPE -> it.getHour()
                DAY_TYPE -> it.getDay()
                MONTH_TYPE -> it.getMonth()
                YEAR_TYPE -> it.getYear()
                else -> null
            }
        }
        _refreshChartLiveData.postValue(dataJson)
    }

    /**
     * Holds one parsed record; the four values are already scaled to tenths. Each getter parses a
     * prefix of timeStr with a default-locale SimpleDateFormat in the default time zone and
     * returns epoch millis at the start of that year, month, day or hour. Records in the same
     * bucket therefore get equal values, which the hour check and the chart's x values rely on.
     * getChartDataList always builds timeStr with 14 characters, so the substrings stay in range.
     */
    data class ChartRecord(
        val timeStr: String,
        val chargingPower: Float,
        val chargingElectricity: Float,
        val dischargeCapacity: Float,
        val dischargeElectricEnergy: Float,
    ) {

        /**
         * Reads only the first four digits, giving midnight at the start of that year.
         */
        fun getYear(): Long? {
            val timeStr = timeStr.substring(0..3)
            return SimpleDateFormat("yyyy", Locale.getDefault()).parse(timeStr)?.time
        }


        /**
         * The same as the first six characters, parsed as year and month, with the day set to 1.
         */
        fun getMonth(): Long? {
            val timeStr = timeStr.substring(0..3) + timeStr.substring(4..5)
            return SimpleDateFormat("yyyyMM", Locale.getDefault()).parse(timeStr)?.time
        }

        /**
         * Reads the first eight characters, giving midnight at the start of that day.
         */
        fun getDay(): Long? {
            val timeStr =
                timeStr.substring(0..3) +
                        timeStr.substring(4..5) +
                        timeStr.substring(6..7)

            return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(timeStr)?.time
        }

        /**
         * Appends 00 as the minutes, so a time of 15:43:07 maps to 15:00 on the same day; the
         * minutes and seconds in timeStr are never read.
         */
        fun getHour(): Long? {
            val timeStr =
                timeStr.substring(0..3) +
                        timeStr.substring(4..5) +
                        timeStr.substring(6..7) +
                        timeStr.substring(8..9) + "00"

            // SimpleDateFormat is lenient by default, so an out-of-range field such as hour 25
            // rolls into the next day instead of failing.
            return SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).parse(timeStr)?.time
        }

    }

    /**
     * These are the accepted type values; each one chooses which ChartRecord getter supplies the x
     * values.
     */
    companion object {
        const val HOUR_TYPE = 0
        const val DAY_TYPE = 1
        const val MONTH_TYPE = 2
        const val YEAR_TYPE = 3

    }
}
