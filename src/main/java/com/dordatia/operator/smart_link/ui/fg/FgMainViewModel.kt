/*
 * Drives the main status screen of an FG device. It builds the colored label-and-value rows for
 * the screen, choosing the row set by uplink mode, and probes and republishes the MQTT connection
 * state. It also scans the configured Modbus IDs, saves the baud rate and gathers log texts for
 * upload. Short jobs are flows on Dispatchers.IO turned into LiveData, while the status, the scan
 * lines, the current scan ID and the scan end go through the MutableLiveData fields the screen
 * observes. getStatus is the shared step: every row builder calls it with one attempt, and
 * fillValue calls it with three after FgInfo.mGetAll.
 */
package com.dordatia.operator.smart_link.ui.fg

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.GroupRegisterBean
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.log.Log
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.FlexGwInvRepository
import com.dordatia.operator.smart_link.ui.fg.model.Biz
import com.dordatia.operator.smart_link.ui.fg.model.FgMainCommandLine
import com.dordatia.operator.smart_link.ui.fg.model.Info
import com.dordatia.operator.smart_link.ui.fg.model.ModbusDev
import com.dordatia.operator.smart_link.ui.fg.model.ModbusScanResult
import com.dordatia.operator.smart_link.ui.fg.send_log.FgLog
import com.dordatia.operator.smart_link.utils.ConvertUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.TreeMap

/**
 * Threading: getStatus switches to Dispatchers.Main before setting _statusLiveData, and the flows
 * run their work on Dispatchers.IO through flowOn. scanModbusId does no switching of its own, so
 * it uses postValue, which works from any thread.
 */
class FgMainViewModel : BaseViewModel() {

    /**
     * Result of one status probe. status is true only in the online case. showContext is the text
     * already colored for the status row, and getLineContent passes it through unchanged because
     * it is a SpannableStringBuilder.
     */
    data class MqttConnectStatus(val status: Boolean, val showContext: SpannableStringBuilder)

    /**
     * Internal rather than private, so code elsewhere in the module can set a status too.
     * getStatus sets it each time it settles on a state, so an observer can see several states
     * during one call, for example an offline detail followed by online on a later attempt.
     */
    internal val _statusLiveData = MutableLiveData<MqttConnectStatus>()
    val statusLiveData: LiveData<MqttConnectStatus>
        get() = _statusLiveData

    /**
     * Receives the header line with the scan start time and then one line per scanned ID, all
     * posted from the scanning coroutine.
     */
    private val _scanModbusLiveData = MutableLiveData<FgMainCommandLine>()
    val scanModbusLiveData: LiveData<FgMainCommandLine>
        get() = _scanModbusLiveData

    /**
     * Holds the Modbus ID being read, as text. It is posted before each read so the screen can
     * show progress.
     */
    private val _scanningLiveData = MutableLiveData<String>()
    val scanningLiveData: LiveData<String>
        get() = _scanningLiveData

    /**
     * Posted true once per scan: either after every ID has been read, or when a stop request ends
     * the scan early.
     */
    private val _scanEndLiveData = MutableLiveData<Boolean>()
    val scanEndLiveData: LiveData<Boolean>
        get() = _scanEndLiveData

    /**
     * Upper bound on reconnect attempts, checked by getStatus before each attempt and on every
     * poll. Each getStatus call resets it to its own tryTimes, so a getStatus(1) from a row
     * builder running at the same time as a three-attempt call limits that call to its first
     * attempt at the next check.
     */
    @Volatile
    var mqttConnectTryTimes = 3

    /**
     * Outcome of the latest scanModbusId call: the scan time and the IDs grouped by model text. It
     * is replaced at the start of each scan and filled while the scan runs, so after a stop it
     * holds only the IDs read so far.
     */
    var modbusScanResult: ModbusScanResult? = null
        private set

    /**
     * Written by stopScanModbusId and read before each ID on the scanning coroutine, so volatile
     * makes the write visible across threads. Each scan resets it to false at its start, so a stop
     * requested before a scan begins has no effect on that scan.
     */
    @Volatile
    private var scanStop = false

    /** The FG's text console on the current link; sendLog asks it for the FG's own log texts. */
    private val invGateway = FgInfo.flexGwRepository

