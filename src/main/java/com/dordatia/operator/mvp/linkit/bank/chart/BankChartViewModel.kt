/*
 * Reads battery bank chart history and total counters from a device over a LinKit link and turns
 * the replies into LiveData for the screen. Chart reads are paged: readRegister sends one page,
 * the host passes the reply to dataResult with the bytes it sent, and handleData parses and stacks
 * the page and asks for the next one until the range's end address is passed. After the last page,
 * getChartJsonObject drains the stack into a chart option object and posts it on resultLiveData.
 * readTotalData sends single register reads whose replies reach dataResult's fallback branch and
 * go out one by one on totalDataResult. timeOut sorts failed commands into a no-data error for
 * chart ranges or a plain timeout signal for everything else.
 */
package com.dordatia.operator.mvp.linkit.bank.chart

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dordatia.operator.R
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.mvp.data.model.Alarm
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.mvp.linkit.BankChartDataHandle
import com.dordatia.operator.util.InverterUpgrade
import com.dordatia.operator.util.lin_kit.LinKitDataHandle
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol
import java.util.Random
import java.util.Stack
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

/**
 * LinKitDataHandle is implemented by forwarding each of its calls to a LinKitDataHandleDelegate
 * instance created along with this view model.
 */
class BankChartViewModel : BaseViewModel(), LinKitDataHandle by LinKitDataHandleDelegate() {
    /**
     * Used only to resolve string resources for the axis name, legend and series names. While it
     * is null, the axis name falls back to an empty string and the other labels get null values.
     */
    var context: Context? = null
    /**
     * Every command goes out through this link. While it is null, readRegister and readTotalData
     * send nothing, so no reply or timeout comes back and a paged chart read simply stops.
     */
    var mainActivity: Connecter? = null

    /**
     * Holds the start address of the next chart page. It is written and read only inside
     * handleData, and -1 is never read.
     */
    private var nextAddress = -1

    /**
     * Holds ChartData from every page of the current chart read, in arrival order.
     * getChartJsonObject empties it by popping, so after a chart is posted the stack is empty
     * again.
     */
    private var chartDataStack = Stack<ChartData>()

    private val registerListLiveData = MutableLiveData<Array<LinkitCommand>>()
    private val registerResultLiveData = MutableLiveData<List<Alarm>>()

    private val _timeOutLiveData = MutableLiveData<Unit>()
    /**
     * Signals a timeout that is not a chart read. It carries no data, because only the event
     * matters.
     */
    val timeOutLiveData: LiveData<Unit>
        get() = _timeOutLiveData

    private val _resultLiveData = MutableLiveData<JSONObject>()
    /**
     * Carries a finished chart option object with axes, legend, zoom and four bar series, ready to
     * be handed to the chart view.
     */
    val resultLiveData: LiveData<JSONObject>
        get() = _resultLiveData

    private val _totalDataResult = MutableLiveData<RegisterBean>()
    /**
     * Posts one RegisterBean per reply, so observers see the totals arrive one at a time rather
     * than as a batch.
     */
    val totalDataResult: LiveData<RegisterBean>
        get() = _totalDataResult

    /**
     * Turns the text content of a chart reply into a list of ChartData. It can return null, and
     * callers then push nothing.
     */
    private val bankChartDataHandle = BankChartDataHandle()

    /**
     * Sends one chart page request for readCount registers starting at address. The command waits
     * 4000 ms and is retried once; its reply or timeout later arrives at dataResult or timeOut.
     */
    fun readRegister(address: Int, readCount: Int) {
        val linkitCommand = LinkitCommand()
        linkitCommand.body = ModbusProtocol.getChartCommand(address, readCount)
        linkitCommand.timeOut = 4000L
        linkitCommand.retryTimes = 1
        mainActivity?.sendCommand(linkitCommand)
    }