    /**
     * @param tryTimes 0 表示不尝试重连
     */
    suspend fun getStatus(tryTimes: Int = 3): MqttConnectStatus {
        // Probes the MQTT state, returns it and also sets it on _statusLiveData. With a blank
        // server key it reports offline at once. Otherwise each attempt asks the device to
        // reconnect to that server and then polls reconnSta up to 100 times. Connected ends
        // everything, connecting keeps polling, and disconnected inspects the uplink (Ethernet,
        // cellular or WiFi) for a more precise offline text and ends that attempt. A tryTimes of 0
        // skips the loop and yields the red offline result. Failed sends are ignored, and the code
        // goes on with whatever getOtherInfoByKey then returns.
        try {
            // Sent before the server key is read. A failure here is ignored and the probe goes on.
            FgInfo.send("mconf ze")
        } catch (e: Throwable) {
        }
        var mqttConnectStatus: MqttConnectStatus? = null
        mqttConnectTryTimes = tryTimes

        // G2 devices keep the server under mqtt0.server, others under mqtt0.subserver. The value
        // is placed verbatim into the reconnect command below.
        val server = if (FgInfo.isG2()) FgInfo.getOtherInfoByKey(String::class, "mqtt0.server") else FgInfo.getOtherInfoByKey(String::class, "mqtt0.subserver")

        // No server configured means nothing to reconnect to, so the red offline state is set and
        // returned without sending any reconnect.
        if (server.isNullOrBlank()) {
            mqttConnectStatus = MqttConnectStatus(
                status = false,
                showContext = SpanUtils().append(
                    Utils.getApp().getString(R.string.sitelist_offline)
                ).setForegroundColor(Color.RED).create()
            )
            withContext(Dispatchers.Main) {
                _statusLiveData.value = mqttConnectStatus
            }
            return mqttConnectStatus
        }
        // Example with tryTimes 3: attempt 1 reads Disconnected on WiFi with wifi.state "11" and
        // sets offline (connecting) in white. That is not online and i is 1, so attempt 2 resends
        // the reconnect; if it then reads Connected, the green online state is set and the loop
        // stops.
        for (i in 1..tryTimes) {
            // mqttConnectTryTimes may have been lowered by a later getStatus call since this loop
            // began.
            if (i > mqttConnectTryTimes) {
                break
            }
            Log.log("${Thread.currentThread().name} 尝试${SHOW_STATUS_MQTT_CONNECT_TRY_TIMES}次重连")
            try {
                // Asks the device to reconnect to the configured server. A failed send is ignored
                // and the polling below still runs.
                FgInfo.send("mset mqtt0.reconnect $server")
            } catch (e: Throwable) {
            }
            // 轮询重连状态，最多 100 次
            var times = 1
            // The i check lets a lowered mqttConnectTryTimes stop polling mid-attempt. After 100
            // polls without a deciding state, the loop falls through with mqttConnectStatus
            // unchanged.
            queryLoop@ while (times <= 100 && i <= mqttConnectTryTimes) {
                try {
                    // Refreshes the reconnSta value that the when below reads. A null or unlisted
                    // state string simply counts as one more poll.
                    FgInfo.sendAndTryCacheResult("mget mqtt0.reconnSta")
                } catch (e: Throwable) {
                }
                when (FgInfo.getOtherInfoByKey(String::class, "mqtt0.reconnSta")) {
                    "Connected", "CONNECT" -> {
                        // This is the only branch that produces status true. It leaves the poll
                        // loop, and the check after that loop then ends all attempts.
                        mqttConnectStatus = MqttConnectStatus(
                            status = true,
                            showContext = SpanUtils().append(
                                Utils.getApp().getString(R.string.common_online)
                            ).setForegroundColor(Color.GREEN).create()
                        )
                        withContext(Dispatchers.Main) {
                            _statusLiveData.value = mqttConnectStatus
                        }
                        break@queryLoop
                    }
                    "connecting", "Connecting" -> {
                    }
                    "Disconnected", "DISCONNECT" -> {
                        // On Disconnected, find the active uplink. G2 devices are always treated
                        // as channel "0"; other devices query submodule.ichannel. Every sub-branch
                        // then leaves the poll loop through the break below, except LINK_OFF,
                        // which returns at once.
                        val channel = if (FgInfo.isG2()) {
                            "0"
                        } else {
                            try {
                                FgInfo.sendAndTryCacheResult("mshow submodule.ichannel")
                            } catch (e: Throwable) {
                            }
                            FgInfo.getOtherInfoByKey(String::class, "submodule.ichannel")
                        }
                        when (channel) {
                            "0" -> {
                                try {
                                    FgInfo.sendAndTryCacheResult("mshow eth0.Status")
                                } catch (e: Throwable) {
                                }
                                // Reads the Sta field of the eth0 status. LINK_OFF returns red
                                // offline immediately, with no further attempts. LINK_ON sets
                                // white offline with the connected note and lets a later attempt
                                // retry. LINKING or any other value sets nothing new in this
                                // attempt.
                                when (FgInfo.mShowEth0Status()["Sta"]) {
                                    "LINK_OFF" -> {
                                        mqttConnectStatus = MqttConnectStatus(
                                            status = false,
                                            showContext = SpanUtils().append(
                                                Utils.getApp().getString(R.string.sitelist_offline)
                                            ).setForegroundColor(Color.RED).create()
                                        )
                                        withContext(Dispatchers.Main) {
                                            _statusLiveData.value = mqttConnectStatus
                                        }
                                        return mqttConnectStatus
                                    }
                                    "LINK_ON" -> {
                                        mqttConnectStatus = MqttConnectStatus(
                                            status = false,
                                            showContext = SpanUtils().append(
                                                Utils.getApp().getString(R.string.sitelist_offline) + "(" +
                                                        Utils.getApp().getString(R.string.dgmain_connected) + ")"
                                            ).setForegroundColor(Color.WHITE).create()
                                        )
                                        withContext(Dispatchers.Main) {
                                            _statusLiveData.value = mqttConnectStatus
                                        }
                                    }
                                    "LINKING" -> {
                                    }
                                }
                            }
                            "1" -> {
                                try {
                                    // Cellular uplink: the state codes "0" to "4" each set a white
                                    // offline text with its own detail. Any other code leaves the
                                    // previous result in place.
                                    FgInfo.sendAndTryCacheResult("mshow cellular.state")
                                } catch (e: Throwable) {
                                }
                                when (FgInfo.getOtherInfoByKey(String::class, "cellular.state")) {
                                    "0" -> {
                                        mqttConnectStatus = MqttConnectStatus(
                                            status = false,
                                            showContext = SpanUtils().append(
                                                Utils.getApp().getString(R.string.sitelist_offline) + "(" +
                                                        Utils.getApp().getString(R.string.lcd_turn_on) + ")"
                                            ).setForegroundColor(Color.WHITE).create()
                                        )
                                        withContext(Dispatchers.Main) {
                                            _statusLiveData.value = mqttConnectStatus
                                        }
                                    }
                                    "1" -> {
                                        mqttConnectStatus = MqttConnectStatus(
                                            status = false,
                                            showContext = SpanUtils().append(
                                                Utils.getApp().getString(R.string.sitelist_offline) + "(" +
                                                        Utils.getApp().getString(R.string.show_status_detecting) + ")"
                                            ).setForegroundColor(Color.WHITE).create()
                                        )
                                        withContext(Dispatchers.Main) {
                                            _statusLiveData.value = mqttConnectStatus
                                        }
                                    }
                                    "2" -> {
                                        mqttConnectStatus = MqttConnectStatus(
                                            status = false,
                                            showContext = SpanUtils().append(
                                                Utils.getApp().getString(R.string.sitelist_offline) + "(" +
                                                        Utils.getApp().getString(R.string.cellular_registering_status) + ")"
                                            ).setForegroundColor(Color.WHITE).create()
                                        )
                                        withContext(Dispatchers.Main) {
                                            _statusLiveData.value = mqttConnectStatus
                                        }
                                    }
                                    "3" -> {
                                        mqttConnectStatus = MqttConnectStatus(
                                            status = false,
                                            showContext = SpanUtils().append(
                                                Utils.getApp().getString(R.string.sitelist_offline) + "(" +
                                                        Utils.getApp().getString(R.string.cellular_opening_data_status) + ")"
                                            ).setForegroundColor(Color.WHITE).create()
                                        )
                                        withContext(Dispatchers.Main) {
                                            _statusLiveData.value = mqttConnectStatus
                                        }
                                    }
                                    "4" -> {
                                        mqttConnectStatus = MqttConnectStatus(
                                            status = false,
                                            showContext = SpanUtils().append(
                                                Utils.getApp().getString(R.string.sitelist_offline) + "(" +
                                                        Utils.getApp().getString(R.string.cellular_ready_status) + ")"
                                            ).setForegroundColor(Color.WHITE).create()
                                        )
                                        withContext(Dispatchers.Main) {
                                            _statusLiveData.value = mqttConnectStatus
                                        }
                                    }
                                }
                            }
                            "2" -> {
                                try {
                                    // WiFi uplink: the state codes "0", "10", "11" and "12" each
                                    // set a white offline text with its own detail. Any other code
                                    // sets nothing.
                                    FgInfo.sendAndTryCacheResult("mshow wifi.state")
                                } catch (e: Throwable) {
                                }
                                when (FgInfo.getOtherInfoByKey(String::class, "wifi.state")) {
                                    "0" -> {
                                        mqttConnectStatus = MqttConnectStatus(
                                            status = false,
                                            showContext = SpanUtils().append(
                                                Utils.getApp().getString(R.string.sitelist_offline) + "(" +
                                                        Utils.getApp().getString(R.string.lcd_turn_on) + ")"
                                            ).setForegroundColor(Color.WHITE).create()
                                        )
                                        withContext(Dispatchers.Main) {
                                            _statusLiveData.value = mqttConnectStatus
                                        }
                                    }
                                    "10" -> {
                                        mqttConnectStatus = MqttConnectStatus(
                                            status = false,
                                            showContext = SpanUtils().append(
                                                Utils.getApp().getString(R.string.sitelist_offline) + "(" +
                                                        Utils.getApp().getString(R.string.show_status_scanning) + ")"
                                            ).setForegroundColor(Color.WHITE).create()
                                        )
                                        withContext(Dispatchers.Main) {
                                            _statusLiveData.value = mqttConnectStatus
                                        }
                                    }
                                    "11" -> {
                                        mqttConnectStatus = MqttConnectStatus(
                                            status = false,
                                            showContext = SpanUtils().append(
                                                Utils.getApp().getString(R.string.sitelist_offline) + "(" +
                                                        Utils.getApp().getString(R.string.show_status_connecting) + ")"
                                            ).setForegroundColor(Color.WHITE).create()
                                        )
                                        withContext(Dispatchers.Main) {
                                            _statusLiveData.value = mqttConnectStatus
                                        }
                                    }
                                    "12" -> {
                                        mqttConnectStatus = MqttConnectStatus(
                                            status = false,
                                            showContext = SpanUtils().append(
                                                Utils.getApp().getString(R.string.sitelist_offline) + "(" +
                                                        Utils.getApp().getString(R.string.show_status_connected) + ")"
                                            ).setForegroundColor(Color.WHITE).create()
                                        )
                                        withContext(Dispatchers.Main) {
                                            _statusLiveData.value = mqttConnectStatus
                                        }
                                    }
                                }
                            }
                        }
                        // Disconnected always ends this attempt's polling, even when no detail
                        // matched. Whether another attempt follows is decided by the check after
                        // the loop.
                        break@queryLoop
                    }
                }
                times++
            }
            // Stop after an online result or after the last planned attempt. An offline result
            // alone does not stop the retries. mqttConnectStatus carries over between attempts, so
            // a later attempt that decides nothing still returns the earlier offline detail.
            if (mqttConnectStatus?.status == true || i == tryTimes) {
                break
            }
        }
        // Still null only when no attempt reached a deciding state, for example when all polls ran
        // out or tryTimes was 0. In that case the red offline default is set and returned.
        if (mqttConnectStatus == null) {
            mqttConnectStatus = MqttConnectStatus(
                status = false,
                showContext = SpanUtils().append(
                    Utils.getApp().getString(R.string.sitelist_offline)
                ).setForegroundColor(Color.RED).create()
            )
            withContext(Dispatchers.Main) {
                _statusLiveData.value = mqttConnectStatus
            }
        }
        return mqttConnectStatus
    }

    /**
     * Only raises the flag. A read already in progress finishes and its line is still posted; the
     * scan then ends before the next ID and posts the end signal.
     */
    fun stopScanModbusId(){
        scanStop = true
    }

    /**
     * Returns a LiveData that delivers the given rows first. The flow then keeps running for
     * mGetAll and the three-attempt getStatus, whose result reaches the screen only through
     * statusLiveData. Errors in those later steps are dropped by the empty catch. As with any
     * asLiveData, the work starts once the LiveData has an active observer.
     */
    suspend fun fillValue(showStatusArray: LinkedList<FgMainCommandLine>): LiveData<LinkedList<FgMainCommandLine>> {
        return flow<LinkedList<FgMainCommandLine>> {
            emit(showStatusArray)
            // With the rows shown, the gateway's configuration is read and its link status goes
            // into the status row, which ends the query the screen opened with.
            FgInfo.mGetAll()
            getStatus()
        }.catch { }.flowOn(Dispatchers.IO).asLiveData()
    }

    /**
     * Picks the row set from the cached monswitch.s1 value: "4" WiFi, "5" Ethernet, "6" cellular,
     * and any other value the reduced set. Every builder awaits getStatus(1), so building rows
     * waits for one reconnect attempt of up to 100 polls and also sets the status LiveData. Any
     * exception emits an empty list instead.
     */
    suspend fun showStatus(): LiveData<List<FgMainCommandLine>> {
        return flow {
            emit(
                when (FgInfo.getOtherInfoByKey(String::class, "monswitch.s1") ) {
                    "4" -> {
                        showWiFiStatus()
                    }
                    "5" -> {
                        getEthernetStatus()
                    }
                    "6" -> {
                        show4gStatus()

                    }
                    else -> {
                        showUnknownStatus()
                    }
                }
            )
        }.catch { emit(LinkedList()) }.flowOn(Dispatchers.IO).asLiveData()
    }