    /**
     * The sent bytes are needed because the reply alone does not say which register was asked for.
     * The start address is read back from lastSendData and picks the branch. Nothing happens if
     * either the reply content or the address cannot be extracted.
     */
    fun dataResult(lastSendData: ByteArray, resultData: ByteArray) {
        val strDataContent = getStrDataContent(resultData)
        if (strDataContent != null) {
            val sendCmdAddress = getSendCmdAddress(lastSendData)
            if (sendCmdAddress != null) {
                // Picks which ChartData field labels each x-axis point, matching the period of the
                // chart being read.
                val chartDataTime: (ChartData) -> String
                when (sendCmdAddress) {
                    in 10776 until 10848 -> {
                        // Hour chart, addresses 10776 to 10847. For example, a reply to a request
                        // that started at 10781 lands here.
                        chartDataTime = { it.hour }
                        handleData(
                            sendCmdAddress, BankHourChartFragment.START_ADDRESS, BankHourChartFragment.END_ADDRESS, BankHourChartFragment.PAGE_SIZE, strDataContent,
                            context?.getString(R.string.common_hour) ?: "", chartDataTime
                        )
                    }
                    in 10858 until 10889 -> {
                        // Day chart, addresses 10858 to 10888 inclusive, since until excludes
                        // 10889.
                        chartDataTime = { it.day }
                        handleData(
                            sendCmdAddress, BankDayChartFragment.START_ADDRESS, BankDayChartFragment.END_ADDRESS, BankDayChartFragment.PAGE_SIZE, strDataContent,
                            context?.getString(R.string.common_today) ?: "", chartDataTime
                        )
                    }
                    in 10898 until 10910 -> {
                        // Month chart, addresses 10898 to 10909.
                        chartDataTime = { it.month }
                        handleData(
                            sendCmdAddress, BankMonthChartFragment.START_ADDRESS, BankMonthChartFragment.END_ADDRESS, BankMonthChartFragment.PAGE_SIZE, strDataContent,
                            context?.getString(R.string.common_month) ?: "", chartDataTime
                        )
                    }
                    in 10914 until 10944 -> {
                        // Year chart, addresses 10914 to 10943.
                        chartDataTime = { it.year }
                        handleData(
                            sendCmdAddress, BankYearChartFragment.START_ADDRESS, BankYearChartFragment.END_ADDRESS, BankYearChartFragment.PAGE_SIZE, strDataContent,
                            context?.getString(R.string.common_year) ?: "", chartDataTime
                        )
                    }
                    else -> {
                        // Any address outside the four chart ranges is looked up in the register
                        // map, such as the totals requested by readTotalData. If the address is
                        // found, the raw reply is written into that RegisterBean and the bean is
                        // posted. If it is not found, the reply is dropped.
                        getRegisterMap()[sendCmdAddress]?.apply {
                            setValue2RegisterBean(resultData, this)
                            _totalDataResult.value = this
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs one step of a paged chart read: store the page, then either request the next page or
     * publish the chart. The chart is published only after the reply for the last page arrives. A
     * timeout on any page stops the sequence, because no further request is sent.
     */
    private fun handleData(
        sendAddress: Int, startAddress: Int, endAddress: Int,
        pageSize: Int, resultContent: String, xAxisName: String,
        getChartDataTime: (ChartData) -> String
    ) {
        // A reply for the range's first address marks a fresh read, so pages left from an earlier
        // or abandoned read are discarded here.
        if (sendAddress == startAddress) {
            chartDataStack.clear()
        }
        // A page that fails to parse adds nothing, but paging still goes on with the next address.
        val chartData = bankChartDataHandle.getChartData(resultContent)
        chartData?.forEach {
            chartDataStack.push(it)
        }
        // The next page always starts pageSize registers later, even if the last request asked for
        // fewer. Only a request that started on or before endAddress can lead to another read.
        nextAddress = sendAddress + pageSize
        // Worked example for the hour range with pageSize 5: requests start at 10776, 10781 and so
        // on up to 10841, each for 5 registers. After 10841, next is 10846 and the count is
        // min(10847 - 10846 + 1, 5) = 2. The reply for 10846 sets next to 10851, which is past
        // 10847, so the chart is published.
        if (nextAddress > endAddress) {
            // Publishing pops every entry, which both builds the arrays and empties the stack.
            _resultLiveData.value = getChartJsonObject(chartDataStack, xAxisName, getChartDataTime)
        } else {
            // The last page is shortened so it never reads past endAddress. For example, if
            // endAddress is 10888 and next is 10886 with pageSize 5, the count is min(3, 5) = 3.
            readRegister(nextAddress, min(endAddress - nextAddress + 1, pageSize))
        }
    }

    /**
     * Fills the stack with generated day chart pages instead of device replies, then publishes
     * them the way a real day read would. The stack is not cleared first, so entries already in it
     * are charted as well.
     */
    fun testDayChart() {
        // Each block builds one frame from a fixed prefix, four random numbers and the trailing
        // "xx", then runs it through the same parser as real replies. Random().nextInt(9999) gives
        // 0 to 9998, and %04d pads it to four digits, so 7 becomes "0007".
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020033115430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            // Parsed entries are pushed onto the existing stack, and that same stack is assigned
            // back. If parsing returns null, the elvis branch keeps the stack unchanged.
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        // The blocks below repeat the same step, each with its own fixed prefix. Together they
        // push their entries in the order written, so the last block's data ends up on top.
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020030915430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020032915430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020032815430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020032715430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020032615430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020032515430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020032415430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020032315430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020032215430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020032115430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020032015430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020031915430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020031815430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020031715430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020031615430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020031515430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020031415430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020031315430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020031215430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020031115430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020031015430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020030915430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020030815430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020030715430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020030615430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020030515430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020030415430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020030315430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020030215430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        chartDataStack = bankChartDataHandle.getChartData(
            ":C842102020030115430700" +
                    String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999))
                    + String.format("%04d", Random().nextInt(9999)) + "xx"
        )?.let {
            chartDataStack.apply {
                it.forEach {
                    push(it)
                }
            }
        } ?: chartDataStack
        // Uses the day label and the day field, as dataResult does for the day range, and drains
        // the stack in doing so.
        _resultLiveData.value =
            getChartJsonObject(
                chartDataStack, context?.getString(R.string.common_today) ?: ""
            ) { it.day }
    }

    /**
     * Builds the parts of the chart option that do not depend on the data: value y axis,
     * cross-pointer tooltip, legend, zoom controls and the unit list. getChartJsonObject adds the
     * x axis and series on top.
     */
    private fun getBaseJsonObject(): JSONObject {
        return JSONObject().apply {
            put(
                "yAxis",
                JSONArray().apply {
                    put(JSONObject().apply {
                        put("type", "value")
                    })
                })
            put(
                "tooltip",
                JSONObject().apply {
                    put("trigger", "axis")
                    put("axisPointer", JSONObject().apply {
                        put("type", "cross")
                    })
                })
            // These units are listed in the same order as the legend entries and the four series.
            // If one list is reordered, the others must follow.
            put("unitList", JSONArray().apply {
                put("Ah")
                put("KWh")
                put("Ah")
                put("KWh")
            })
            // Legend names use the same string resources as the series names, which keeps each
            // legend entry tied to its series.
            put("legend", JSONObject().apply {
                put("data", JSONArray().apply {
                    // With a null context, these calls give null values rather than labels.
                    put(context?.getString(R.string.storage_charge_ah))
                    put(context?.getString(R.string.storage_charge_kwh))
                    put(context?.getString(R.string.storage_discharge_ah))
                    put(context?.getString(R.string.storage_discharge_kwh))
                })
                put("top", "3%")
            })
            // Two zoom controls are added: a visible slider and an inside zoom.
            put("dataZoom", JSONArray().apply {
                put(JSONObject().apply {
                    put("show", true)
                    put("type", "slider")
                })
                put(JSONObject().apply {
                    put("type", "inside")
                })
            })
        }
    }

    /**
     * Turns the stacked pages into the data part of the chart. Index i of each array describes the
     * same ChartData, so x labels and all four series stay aligned. A null or empty stack gives an
     * option object with empty arrays.
     */
    private fun getChartJsonObject(
        chartDataStack: Stack<ChartData>?,
        xAxisName: String, getChartDataTime: (ChartData) -> String
    ): JSONObject {
        return getBaseJsonObject().apply {
            val xAxisDataArray = JSONArray()
            val chargingPowerArray = JSONArray()
            val chargingElectricityArray = JSONArray()
            val dischargeCapacityArray = JSONArray()
            val dischargeElectricEnergyArray = JSONArray()
            // Popping returns entries newest-pushed first, so points appear in the reverse of the
            // order the pages arrived. It also leaves the stack empty for the next read.
            while (chartDataStack != null && !chartDataStack.empty()) {
                val chartData = chartDataStack.pop()
                // The label comes from the field chosen by the caller, such as hour, day, month or
                // year.
                xAxisDataArray.put(getChartDataTime(chartData))
                chargingPowerArray.put(chartData.chargingPower)
                chargingElectricityArray.put(chartData.chargingElectricity)
                dischargeCapacityArray.put(chartData.dischargeCapacity)
                dischargeElectricEnergyArray.put(chartData.dischargeElectricEnergy)
            }
            // The x axis is a category axis over the labels collected above. The name is the
            // period word passed in, which is empty when context was null.
            put("xAxis", JSONObject().apply {
                put("type", "category")
                put("data", xAxisDataArray)
                put("name", xAxisName)
                put("dataType", "time")
                put("timeAccuracy", "day")
            })
            // The four bar series follow the legend and unit order: charge Ah, charge kWh,
            // discharge Ah, discharge kWh. A barGap of 0 puts the bars of one point side by side.
            // If context is null, the name value is null, and org.json's JSONObject.put removes
            // the key for a null value.
            put("series", JSONArray().apply {
                put(JSONObject().apply {
                    put("name", context?.getString(R.string.storage_charge_ah))
                    put("type", "bar")
                    put("barGap", 0)
                    put("data", chargingPowerArray)
                })
                put(JSONObject().apply {
                    put("name", context?.getString(R.string.storage_charge_kwh))
                    put("type", "bar")
                    put("barGap", 0)
                    put("data", chargingElectricityArray)
                })
                put(JSONObject().apply {
                    put("name", context?.getString(R.string.storage_discharge_ah))
                    put("type", "bar")
                    put("barGap", 0)
                    put("data", dischargeCapacityArray)
                })
                put(JSONObject().apply {
                    put("name", context?.getString(R.string.storage_discharge_kwh))
                    put("type", "bar")
                    put("barGap", 0)
                    put("data", dischargeElectricEnergyArray)
                })
            })
        }
    }

    /**
     * Called when a command gets no reply. The address is read back from the sent bytes to decide
     * how the failure is reported.
     */
    fun timeOut(lastSendData: ByteArray) {
        val sendCmdAddress = getSendCmdAddress(lastSendData)
        if (sendCmdAddress != null) {
            // These ranges must stay the same as those in dataResult. A chart page timeout shows a
            // no-data error through errorStringRes and ends that chart read.
            when (sendCmdAddress) {
                in 10776 until 10848,
                in 10858 until 10889,
                in 10898 until 10910,
                in 10914 until 10944 -> errorStringRes.value = R.string.error_no_data
                else -> _timeOutLiveData.value = null
            }
        } else {
            // If no address can be read from the sent bytes, the generic timeout signal is posted.
            _timeOutLiveData.value = null
        }
    }

    /**
     * Fetches the register definitions keyed by register address from ProtocolRepository under a
     * fixed key string. Both dataResult and readTotalData look addresses up here, so a reply's
     * address only gets published if it has an entry.
     */
    private fun getRegisterMap(): HashMap<Int, RegisterBean> {
        return ProtocolRepository.getRegisterMap("19043360")
    }

    /**
     * Sends one read per listed total register, one after another without waiting for replies.
     * Each reply is handled on its own by dataResult's fallback branch.
     */
    fun readTotalData() {
        // These addresses all lie below every chart range, so their replies never trigger chart
        // paging.
        val addressArray = intArrayOf(2565, 2567, 2571, 2573)
        for (address in addressArray) {
            // Addresses missing from the register map are skipped without sending anything.
            getRegisterMap()[address]?.apply {
                val linkitCommand = LinkitCommand()
                // The start address is passed as a two-item list from int2CharacterList. The count
                // sent is the bean's size halved, so a size of 4 asks for 2.
                linkitCommand.body =
                    ModbusProtocol.getInputModbusCommand(
                        readMultiple, InverterUpgrade.int2CharacterList(startAddr, 2), size / 2
                    )
                // Same timeout and retry settings as the chart page requests.
                linkitCommand.timeOut = 4000L
                linkitCommand.retryTimes = 1
                mainActivity?.sendCommand(linkitCommand)
            }
        }
    }
}