    /**
     * Reads a model identifier from each configured Modbus ID in ascending order. First the IDs
     * are collected into a TreeMap from ID to a pair of what to read and the protocol id. Each ID
     * is then read through a new FlexGwInvRepository for that address, shown as one line, and
     * grouped in modbusScanResult by the text read. The scan posts a header line, the current ID,
     * one line per ID and the end signal.
     */
    suspend fun scanModbusId() {
        // Reset so that a stop from the previous scan does not end this one immediately.
        scanStop = false
        // The same Date feeds both the header line and modbusScanResult, so both carry the scan's
        // start time.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault())
        val date = Date()
        val time = simpleDateFormat.format(date)
        val startScanLine = getLineContent(
            String::class.java,
            "scan",
            "-- " + Utils.getApp().getString(R.string.fgmain_scan_id) + ":",
            Color.GREEN,
            "$time --",
            Color.WHITE
        )
        _scanModbusLiveData.postValue(startScanLine)
        // The TreeMap orders the IDs ascending and collapses duplicates. When ranges overlap, the
        // last configuration item that names an ID decides what is read for it.
        val tmpScanList = TreeMap<Int, Pair<Any?, Int?>>()
        if (FgInfo.isG2()) {
            // G2 entries are "start end" text pairs; for example, "1 3" adds IDs 1, 2 and 3.
            // Entries that are malformed or have one number are skipped, and a start above the end
            // adds nothing. G2 IDs carry no read item and protocol id -1, so they take the generic
            // model probe below.
            val configList = FgInfo.getOtherInfoByKey(Array<String>::class,"modm0.List")
            configList?.forEach { iMap ->
                val range = iMap.split(" ")
                val startId = range.getOrNull(0)?.toIntOrNull()
                val endId = range.getOrNull(1)?.toIntOrNull()
                if (startId != null && endId != null) {
                    for (i in startId..endId){
                        tmpScanList[i] = Pair(null, -1)
                    }
                }
            }
        } else {
            // On other devices each configuration item names a protocol id and its ID ranges. The
            // read item is picked once per item: a protocol register whose tag contains .Model,
            // else the first biz entry, else the first info entry, else null for the generic
            // probe.
            val table = FgInfo.getConfigTable()
            table?.forEach { configItem ->
                if (configItem != null) {
                    val registerBean = findProtocolBean(configItem.pId)
                    val dataItem = registerBean
                        ?: configItem.biz?.getOrNull(0)
                        ?: configItem.info?.getOrNull(0)
                    configItem.idL?.forEach {
                        val startId = it?.s
                        val endId = it?.e
                        if (startId != null && endId != null) {
                            for (i in startId..endId) {
                                tmpScanList[i] = Pair(dataItem, configItem.pId)
                            }
                        }
                    }
                }
            }
        }

        // Both colors are resolved once per scan rather than once per ID.
        val titleLineColor = ContextCompat.getColor(Utils.getApp(), R.color.orange)
        val errorLineColor = ContextCompat.getColor(Utils.getApp(), R.color.red)
        // A linked map, so the model groups keep the order in which each model was first seen.
        val modelMap = linkedMapOf<String, MutableList<ModbusDev>>()
        modbusScanResult = ModbusScanResult(date, modelMap)
        // This forEach is Kotlin's inline Map.forEach, so the return below leaves scanModbusId
        // itself. The stop path posts the end signal first and then skips the post after the loop.
        tmpScanList.forEach { entry ->
            if (scanStop) {
                _scanEndLiveData.postValue(true)
                return
            }
            _scanningLiveData.postValue(entry.key.toString())
            val dataItem = entry.value.first
            // Stays null when the read fails, which files the ID under the "null" group. Otherwise
            // it becomes this ID's group key.
            var register: String? = null
            val lineContent = when (dataItem) {
                is RegisterBean -> {
                    // Protocol register: the value read is both the shown text and the group key.
                    register = try {
                        FlexGwInvRepository(entry.key).readRegister(dataItem)?.value
                    } catch (e: Throwable) {
                        null
                    }
                    if (register != null) {
                        getLineContent(
                            String::class.java,
                            "ID${entry.key}",
                            "ID${entry.key}:",
                            titleLineColor,
                            register,
                            Color.WHITE
                        )
                    } else {
                        getLineContent(
                            String::class.java,
                            "ID${entry.key}",
                            "ID${entry.key}:",
                            titleLineColor,
                            "null",
                            errorLineColor
                        )
                    }
                }
                is Biz -> {
                    // Biz items only test whether readRegister(f, a, 1) answers. The value itself
                    // is not shown, and the ID is grouped under UNKNOWN. A missing f or a counts
                    // as no answer.
                    val f = dataItem.f
                    val a = dataItem.a
                    val value = if (f != null && a != null) {
                        try {
                            FlexGwInvRepository(entry.key).readRegister(f, a, 1)
                        } catch (e: Throwable) {
                            null
                        }
                    } else {
                        null
                    }
                    if (value != null) {
                        register = "UNKNOWN"
                        getLineContent(
                            String::class.java,
                            "ID${entry.key}",
                            "ID${entry.key}:",
                            titleLineColor,
                            Utils.getApp().getString(R.string.mainscan_unknow).uppercase(),
                            Color.WHITE
                        )
                    } else {
                        getLineContent(
                            String::class.java,
                            "ID${entry.key}",
                            "ID${entry.key}:",
                            titleLineColor,
                            "null",
                            errorLineColor
                        )
                    }
                }
                is Info -> {
                    // Same handling as Biz: an answer groups the ID under UNKNOWN, and no answer,
                    // or a missing f or a, shows null.
                    val f = dataItem.f
                    val a = dataItem.a
                    val value = if (f != null && a != null) {
                        try {
                            FlexGwInvRepository(entry.key).readRegister(f, a, 1)
                        } catch (e: Throwable) {
                            null
                        }
                    } else {
                        null
                    }
                    if (value != null) {
                        register = "UNKNOWN"
                        getLineContent(
                            String::class.java,
                            "ID${entry.key}",
                            "ID${entry.key}:",
                            titleLineColor,
                            Utils.getApp().getString(R.string.mainscan_unknow).uppercase(),
                            Color.WHITE
                        )
                    } else {
                        getLineContent(
                            String::class.java,
                            "ID${entry.key}",
                            "ID${entry.key}:",
                            titleLineColor,
                            "null",
                            errorLineColor
                        )
                    }
                }
                // No read item, which covers all G2 IDs and items with no entries: a fixed read
                // checks that the device answers, and then the qrymodel console command supplies
                // the model name.
                null, is Unit -> {
                    val value = try {
                        FlexGwInvRepository(entry.key).readRegister(4, 37, 2)
                    } catch (e: Throwable) {
                        null
                    }
                    if (value != null) {
                        val modelInfo = try {
                            FgInfo.send("qrymodel ${entry.key}")
                        } catch (e: Throwable) {
                            null
                        }
                        // The reply is trimmed of line endings, prompt characters and spaces at
                        // both ends, and the last space-separated word is kept. For example,
                        // "model X1\r\n>" gives "X1". A reply that trims to nothing gives an empty
                        // name, which is shown and grouped as is.
                        register = modelInfo?.trim('\r', '\n', '\u001A', '>', '$', ' ')?.split(" ")?.lastOrNull()
                        // Null here means the qrymodel send failed even though the device answered
                        // the read. Such IDs are shown and grouped as UNKNOWN.
                        if (register == null) {
                            register = "UNKNOWN"
                            getLineContent(
                                String::class.java,
                                "ID${entry.key}",
                                "ID${entry.key}:",
                                titleLineColor,
                                Utils.getApp().getString(R.string.mainscan_unknow).uppercase(),
                                Color.WHITE
                            )
                        } else {
                            getLineContent(
                                String::class.java,
                                "ID${entry.key}",
                                "ID${entry.key}:",
                                titleLineColor,
                                register,
                                Color.WHITE
                            )
                        }
                    } else {
                        getLineContent(
                            String::class.java,
                            "ID${entry.key}",
                            "ID${entry.key}:",
                            titleLineColor,
                            "null",
                            errorLineColor
                        )
                    }
                }
                else -> {
                    // Any other item type is not read at all and is reported as null.
                    getLineContent(
                        String::class.java,
                        "ID${entry.key}",
                        "ID${entry.key}:",
                        titleLineColor,
                        "null",
                        errorLineColor
                    )
                }
            }
            // Every ID, answered or not, lands in exactly one group. The ModbusDev keeps the ID
            // and its protocol id, which is -1 for G2 and may be null when the configuration item
            // has no pId.
            val existList =
                modelMap.getOrPut(key = register ?: "null", defaultValue = { mutableListOf() })
            existList.add(ModbusDev(entry.key, entry.value.second))
            // Posted after the group is updated, so by the time this line is delivered the ID is
            // already present in modbusScanResult.
            _scanModbusLiveData.postValue(lineContent)
        }
        // Normal completion. A stopped scan posts this from inside the loop instead.
        _scanEndLiveData.postValue(true)
    }

    /** 寻找协议中含有型号识别寄存器的dataItem */
    private fun findProtocolBean(pId: Int?): RegisterBean? {
        // Finds the register that identifies the model in a protocol. The protocol is looked up by
        // pId as text, so a null pId is looked up as "null". The first pass searches only the
        // templateList of groups with groupType 1. If it finds nothing, every group's templateList
        // and then its groupTemplateList keys are searched for a tag containing .Model. The result
        // is null when the protocol is unknown or no tag matches.
        val lessRegisterConfig = ProtocolRepository.takeProtocolContent(pId.toString())
        return lessRegisterConfig?.run {
            var registerBean1: RegisterBean? = null //有型号识别寄存器
            list?.forEach { registerGroup: RegisterGroup ->
                if (registerGroup.groupType == 1) {
                    registerBean1 =
                        registerGroup.templateList?.firstOrNull { it?.fieldTagName?.contains(".Model") == true }
                }
            }

            var registerBean2: RegisterBean? = null
            if (registerBean1 == null) {
                list?.forEach { registerGroup: RegisterGroup ->
                    registerBean2 =
                        registerGroup.templateList?.firstOrNull { it?.fieldTagName?.contains(".Model") == true }
                    if (registerBean2 == null) {
                        registerBean2 =
                            registerGroup.groupTemplateList?.firstNotNullOfOrNull { groupRegisterBean: GroupRegisterBean? ->
                                groupRegisterBean?.keys?.firstOrNull { it?.fieldTagName?.contains(".Model") == true }
                            }
                    }
                }
            }
            registerBean1 ?: registerBean2
        }
    }

    /**
     * Builds the Ethernet rows in screen order: status, internet channel, baud rate, Modbus ID
     * ranges, DHCP, IP, mask, gateway, DNS and secondary MQTT. The eth0 status map is fetched once
     * at the start, and inside run the bare get calls read that map, for example get("IP4"). DNS
     * prefers the first eth0.dns entry over DNS1 from the map. The status row waits for
     * getStatus(1).
     */
    private suspend fun getEthernetStatus(): List<FgMainCommandLine> {
        val showStatusList = LinkedList<FgMainCommandLine>()
        FgInfo.mShowEth0Status().run {
            //1.第二行左边
            showStatusList.add(getLineContent(
                String::class.java,
                "SHOW_STATUS_CONNECT_STATUS",
                Utils.getApp().getString(R.string.fgmain_status) + ":",
                ContextCompat.getColor(Utils.getApp(), R.color.orange),
                getStatus(1).showContext,
                Color.WHITE))
            //2.第二行右边
            val wangContent = SpanUtils()
                .append(Utils.getApp().getString(R.string.fgmain_internet) + ":")
                .setForegroundColor(Color.GREEN)
                .create()
            // Built directly because both parts are already colored spans.
            showStatusList.add(FgMainCommandLine(String::class.java, "INTERNET", wangContent, getInternetChannel()))
            //3.第三行左边
            FgInfo.getOtherInfoByKey(String::class, "ser0.line").let {
                showStatusList.add(
                    getLineContent(
                        String::class.java,
                        "INV_BAUD_RATE",
                        Utils.getApp()
                            .getString(R.string.fgmain_baud_rate) + ":",
                        Color.GREEN,
                        it ?: "",
                        Color.WHITE
                    )
                )
            }
            //4.第三行右边
            val sb = StringBuilder()
            // Non-G2 ID ranges come from the configuration table, and ranges missing either end
            // are skipped. Example: ranges 1–1 and 3–5 build "1,3 ~ 5,", and the trimEnd below
            // leaves "1,3 ~ 5". With no ranges the value is empty.
            if (!FgInfo.isG2()) {
                FgInfo.getConfigTable(true)?.forEach { configItem ->
                    configItem?.idL?.forEach { idRange ->
                        val startId = idRange?.s
                        val endId = idRange?.e
                        if (startId != null && endId != null) {
                            if (startId == endId) {
                                sb.append("$startId,")
                            } else {
                                sb.append("$startId ~ $endId,")
                            }
                        }
                    }
                }
            } else {
                // G2 devices list their serial ports under ser0.dp, where "none" as the first
                // entry means no port. Otherwise each port is queried and its "<port>.List"
                // entries, which are "start end" text pairs, are formatted the same way. An entry
                // with only one number is skipped.
                try {
                    FgInfo.sendAndTryCacheResult("mget ser0.dp")
                } catch (e: Throwable) {
                }
                val ports = FgInfo.getOtherInfoByKey(Array<String>::class, "ser0.dp")
                if (ports != null && ports.getOrNull(0) != "none") {
                    ports.forEach { port ->
                        try {
                            FgInfo.sendAndTryCacheResult("mget $port")
                        } catch (e: Throwable) {
                        }
                        FgInfo.getOtherInfoByKey(Array<String>::class, "$port.List")?.forEach { range ->
                            val ids = range.split(" ")
                            val startId = ids.getOrNull(0)
                            val endId = ids.getOrNull(1)
                            if (startId != null && endId != null) {
                                if (startId == endId) {
                                    sb.append("$startId,")
                                } else {
                                    sb.append("$startId ~ $endId,")
                                }
                            }
                        }
                    }
                }
            }
            showStatusList.add(
                getLineContent(
                    String::class.java, "MODBUS_ID_RANGE",
                    Utils.getApp().getString(R.string.common_modbus_range) + ":",
                    ContextCompat.getColor(Utils.getApp(), R.color.orange),
                    sb.toString().trimEnd(','),
                    Color.WHITE
                )
            )
            //5.第四行左边
            showStatusList.add(
                getLineContent(
                    String::class.java, "ETHERNET", Utils.getApp().getString(R.string.fgmain_ethernet) + " DHCP:",
                    Color.GREEN, if (FgInfo.getOtherInfoByKey(Array<String>::class, "eth0.ip")?.getOrNull(0) == "0.0.0.0") {
                        Utils.getApp().getString(R.string.cm_enabled)
                    } else {
                        Utils.getApp().getString(R.string.cm_disabled)
                    }, Color.WHITE
                )
            )
            //6.第四行右边
            showStatusList.add(
                getLineContent(
                    String::class.java, "IP_ADDRESS", Utils.getApp().getString(R.string.common_eth_ipaddr) + ":",
                    Color.GREEN, get("IP4") ?: "", Color.WHITE
                )
            )
            //7.第五行左边
            showStatusList.add(
                getLineContent(
                    String::class.java, "MASK", Utils.getApp().getString(R.string.fgmain_mask) + ":",
                    Color.GREEN, get("Mask") ?: "", Color.WHITE
                )
            )
            //8.第五行右边
            showStatusList.add(
                getLineContent(
                    String::class.java, "GATEWAY", Utils.getApp().getString(R.string.common_gateway) + ":",
                    Color.GREEN, get("Gateway") ?: "", Color.WHITE
                )
            )
            //9.第六行左边
            showStatusList.add(
                getLineContent(
                    String::class.java, "DNS", "DNS:",
                    Color.GREEN,
                    FgInfo.getOtherInfoByKey(Array<String>::class, "eth0.dns")?.getOrNull(0) ?: get("DNS1") ?: "", Color.WHITE
                )
            )
            //10.第六行右边
            showStatusList.add(
                getLineContent(
                    String::class.java, "SECONDARY_MQTT", Utils.getApp().getString(R.string.fgmain_secondary_mqtt) + ":",
                    Color.GREEN, if (FgInfo.getOtherInfoByKey(Boolean::class, "mqtt1.enabled") == true) {
                        // Shows enabled only when mqtt1.enabled reads true. A false or missing
                        // value both show disabled.
                        Utils.getApp().getString(R.string.cm_enabled)
                    } else {
                        Utils.getApp().getString(R.string.cm_disabled)
                    }, Color.WHITE
                )
            )

        }
        return showStatusList
    }

    /**
     * Builds the cellular rows: status, internet channel, baud rate, Modbus ID ranges, APN, IMEI,
     * ICCID and secondary MQTT. A missing value shows as empty text.
     */
    private suspend fun show4gStatus(): List<FgMainCommandLine> {
        val showStatusList = LinkedList<FgMainCommandLine>()
        //1.第二行左边
        showStatusList.add(getLineContent(
            String::class.java,
            "SHOW_STATUS_CONNECT_STATUS",
            Utils.getApp().getString(R.string.fgmain_status) + ":",
            ContextCompat.getColor(Utils.getApp(), R.color.orange),
            getStatus(1).showContext,
            Color.WHITE))
        //2.第二行右边
        val wangContent = SpanUtils()
            .append(Utils.getApp().getString(R.string.fgmain_internet) + ":")
            .setForegroundColor(Color.GREEN)
            .create()
        showStatusList.add(FgMainCommandLine(String::class.java, "INTERNET", wangContent, getInternetChannel()))
        //3.第三行
        //3-1.第三行左边
        FgInfo.getOtherInfoByKey(String::class, "ser0.line").let {
            showStatusList.add(
                getLineContent(
                    String::class.java,
                    "INV_BAUD_RATE",
                    Utils.getApp()
                        .getString(R.string.fgmain_baud_rate) + ":",
                    Color.GREEN,
                    it ?: "",
                    Color.WHITE
                )
            )
        }
        val sb = StringBuilder()
        // Same range formatting as the Ethernet rows, but it always uses the configuration table,
        // on G2 devices too.
        val configDataList = FgInfo.getConfigTable(true)
        configDataList?.forEach { configItem ->
            configItem?.idL?.forEach { idRange ->
                val startId = idRange?.s
                val endId = idRange?.e
                if (startId != null && endId != null) {
                    if (startId == endId) {
                        sb.append("$startId,")
                    } else {
                        sb.append("$startId ~ $endId,")
                    }
                }
            }
        }
        //3-2.第三行 右边
        showStatusList.add(
            getLineContent(
                String::class.java,
                "MODBUS_ID_RANGE",
                Utils.getApp()
                    .getString(R.string.common_modbus_range) + ":",
                ContextCompat.getColor(Utils.getApp(), R.color.orange),
                sb.toString().trimEnd(','),
                Color.WHITE
            )
        )
        //4.第四行
        //4-1.第四行 左边
        FgInfo.getOtherInfoByKey(String::class, "cellular.apnname").let {
            showStatusList.add(
                getLineContent(
                    String::class.java,
                    "IP_ADDRESS",
                    "APN:",
                    Color.GREEN,
                    it ?: "",
                    Color.WHITE
                )
            )
        }
        //4-2.第四行右边
        FgInfo.getOtherInfoByKey(String::class, "cellular.imei").let {
            showStatusList.add(
                getLineContent(
                    String::class.java,
                    "CELLULAR_IMEI",
                    "IMEI:",
                    Color.GREEN,
                    it ?: "",
                    Color.WHITE
                )
            )
        }
        //5.第五行
        //5-1.第五行左边
        FgInfo.getOtherInfoByKey(String::class, "cellular.iccid").let {
            showStatusList.add(
                getLineContent(
                    String::class.java,
                    "CELLULAR_ICCID",
                    "ICCID:",
                    Color.GREEN,
                    it ?: "",
                    Color.WHITE
                )
            )
        }
        //5-2.第五行右边
        showStatusList.add(
            getLineContent(
                String::class.java, "SECONDARY_MQTT", Utils.getApp().getString(R.string.fgmain_secondary_mqtt) + ":",
                Color.GREEN, if (FgInfo.getOtherInfoByKey(Boolean::class, "mqtt1.enabled") == true) {
                    Utils.getApp().getString(R.string.cm_enabled)
                } else {
                    Utils.getApp().getString(R.string.cm_disabled)
                }, Color.WHITE
            )
        )
        return showStatusList
    }

    /**
     * Builds the WiFi rows: status, internet channel, baud rate, Modbus ID ranges from the
     * configuration table, SSID, WiFi IP and secondary MQTT.
     */
    private suspend fun showWiFiStatus(): List<FgMainCommandLine> {
        val showStatusList = LinkedList<FgMainCommandLine>()
        //1.第二行左边
        showStatusList.add(getLineContent(
            String::class.java,
            "SHOW_STATUS_CONNECT_STATUS",
            Utils.getApp().getString(R.string.fgmain_status) + ":",
            ContextCompat.getColor(Utils.getApp(), R.color.orange),
            getStatus(1).showContext,
            Color.WHITE))
        //2.第二行右边
        val wangContent = SpanUtils()
            .append(Utils.getApp().getString(R.string.fgmain_internet) + ":")
            .setForegroundColor(Color.GREEN)
            .create()
        showStatusList.add(FgMainCommandLine(String::class.java, "INTERNET", wangContent, getInternetChannel()))
        //3.第三行
        //3-1.第三行左边
        FgInfo.getOtherInfoByKey(String::class, "ser0.line").let {
            showStatusList.add(
                getLineContent(
                    String::class.java,
                    "INV_BAUD_RATE",
                    Utils.getApp()
                        .getString(R.string.fgmain_baud_rate) + ":",
                    Color.GREEN,
                    it ?: "",
                    Color.WHITE
                )
            )
        }
        val sb = StringBuilder()
        val configDataList = FgInfo.getConfigTable(true)
        configDataList?.forEach { configItem ->
            configItem?.idL?.forEach { idRange ->
                val startId = idRange?.s
                val endId = idRange?.e
                if (startId != null && endId != null) {
                    if (startId == endId) {
                        sb.append("$startId,")
                    } else {
                        sb.append("$startId ~ $endId,")
                    }
                }
            }
        }
        //3-2.第三行 右边
        showStatusList.add(
            getLineContent(
                String::class.java,
                "MODBUS_ID_RANGE",
                Utils.getApp()
                    .getString(R.string.common_modbus_range) + ":",
                ContextCompat.getColor(Utils.getApp(), R.color.orange),
                sb.toString().trimEnd(','),
                Color.WHITE
            )
        )
        //4.第四行
        //4-1.第四行 左边
        showStatusList.add(
            getLineContent(
                String::class.java,
               "WIFI_SSID",
                Utils.getApp()
                    .getString(R.string.dgset_wifi_ssid) + ":",
                Color.GREEN,
                FgInfo.getOtherInfoByKey(String::class, "wifi.ssid").let {
                    // A blank or "-" SSID shows as empty. Otherwise the hex text is turned into
                    // bytes and read as UTF-8; for example, "414243" shows ABC. Text that fails to
                    // convert shows as empty.
                    if (it.isNullOrBlank() || it == "-") {
                        ""
                    } else {
                        // SSID 以十六进制字符串保存
                        val bytes = try {
                            ConvertUtils.hex2ByteArray(it)
                        } catch (e: Throwable) {
                            null
                        }
                        String(bytes ?: ByteArray(0), Charset.forName("UTF-8"))
                    }
                },
                Color.WHITE
            )
        )
        //4-2.第四行右边
        showStatusList.add(
            getLineContent(
                String::class.java,
                "WIFI_IP",
                Utils.getApp().getString(R.string.common_eth_ipaddr) + ":",
                Color.GREEN,
                FgInfo.getOtherInfoByKey(String::class, "wifi.ip") ?: "",
                Color.WHITE
            )
        )
        //5.第五行
        showStatusList.add(
            getLineContent(
                String::class.java, "SECONDARY_MQTT", Utils.getApp().getString(R.string.fgmain_secondary_mqtt) + ":",
                Color.GREEN, if (FgInfo.getOtherInfoByKey(Boolean::class, "mqtt1.enabled") == true) {
                    Utils.getApp().getString(R.string.cm_enabled)
                } else {
                    Utils.getApp().getString(R.string.cm_disabled)
                }, Color.WHITE
            )
        )
        return showStatusList
    }

    /**
     * Fallback for an unrecognized monswitch.s1 value. It shows only status, internet channel,
     * baud rate, Modbus ID ranges and secondary MQTT.
     */
    private suspend fun showUnknownStatus(): List<FgMainCommandLine> {
        val showStatusList = LinkedList<FgMainCommandLine>()

        //1.第二行左边
        showStatusList.add(getLineContent(
            String::class.java,
            "SHOW_STATUS_CONNECT_STATUS",
            Utils.getApp().getString(R.string.fgmain_status) + ":",
            ContextCompat.getColor(Utils.getApp(), R.color.orange),
            getStatus(1).showContext,
            Color.WHITE))
        //2.第二行右边
        val wangContent = SpanUtils()
            .append(Utils.getApp().getString(R.string.fgmain_internet) + ":")
            .setForegroundColor(Color.GREEN)
            .create()
        showStatusList.add(FgMainCommandLine(String::class.java, "INTERNET", wangContent, getInternetChannel()))
        //3.第三行
        //3-1.第三行左边
        FgInfo.getOtherInfoByKey(String::class, "ser0.line").let {
            showStatusList.add(
                getLineContent(
                    String::class.java,
                    "INV_BAUD_RATE",
                    Utils.getApp()
                        .getString(R.string.fgmain_baud_rate) + ":",
                    Color.GREEN,
                    it ?: "",
                    Color.WHITE
                )
            )
        }
        val sb = StringBuilder()
        FgInfo.getConfigTable(true)?.forEach { configItem ->
            configItem?.idL?.forEach { idRange ->
                val startId = idRange?.s
                val endId = idRange?.e
                if (startId != null && endId != null) {
                    if (startId == endId) {
                        sb.append("$startId,")
                    } else {
                        sb.append("$startId ~ $endId,")
                    }
                }
            }
        }
        //3-2.第三行 右边
        showStatusList.add(
            getLineContent(
                String::class.java,
                "MODBUS_ID_RANGE",
                Utils.getApp()
                    .getString(R.string.common_modbus_range) + ":",
                ContextCompat.getColor(Utils.getApp(), R.color.orange),
                sb.toString().trimEnd(','),
                Color.WHITE
            )
        )
        //4.第四行
        showStatusList.add(
            getLineContent(
                String::class.java, "SECONDARY_MQTT", Utils.getApp().getString(R.string.fgmain_secondary_mqtt) + ":",
                Color.GREEN, if (FgInfo.getOtherInfoByKey(Boolean::class, "mqtt1.enabled") == true) {
                    Utils.getApp().getString(R.string.cm_enabled)
                } else {
                    Utils.getApp().getString(R.string.cm_disabled)
                }, Color.WHITE
            )
        )
        return showStatusList
    }

    /**
     * Builds the internet channel text from submodule.state, submodule.ichannel and
     * submodule.Auto. Each SpanUtils setForegroundColor colors the segment appended just before
     * it. ichannel "1" makes 4G green, "2" makes WiFi green and anything else makes Ethernet
     * green; the rest are white, and "(auto)" follows the green one when Auto is true. Example:
     * state "2", ichannel "1" and Auto true give "Ethernet + " in white, then "4G(auto)" in green.
     */
    private fun getInternetChannel(): SpannableStringBuilder {
        val channel = SpanUtils()
        val eth0 = Utils.getApp().getString(R.string.fgmain_ethernet)
        val auto = Utils.getApp().getString(R.string.cm_auto)
        val chn = FgInfo.getOtherInfoByKey(String::class, "submodule.ichannel")
        // Only a stored true adds the auto label. A false or missing value both leave it out.
        val enableAuto = FgInfo.getOtherInfoByKey(Boolean::class, "submodule.Auto") == true
        when (FgInfo.getOtherInfoByKey(String::class, "submodule.state")) {
            "0" -> {
                channel.append(eth0).setForegroundColor(Color.GREEN)
            }
            "1" -> {
                // State "1" shows only the unknown text, ignoring ichannel and Auto.
                channel.append(Utils.getApp().getString(R.string.mainscan_unknow)).setForegroundColor(Color.WHITE)
            }
            "2" -> {
                if (chn == "1") {
                    if (enableAuto) {
                        channel.append("$eth0 + ").setForegroundColor(Color.WHITE)
                            .append("4G($auto)").setForegroundColor(Color.GREEN)
                    } else {
                        channel.append("$eth0 + ").setForegroundColor(Color.WHITE)
                            .append("4G").setForegroundColor(Color.GREEN)
                    }
                } else {
                    if (enableAuto) {
                        channel.append("$eth0($auto)").setForegroundColor(Color.GREEN)
                            .append(" + 4G").setForegroundColor(Color.WHITE)
                    } else {
                        channel.append(eth0).setForegroundColor(Color.GREEN)
                            .append(" + 4G").setForegroundColor(Color.WHITE)
                    }
                }
            }
            "3" -> {
                if (chn == "2") {
                    if (enableAuto) {
                        channel.append("$eth0 + ").setForegroundColor(Color.WHITE)
                            .append("WiFi($auto)").setForegroundColor(Color.GREEN)
                    } else {
                        channel.append("$eth0 + ").setForegroundColor(Color.WHITE)
                            .append("WiFi").setForegroundColor(Color.GREEN)
                    }
                } else {
                    if (enableAuto) {
                        channel.append("$eth0($auto)").setForegroundColor(Color.GREEN)
                            .append(" + WiFi").setForegroundColor(Color.WHITE)
                    } else {
                        channel.append(eth0).setForegroundColor(Color.GREEN)
                            .append(" + WiFi").setForegroundColor(Color.WHITE)
                    }
                }
            }
            "4" -> {
                if (chn == "1") {
                    if (enableAuto) {
                        channel.append("$eth0 + ").setForegroundColor(Color.WHITE)
                            .append("4G($auto)").setForegroundColor(Color.GREEN)
                            .append(" + WiFi").setForegroundColor(Color.WHITE)
                    } else {
                        channel.append("$eth0 + ").setForegroundColor(Color.WHITE)
                            .append("4G").setForegroundColor(Color.GREEN)
                            .append(" + WiFi").setForegroundColor(Color.WHITE)
                    }
                } else if (chn == "2") {
                    if (enableAuto) {
                        channel.append("$eth0 + ").setForegroundColor(Color.WHITE)
                            .append("4G + ").setForegroundColor(Color.WHITE)
                            .append("WiFi($auto)").setForegroundColor(Color.GREEN)
                    } else {
                        channel.append("$eth0 + ").setForegroundColor(Color.WHITE)
                            .append("4G + ").setForegroundColor(Color.WHITE)
                            .append("WiFi").setForegroundColor(Color.GREEN)
                    }
                }else{
                    if (enableAuto) {
                        channel.append("$eth0($auto)").setForegroundColor(Color.GREEN)
                            .append(" + 4G").setForegroundColor(Color.WHITE)
                            .append(" + WiFi").setForegroundColor(Color.WHITE)
                    } else {
                        channel.append(eth0).setForegroundColor(Color.GREEN)
                            .append(" + 4G").setForegroundColor(Color.WHITE)
                            .append(" + WiFi").setForegroundColor(Color.WHITE)
                    }
                }
            }
            else -> {
                // State "0" and any unlisted or missing state show Ethernet alone in green.
                channel.append(eth0).setForegroundColor(Color.GREEN)
            }
        }
        return channel.create()
    }

    /**
     * Emits true only when setAdv returns true. false, null or an exception all emit false.
     */
    suspend fun saveInvBaudRate(cmd: String): LiveData<Boolean> {
        return flow {
            emit(FgInfo.setAdv(cmd) == true)
        }.catch { emit(false) }.flowOn(Dispatchers.IO).asLiveData()
    }

    /**
     * Disconnects the current LinkRepository link when the ViewModel is cleared. The ?. makes this
     * a no-op when there is no repository.
     */
    override fun onCleared() {
        super.onCleared()
        LinkRepository.getRepository()?.disconnect()
    }

    /**
     * Fills one FgLog in four steps: log texts plus each row's register, running data, info and
     * system. Each step has its own try, so a failing step records an error message and emits, and
     * the next step still runs. The same FgLog object can therefore be emitted several times. Only
     * the info step sets the success code. The outer catch sees only errors raised outside these
     * tries.
     */
    suspend fun sendLog(list: List<FgMainCommandLine>?): LiveData<FgLog> {
        return flow {
            val log = FgLog(Date())
            try {
                log.variable += invGateway.sendFgLog()
                list?.forEach { line ->
                    val register = line.register
                    // Appends each row's register in string form, whatever its type; a null
                    // register adds "null". Rows whose register is a RegisterBean also add their
                    // name.
                    log.variable += "\n$register"
                    if (register is RegisterBean) {
                        log.variable += "\n${line.name}"
                    }
                }
            } catch (t: Throwable) {
                log.errMsg = "发送日志失败"
                emit(log)
            }

            try {

                log.running = invGateway.sendFgRunning()
            } catch (t: Throwable) {
                log.errMsg = "最后发送步骤失败"
                emit(log)
            }
            try {

                // A successful info step marks the whole upload as succeeded, with code 8000 and
                // the success text. The system step after it can still fail and emit again with an
                // error message.
                log.info = invGateway.sendFgInfo()
                log.errCode = "8000"
                log.errMsg = Utils.getApp().getString(R.string.toast_fgcm_send_success)
                emit(log)
            } catch (t: Throwable) {
                log.errMsg = Utils.getApp().getString(R.string.toast_fgcm_send_failed)
                emit(log)
            }
            try {

                log.system = invGateway.sendFgSystem()
            } catch (t: Throwable) {
                log.errMsg = "最后发送步骤失败"
                emit(log)
            }
        }.catch { emit(FgLog(errMsg = Utils.getApp().getString(R.string.toast_fgcm_send_failed))) }
            .flowOn(Dispatchers.IO).asLiveData()
    }

    /**
     * Reads the cached "mstat b" value without sending any command. It emits true only for "12" or
     * "11"; any other value, null or an exception gives false.
     */
    fun queryActivationStatus(): LiveData<Boolean> {
        return flow {
            val otherInfoByKey = FgInfo.getOtherInfoByKey(String::class, "mstat b")
            emit(otherInfoByKey  == "12" || otherInfoByKey  == "11")
        }.catch {
            emit(false)
        }.flowOn(Dispatchers.IO).asLiveData()
    }

    companion object {
        /**
         * Used only in the reconnect log message.
         */
        private const val SHOW_STATUS_MQTT_CONNECT_TRY_TIMES = 1

        /**
         * Builds one screen row with the name colored in full. A value that is already a
         * SpannableStringBuilder is used as is, keeping its own colors and ignoring valueColor;
         * this is how getStatus's red, green or white text keeps its color in the status row. Any
         * other CharSequence is copied and colored with valueColor.
         */
        fun getLineContent(
            valueType: Class<*>,
            key: String,
            name: CharSequence,
            nameColor: Int,
            value: CharSequence,
            valueColor: Int
        ): FgMainCommandLine {
            val nameSpan = SpannableStringBuilder(name).apply {
                // INCLUSIVE_INCLUSIVE makes text inserted at either edge of the span take the same
                // color.
                setSpan(ForegroundColorSpan(nameColor), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            val valueSpan = if (value is SpannableStringBuilder) value else SpannableStringBuilder(
                value
            ).apply {
                setSpan(ForegroundColorSpan(valueColor), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            return FgMainCommandLine(valueType, key, nameSpan, valueSpan)
        }
    }
}
