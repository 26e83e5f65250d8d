/*
 * Connects the app to a field device over Bluetooth LE or Wi-Fi, works out which device family
 * answered, and reports every step and outcome to the UI through LiveData. On the BLE path,
 * connectByName scans for a matching device and hands off to connectByMac and connectBle. From
 * there connectBleBody, testMtu, checkLinKITIsNeedsUpgraded and discoverDevice run in turn, and
 * checkUpgradeTask is the last step. connectByWifi joins that chain at the version check, and
 * connectToDesignatedWifi only joins a network beforehand. The steps share global state:
 * HardwareDataSource.connector must be set before any repository call, and
 * LinkRepository.repository and InvRepository.repository are filled in as the device type becomes
 * known.
 */
package com.dordatia.operator.smart_link.ui.connect_dev

import android.content.Context
import android.net.wifi.WifiConfiguration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.dordatia.g3.utils.CommApi
import com.dordatia.operator.BuildConfig
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade.UpgradeQueryResult
import com.dordatia.operator.smart_link.data.connector.BleConnector
import com.dordatia.operator.smart_link.data.connector.BleScanner
import com.dordatia.operator.smart_link.data.connector.WiFiConnector
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.repository.DgRepository
import com.dordatia.operator.smart_link.data.repository.LinKITRepository
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.DcInvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.operator.smart_link.ui.inv.ModelManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.math.max
import android.Manifest
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Int.MIN_VALUE is also the value posted to the test-connection stream when the smallest MTU
 * fails, and to the discover stream when the inverter model register cannot be read while still
 * connected.
 */
const val UNKNOWN = Integer.MIN_VALUE
const val NOT_SUPPORT_RENAMING = -101

/**
 * These values go to _discoverDeviceLiveData to say which device pair was found: the FG branch of
 * discoverDevice posts 0, the inverter branch posts 1, and checkUpgradeTask posts DG.
 */
const val FOM_LINK_AND_FG = 0
const val FOM_LINK_AND_INV = 1
const val DG = 2

/**
 * testMtu applies this cap when the hello message starts with FOMLINK. Because 185 is also the
 * middle entry of mtuArray, a capped attempt that fails steps down to 23 next.
 */
private const val FOM_LINK_MAX_MTU = 185

private const val IS_LINKIT = "IS_FOM_LINK"
private const val IS_DG = "IS_DG"

class ConnectViewModel : BaseViewModel() {

    /**
     * Holds the last BLE device name or Wi-Fi SSID, set by testMtu and connectByWifi;
     * checkUpgradeTask copies it into DgInfo.dgName.
     */
    private var name: String? = null

    /**
     * Receives the scan outcome: the status returned by scanAsync, -2 when the name is empty or
     * the matched device has neither accepted prefix, and -3 when nothing matched.
     */
    internal val _scannerBleByNameLiveData = MutableLiveData<Int>()
    val scannerBleByNameLiveData: LiveData<Int>
        get() = _scannerBleByNameLiveData

    /**
     * Posts 1 after a successful login. The negative codes are posted from several places, each
     * under the condition written at that call, so read the call site before reusing a code.
     */
    internal val _connectStatusLiveData = MutableLiveData<Int>()
    val connectStatusLiveData: LiveData<Int>
        get() = _connectStatusLiveData

    /**
     * testMtu first posts the MTU it is about to try. It then posts Int.MAX_VALUE once a full-size
     * probe packet gets a reply, or Int.MIN_VALUE once even the smallest size has failed.
     */
    private val _testConnectionLiveData = MutableLiveData<Int>()
    val testConnectionLiveData: LiveData<Int>
        get() = _testConnectionLiveData

    private val _discoverDeviceLiveData = MutableLiveData<Int>()
    val discoverDeviceLiveData: LiveData<Int>
        get() = _discoverDeviceLiveData

    /**
     * The value is always null; observers react only to the fact that something was posted.
     */
    private val _gotoRenameLinKITLiveData = MutableLiveData<Unit?>()
    val gotoRenameLinKITLiveData: LiveData<Unit?>
        get() = _gotoRenameLinKITLiveData

    /**
     * The Triple holds the firmware record id, the version reported by the device, and a flag
     * computed from the model token of the hello message.
     */
    private val _newLinKITFirmwareLiveData = MutableLiveData<Triple<String, String, Boolean>?>()
    val newLinKITFirmwareLiveData: LiveData<Triple<String, String, Boolean>?>
        get() = _newLinKITFirmwareLiveData

    /**
     * checkUpgradeTask posts null when it starts and true only when the device reports an
     * unfinished upgrade that counts under its rules.
     */
    private val _checkUpgradeTaskLiveData = MutableLiveData<Boolean?>()
    val checkUpgradeTaskLiveData: LiveData<Boolean?>
        get() = _checkUpgradeTaskLiveData

    /**
     * Carries the current firmware version token from the hello message, which may be null, once a
     * selected firmware record matches the connected model.
     */
    private val _linKITFirmwareUpgradeLiveData = MutableLiveData<String?>()
    val linKITFirmwareUpgradeLiveData: LiveData<String?>
        get() = _linKITFirmwareUpgradeLiveData

    private val _dgFirmwareUpgradeLiveData = MutableLiveData<String?>()
    val dgFirmwareUpgradeLiveData: LiveData<String?> = _dgFirmwareUpgradeLiveData

    private val _invFirmwareUpgradeLiveData = MutableLiveData<String?>()
    val invFirmwareUpgradeLiveData: LiveData<String?> = _invFirmwareUpgradeLiveData

    private val _fgFirmwareUpgradeLiveData = MutableLiveData<String?>()
    val fgFirmwareUpgradeLiveData: LiveData<String?> = _fgFirmwareUpgradeLiveData

    private val _fgBroadcastUpgradeLiveData = MutableLiveData<Int?>()
    val fgBroadcastUpgradeLiveData: LiveData<Int?> = _fgBroadcastUpgradeLiveData

    /**
     * The payload names the path that found the mismatch: 0 for FG, 1 for inverter, 2 for DG, and
     * null for the LinKIT and DG-record checks.
     */
    private val _firmwareDoesNotMatchTheDeviceLiveData = MutableLiveData<Int?>()
    val firmwareDoesNotMatchTheDeviceLiveData: LiveData<Int?>
        get() = _firmwareDoesNotMatchTheDeviceLiveData

    private val _gatewayNotSupportBroadcastUpgrade = MutableLiveData<Unit?>()
    val gatewayNotSupportBroadcastUpgrade: LiveData<Unit?>
        get() = _gatewayNotSupportBroadcastUpgrade

    private val _gatewayNotSupportUpgrade = MutableLiveData<Unit?>()
    val gatewayNotSupportUpgrade: LiveData<Unit?>
        get() = _gatewayNotSupportUpgrade

    /**
     * Posted as false when DSP status register 0x2B16 cannot be read or does not hold 0xD35C.
     */
    private val _dspPowerOnLiveData = MutableLiveData<Boolean>()
    val dspPowerOnLiveData: LiveData<Boolean>
        get() = _dspPowerOnLiveData

    /**
     * Becomes true only when a firmware id was given and the device reports a task in execution;
     * discovery stops there.
     */
    private val _hasUpgradeTaskLiveData = MutableLiveData<Boolean>()
    val hasUpgradeTaskLiveData: LiveData<Boolean>
        get() = _hasUpgradeTaskLiveData

    /**
     * Name and address of the matched scan result, posted just before connectByMac is called with
     * them.
     */
    internal val _nameAndMacLiveData = MutableLiveData<Pair<String, String>>()
    val nameAndMacLiveData: LiveData<Pair<String, String>>
        get() = _nameAndMacLiveData

    /**
     * Becomes true when the FG module reports an MQTT subserver that matches no entry in
     * BuildConfig.MQTT_ADDRESS.
     */
    private val _dissuppoetGatewayLiveData = MutableLiveData<Boolean>()
    val dissuppoetGatewayLiveData: LiveData<Boolean> = _dissuppoetGatewayLiveData

    /**
     * Candidate MTU sizes from largest to smallest. testMtu starts at index 0 and moves one step
     * down after each failed probe, and the last entry ends the search.
     */
    private val mtuArray = intArrayOf(512, 185, 23)
    /**
     * Reset before each scan and set by the scan callback. It is read after the scan's await to
     * decide whether to post -3.
     */
    internal var isFound = false
    /**
     * Created on the first connectByName call and reused afterwards, so the Context from that
     * first call is the one the scanner keeps.
     */
    internal lateinit var bleScanner: BleScanner

    /**
     * Returns the Job so the caller can cancel the scan and connection attempt; the work runs on
     * the IO dispatcher.
     */
    fun connectByName(name: String?, context: Context, firmwareId: String?, isRenameLinKIT: Boolean): Job {
        return launch(Dispatchers.IO) {
            connectByNameBody(name, context, firmwareId, isRenameLinKIT)
        }
    }

    /**
     * Also called from the scan callback in connectByNameBody once a device has matched.
     */
    fun connectByMac(mac: String, name: String?, firmwareId: String?, isRenameLinKIT: Boolean): Job {
        return launch(Dispatchers.IO) {
            val connector = BleConnector(mac)
            connectBle(name, connector, firmwareId, isRenameLinKIT);
        }
    }

    /**
     * 通過藍芽去連接LinkIt設備
     * @name 藍芽設備名稱
     * @connector ble
     * */
    private fun connectBle(name: String?, connector: BleConnector, firmwareId: String?, isRenameLinKIT: Boolean) {
        // The connector is published globally before connecting, because repositories and
        // disconnect() reach the link only through HardwareDataSource.
        HardwareDataSource.connector = connector
        launch(Dispatchers.IO) {
            connectBleBody(connector, name, firmwareId, isRenameLinKIT)
        }
    }

    /**
     * 测试ble可支持的最大mtu，然后建立连接
     * @name 藍芽設備名稱
     * @connector ble
     * @mtu 需要测试的mtu值
     * */
    private suspend fun testMtu(name: String?, connector: BleConnector, firmwareId: String?, isRenameLinKIT: Boolean, mtu: Int = mtuArray[0]) {
        // The device name picks the repository and the device-type byte used by the MTU probe. The
        // first group of prefixes selects DgRepository with type 1, the second group (including
        // ZELK-) selects LinKITRepository with type 33, and any other name posts -2 and stops.
        this.name = name
        val repository: LinkRepository
        val deviceType: Byte
        when {
            name?.startsWith("") == true ||
                    name?.startsWith("") == true ||
                    name?.startsWith("") == true ||
                    name?.startsWith("") == true ||
                    name?.startsWith("") == true -> {
                repository = DgRepository()
                deviceType = 1
            }
            name?.startsWith("") == true ||
                    name?.startsWith("ZELK-") == true -> {
                repository = LinKITRepository()
                deviceType = 33
            }
            else -> {
                _connectStatusLiveData.postValue(-2)
                return
            }
        }
        // The repository is stored globally before login so that the heartbeat calls below and
        // checkUpgradeTask act on the same instance.
        LinkRepository.repository = repository
        var currentMtu = mtu
        // Login has to succeed before the MTU is probed. A success posts 1, applies the FOMLINK
        // cap, and posts the size about to be tried.
        val hello = runCatching {
            val helloMsg = repository.login()
            _connectStatusLiveData.postValue(1)
            //FOMLINK开头的设备，mtu上限为185
            if (helloMsg.startsWith("FOMLINK") && currentMtu > FOM_LINK_MAX_MTU) currentMtu = FOM_LINK_MAX_MTU
            _testConnectionLiveData.postValue(currentMtu)
            return@runCatching helloMsg
        }
        when {
            hello.isFailure -> {
                // After a failed login, a connector that has dropped its link yields -3, and a
                // connector that is still linked yields -1.
                if (!connector.connectStatus) _connectStatusLiveData.postValue(-3)
                else _connectStatusLiveData.postValue(-1)
            }
        }
        when {
            hello.isSuccess -> {
                val helloMsg = hello.getOrThrow()
                // The heartbeat stays off while the probe runs and is turned back on only after a
                // probe succeeds; on the retry paths it stays off until a later attempt succeeds.
                LinkRepository.repository?.stopHeartbeat()
                // The probe sends a zero-filled payload of the negotiated size with a 3000 ms
                // timeout, and any non-null reply counts as success. For example, if
                // requestMtu(512) returns 247, a 247-byte probe is sent; a negative result clamps
                // to an empty payload.
                val sizeMTU = connector.requestMtu(currentMtu)
                when {
                    //这里暂时没有考虑mtu==23是数据大小不能是超过20byte
                    runCatching {
                        val byteData = ByteArray(max(0, sizeMTU)) { 0 }
                        return@runCatching repository.send(deviceType, byteData, 3000, 0)
                    }.getOrNull() != null -> {
                        LinkRepository.repository?.needHeartbeat()
                        _testConnectionLiveData.postValue(Int.MAX_VALUE)
                        checkLinKITIsNeedsUpgraded(helloMsg, "", firmwareId, isRenameLinKIT)
                    }
                    // The smallest size failed as well, so no further attempt is made.
                    currentMtu == mtuArray.last() ->                //23 mtu最后一个类型
                        _testConnectionLiveData.postValue(Int.MIN_VALUE)
                    else -> {
                        //mtu重连降级
                        val index = mtuArray.indexOf(currentMtu)
                        // To step down, the code reconnects and recurses with the next size. A
                        // failure at 512 retries at 185, and a failure at 185 retries at 23. This
                        // means at most two recursive calls, and a failed reconnection posts -1.
                        if (index >= 0 && index < mtuArray.size - 1) {
                            val reconnection = connector.reconnection(23)
                            if (reconnection) testMtu(name, connector, firmwareId, isRenameLinKIT, mtuArray[index + 1])
                            else _connectStatusLiveData.postValue(-1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Skips connecting and runs discovery at once, so a connector and repository must already be
     * in place. It passes the same adapter tag the BLE path passes, so discovery takes the same
     * branch.
     */
    fun startDiscoverDevice(firmwareId: String?): Job {
        return launch(Dispatchers.IO) {
            discoverDevice("", firmwareId)
        }
    }

    /**
     * 检查linkIt是否需要进行升级
     */
    private suspend fun checkLinKITIsNeedsUpgraded(helloMsg: String, whichAdapter: String, firmwareId: String?, isRenameLinKIT: Boolean) {
        // Only LinKIT repositories get a version check; any other repository goes straight to
        // device discovery with no firmware offer.
        if (LinkRepository.repository !is LinKITRepository) {
            _newLinKITFirmwareLiveData.postValue(null)
            discoverDevice(whichAdapter, firmwareId)
            return
        }
        // Hello tokens are separated by spaces. Token 0 is treated as the model and token 2 as the
        // firmware version, and getOrNull tolerates messages with fewer than three tokens.
        val helloMsgList = helloMsg.split(" ")
        if (helloMsgList.isEmpty()) {
            if (!isRenameLinKIT) {
                _newLinKITFirmwareLiveData.postValue(null)
                discoverDevice(whichAdapter, firmwareId)
                return
            }
            //如果是修改LinkIt名稱的流程，不要去檢查linkIt的版本更新
            _gotoRenameLinKITLiveData.postValue(null)
        } else if (firmwareId != null) {
            // Only a selected firmware record with deviceType 7 is compared against the hello
            // model; any other record, or none, falls through to discovery. The model comparison
            // ignores case, while the ZELINKIT model is matched against a fixed hardwareModel
            // value.
            val firmwareInfo = FirmwareRepository.takeFirmwareInfoById(firmwareId)
            if (firmwareInfo != null && firmwareInfo.deviceType == 7) {
                when {
                    helloMsgList[0] == "ZELINKIT" -> {
                        if ("" == firmwareInfo.hardwareModel) _linKITFirmwareUpgradeLiveData.postValue(helloMsgList.getOrNull(2))
                        else _firmwareDoesNotMatchTheDeviceLiveData.postValue(null)
                    }
                    helloMsgList[0].equals(firmwareInfo.hardwareModel, true) -> _linKITFirmwareUpgradeLiveData.postValue(helloMsgList.getOrNull(2))
                    else -> _firmwareDoesNotMatchTheDeviceLiveData.postValue(null)
                }
            } else {
                _newLinKITFirmwareLiveData.postValue(null)
                discoverDevice(whichAdapter, firmwareId)
            }
        } else {
            // With no firmware selected, the newest record for the hello model is looked up. No
            // upgrade is offered when that record is missing, the device gave no version, or both
            // versions are equal after trimming and ignoring case.
            val firmwareInfo = if (helloMsgList[0] == "ZELINKIT") FirmwareRepository.takeLastFirmwareInfoByHardwareModel("")
            else FirmwareRepository.takeLastFirmwareInfoByHardwareModel(helloMsgList[0])
            val firmwareVersion = helloMsgList.getOrNull(2)
            if (firmwareInfo == null || firmwareVersion == null ||
                    (firmwareInfo.firmwareVersion?.trimStart(*charArrayOf())
                            ?.equals(
                                    other = firmwareVersion.trimStart(*charArrayOf()),
                                    ignoreCase = true
                            ) == true)
            ) {
                if (!isRenameLinKIT) {
                    _newLinKITFirmwareLiveData.postValue(null)
                    discoverDevice(whichAdapter, firmwareId)
                    return
                }
                //如果是修改LinkIt名稱的流程，不要去檢查linkIt的版本更新
                _gotoRenameLinKITLiveData.postValue(null)
            } else
                _newLinKITFirmwareLiveData.postValue(Triple(firmwareInfo._id, firmwareVersion, !(helloMsgList[0] != "ZELINKIT" && !"".equals(helloMsgList[0], true))))
        }
    }

    /**
     * 发现设备
     */
    private suspend fun discoverDevice(whichLink: String, firmwareId: String?) {
        // A firmware record is looked up only when an id was supplied; otherwise every branch
        // below treats the call as plain discovery.
        val firmwareInfo = if (firmwareId != null) FirmwareRepository.takeFirmwareInfoById(firmwareId) else null
        if (whichLink == "") {
            // Sends an FG version query with a 2000 ms timeout. A failure or null reply is taken
            // to mean no FG module is present, so the inverter path runs instead.
            val versionInfo = runCatching { FgInfo.send("", 2000L, 0) }.getOrNull()
            when {
                versionInfo == null -> { //非fg设备
                    val dcInvRepository = DcInvRepository(200)
                    // This local helper joins characters 0–1 and 2–3 of the formatted value with a
                    // dot. Any failure, including null input or text shorter than four characters,
                    // returns null instead of throwing.
                    fun Int?.convertToVersionNumberStr() = runCatching {
                        var s = String.format("", this)
                        s.substring(0..1) + "." + s.substring(2..3)
                    }.getOrNull()

                    when {
                        //設備類型是dg linkit
                        firmwareInfo != null && firmwareInfo.deviceType == 1 -> _firmwareDoesNotMatchTheDeviceLiveData.postValue(null) //設備類型不同
                        else -> {
                            // Reads one input register at address 0 and parses it as hex to get
                            // the model code. A failed read or non-hex text gives null.
                            val integerStr = runCatching { dcInvRepository.readRegister(4, 0, 1).let { it?.toIntOrNull(radix = 16) } }.getOrNull()
                            when {
                                integerStr == null -> {
                                    if (HardwareDataSource.connector?.connectStatus == true) _discoverDeviceLiveData.postValue(Int.MIN_VALUE)
                                    else _connectStatusLiveData.postValue(-1)
                                }
                                else -> {
                                    // The model is determined before the repository is stored, so
                                    // that ModelManager.currentlyConnectedModel is ready for the
                                    // DSP version read below.
                                    ModelManager.determineModel(integerStr)
                                    InvRepository.repository = dcInvRepository
                                    when {
                                        firmwareInfo == null -> _discoverDeviceLiveData.postValue(FOM_LINK_AND_INV)
                                        // An inverter record must have deviceType 3. The hardware
                                        // model is then read as 10 input registers from address
                                        // 10, hex-decoded to UTF-8, and trimmed of spaces and
                                        // control characters. A failed read gives null, which can
                                        // only match a null hardwareModel.
                                        firmwareInfo.deviceType != 3 -> _firmwareDoesNotMatchTheDeviceLiveData.postValue(1) //設備類型不同
                                        //硬件型号验证
                                        runCatching { String(CommApi.hexStrtoBytes(dcInvRepository.readRegister(4, 10, 10)), Charsets.UTF_8).trim { it <= ' ' } }.getOrNull() != firmwareInfo.hardwareModel -> _firmwareDoesNotMatchTheDeviceLiveData.postValue(1) //型號不同
                                        else -> {
                                            when {
                                                // For a module upgrade, one holding register is read
                                                // and the formatted version is posted; if it cannot
                                                // be read, an empty string is posted.
                                                firmwareInfo.module != "" -> {
                                                    //模塊升級
                                                    val register = if (firmwareInfo.module == "") 0x2B27 else 0x2B0D
                                                    val firmware = runCatching { InvRepository.repository?.readRegister(3, register, 1).let { it?.toIntOrNull(radix = 16) }.convertToVersionNumberStr() }.getOrNull() ?: ""
                                                    _invFirmwareUpgradeLiveData.postValue(firmware)
                                                }
                                                else -> {
                                                    // A DSP upgrade needs the DSP powered, shown by
                                                    // holding register 0x2B16 holding 0xD35C. Any other
                                                    // value, or a failed read, posts false and offers no
                                                    // upgrade.
                                                    val dspStatus = runCatching { dcInvRepository.readRegister(3, 0x2B16, 1).let { it?.toIntOrNull(radix = 16) } }.getOrNull()
                                                    if (dspStatus == null ||                                     // 0x2B16 != 0xD35C => DSP未上电
                                                            dspStatus != 0xD35C) _dspPowerOnLiveData.postValue(false)//Dsp未开启
                                                    else {
                                                        //DSP升級
                                                        val firmwareVersion = ModelManager.currentlyConnectedModel.let {
                                                            // The 30 kW and 125 kW storage models keep their
                                                            // version in input register 0xA04, and every other
                                                            // model keeps it in holding register 0x2901.
                                                            return@let runCatching { if (it == ModelManager.CPS_TYPE_30KW_STORAGE || it == ModelManager.CPS_TYPE_125KW_STORAGE) InvRepository.repository?.readRegister(4, 0xA04, 1).let { it?.toIntOrNull(16) } else InvRepository.repository?.readRegister(3, 0x2901, 1).let { it?.toIntOrNull(16) } }.getOrNull()
                                                        }
                                                        val upgradeVer = firmwareVersion.convertToVersionNumberStr() ?: ""
                                                        _invFirmwareUpgradeLiveData.postValue(upgradeVer) //inv型號可升級
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else -> { //FG透傳模塊
                    // The version reply is cached in FgInfo first, so isG2(), firmwareVer and the
                    // MQTT lookups below read from it.
                    FgInfo.putVerInfo(versionInfo) // 填入版本信息
                    // 全局配置設置(檢查物聯網地址)
                    runCatching { FgInfo.sendAndTryCacheResult("mget mqtt0.subserver") }
                    //G2不修改mqtt地址
                    if (!FgInfo.isG2()) {
                        var mqttSubserver = FgInfo.getOtherInfoByKey<String>("mqtt0.subserver")
                        when {
                            // A BuildConfig.MQTT_ADDRESS entry of "NULL" accepts any subserver.
                            // Otherwise an address that matches no entry stops discovery with the
                            // unsupported-gateway signal.
                            mqttSubserver != null &&
                                    BuildConfig.MQTT_ADDRESS.firstOrNull { mqttUrl -> mqttSubserver == mqttUrl || mqttUrl == "NULL" } == null ->{
                                _dissuppoetGatewayLiveData.postValue(true)
                                return
                            }
                            // If the module reports no subserver, the first configured address is
                            // written and committed with commitSave(false). If the list is empty,
                            // nothing is written.
                            mqttSubserver == null -> BuildConfig.MQTT_ADDRESS.getOrNull(0)?.let { FgInfo.mSet("mqtt0.subserver_f $it").commitSave(false) }
                        }
                    }
                    // For an FG record with deviceType 1, the first word of the first line of the
                    // version reply must equal hardwareModel. For example, "ABC 1.0\r\n…" yields
                    // "ABC". A deviceType 3 record signals a broadcast upgrade instead.
                    if (firmwareInfo == null) _discoverDeviceLiveData.postValue(FOM_LINK_AND_FG) //非代码更新
                    else when (firmwareInfo.deviceType) {
                        1 -> {
                            var deviceType = versionInfo.trim { it <= ' ' }.split("\r\n").getOrNull(0)?.split(" ")?.getOrNull(0)
                            if (deviceType == firmwareInfo.hardwareModel) _fgFirmwareUpgradeLiveData.postValue(FgInfo.firmwareVer)
                            else _firmwareDoesNotMatchTheDeviceLiveData.postValue(0) //型號不同
                        }
                        3 -> _fgBroadcastUpgradeLiveData.postValue(null)
                        else -> _firmwareDoesNotMatchTheDeviceLiveData.postValue(0) //設備類型不同
                    }
                }
            }
        } else if (whichLink == "") {
            checkUpgradeTask(firmwareId)
        }
    }

    /**
     * 檢查是否有未完成的升級任務
     */
    private suspend fun checkUpgradeTask(firmwareId: String?) {
        // Copies the device name into DgInfo, because the support check below reads DgInfo.dgName
        // and not the local field.
        DgInfo.dgName = this.name ?: ""
        _checkUpgradeTaskLiveData.postValue(null)
        // Sends {"opt":0} as command 0x42 and parses the reply as UpgradeQueryResult. A missing
        // repository, null reply, send failure or JSON failure all give null, which counts as no
        // task.
        val resultStr = runCatching {
            val repository = LinkRepository.repository ?: return@runCatching null
            val jsonObj = "{\"opt\":0}".toByteArray()
            val array = repository.send(0x42, jsonObj)
            if (array != null) {
                Gson().fromJson(String(array), UpgradeQueryResult::class.java)
            } else null
        }.getOrNull()
        // Any executing task stops a firmware-driven flow. Without a firmware id, a task counts
        // only when its source is 1 and its step is 2 or 3.
        val hasUpgradeTask = if (resultStr?.isExec == true) {
            if (firmwareId != null) {
                //代码更新
                _hasUpgradeTaskLiveData.postValue(true)
                return
            } else resultStr.source == 1 && (resultStr.step == 2 || resultStr.step == 3)
        } else false
        if (hasUpgradeTask) (_checkUpgradeTaskLiveData.postValue(true))
        else if (firmwareId == null) _discoverDeviceLiveData.postValue(DG)
        else {
            val firmwareInfo = FirmwareRepository.takeFirmwareInfoById(firmwareId)
            // Only deviceType 1 records can upgrade the DG directly. The gateway info is refreshed
            // first, and then its model must equal the record's hardwareModel.
            if (firmwareInfo != null && firmwareInfo.deviceType == 1) {
                //支持固件，可直接升级
                val gwInfo = DgInfo.getGwInfo(true)
                // The support check parses the first token of the gateway firmware version as an
                // int. A missing or unparseable value defaults to 2, which counts as supported.
                val isSupportUpgrade = if (DgInfo.dgName.startsWith("") && DgInfo.dgName.startsWith("")) {
                    (DgInfo.dgGwInfo?.fwVer?.split(*charArrayOf())?.getOrNull(0)?.toIntOrNull() ?: 2) >= 2
                } else true
                if (isSupportUpgrade) {
                    if(gwInfo?.mdl == firmwareInfo.hardwareModel){
                        _dgFirmwareUpgradeLiveData.postValue(gwInfo?.fwVer)
                    }else{
                        _firmwareDoesNotMatchTheDeviceLiveData.postValue(2)
                    }
                } else _gatewayNotSupportUpgrade.postValue(null) //固件版本过低，不支持
            } else if (firmwareInfo != null && firmwareInfo.deviceType == 3) _gatewayNotSupportBroadcastUpgrade.postValue(null)//不支持广播模块升级
            else _firmwareDoesNotMatchTheDeviceLiveData.postValue(2)//非代码升级
        }
    }

    /**
     * WiFi连接
     */
    fun connectByWifi(firmwareId: String?, isRenameLinKIT: Boolean) {
        launch(Dispatchers.IO) {
            // The current SSID serves both as the device name and as the gate. A non-matching SSID
            // posts -5 in the rename flow and -2 otherwise.
            val ssid = NetworkUtils.getSSID()
            name = ssid
            if (ssid?.startsWith("") == true || ssid?.startsWith("ZELK") == true) {
                val whichAdapter = ""

                val repository = LinKITRepository()
                val connector = WiFiConnector()
                HardwareDataSource.connector = connector
                // A thrown exception and a false result from connect() are handled the same way,
                // by posting -1 and ending the attempt.
                val wifiConnect = runCatching { return@runCatching connector.connect() }
                if (wifiConnect.isFailure || !wifiConnect.getOrThrow()) {
                    _connectStatusLiveData.postValue(-1)
                    return@launch
                }
                HardwareDataSource.connector = connector
                // The repository is stored only after the Wi-Fi link is up. Unlike BLE, this path
                // runs no MTU probe, so login goes straight into the version check.
                LinkRepository.repository = repository//储存连接库
                val hello = runCatching { return@runCatching repository.login() }
                when {
                    hello.isFailure -> {
                        // The failure mapping matches the BLE path: -3 when the connector has lost
                        // the link, and -1 otherwise.
                        if (!connector.connectStatus) _connectStatusLiveData.postValue(-3)
                        else _connectStatusLiveData.postValue(-1)
                    }
                }
                when {
                    hello.isSuccess -> {
                        val helloMsg = hello.getOrThrow()
                        _connectStatusLiveData.postValue(1)
                        checkLinKITIsNeedsUpgraded(helloMsg, whichAdapter, firmwareId, isRenameLinKIT)
                    }
                }
            } else {
                if (isRenameLinKIT) _connectStatusLiveData.postValue(-5)
                else _connectStatusLiveData.postValue(-2)
            }
        }
    }

    fun disconnect() {
        // Delegates teardown to HardwareDataSource, which holds the connector set by whichever
        // connect path ran last.
        HardwareDataSource.disconnect()
    }

    fun connectToDesignatedWifi(name: String?): LiveData<Boolean> {
        // The flow is cold, so the join runs only while the returned LiveData has an active
        // observer. An exception goes to postError, and in that case the LiveData receives no
        // value.
        return flow {
            connectToDesignatedWifiBody(this, name)
        }.catch {
            this@ConnectViewModel.postError(it)
        }.flowOn(Dispatchers.IO).asLiveData()
    }

    /**
     * 創建wifi配置
     */
    internal fun createWifiConfig(ssid: String): WifiConfiguration{
        // Clears every bitset, then allows WPA-PSK with both TKIP and CCMP. The SSID is wrapped in
        // quotes as WifiConfiguration expects, and the network is marked hidden so the system
        // probes for it by name. It is used only on the pre-Android 10 path when no saved
        // configuration matches.
        val config = WifiConfiguration()
        config.allowedAuthAlgorithms.clear()
        config.allowedGroupCiphers.clear()
        config.allowedKeyManagement.clear()
        config.allowedPairwiseCiphers.clear()
        config.allowedProtocols.clear()
        config.SSID = "\"$ssid\""
        config.preSharedKey = "\"Password\""
        config.hiddenSSID = true
        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
        config.status = WifiConfiguration.Status.ENABLED
        return config
    }

    /** Bluetooth Body **/
    private suspend fun connectBleBody(
            connector: BleConnector,
            name: String?,
            firmwareId: String?,
            isRenameLinKIT: Boolean
    ) = runCatching {
        // A true result moves on to MTU probing, while false or a thrown exception posts -1.
        // Exceptions thrown inside testMtu are outside this runCatching and propagate to the
        // coroutine that runs the body.
        connector.connect()
    }.onSuccess { succeed ->
        if (succeed) {
            testMtu(name, connector, firmwareId, isRenameLinKIT)
        } else {
            _connectStatusLiveData.postValue(-1)
        }
    }.onFailure {
        _connectStatusLiveData.postValue(-1)
    }

    private suspend fun connectByNameBody(
            name: String?,
            context: Context,
            firmwareId: String?,
            isRenameLinKIT: Boolean
    ) {
        // unable to scan
        if (name.isNullOrEmpty()) {
            _scannerBleByNameLiveData.postValue(-2)
            return
        }

        // The scanner is built only once, using the Context of the first call.
        if (!::bleScanner.isInitialized) {
            bleScanner = BleScanner(context)
        }

        isFound = false
        val scanStatus = bleScanner.scanAsync { result ->
            if (result != null) {
                // The scan record name is preferred over the cached device name, and results with
                // neither are ignored.
                val deviceName = result.scanRecord?.deviceName ?: result.device.name ?: return@scanAsync
                // Matching is by suffix, so the user can type the tail of the advertised name. For
                // example, "1234" matches "ZELK-AB1234". The first match cancels the scan, so
                // later results are not considered.
                if (deviceName.endsWith(name)) {
                    isFound = true
                    bleScanner.cancelScan()
                    if (deviceName.startsWith("CPLK-")
                            || deviceName.startsWith("ZELK-")
                    ) {
                        _nameAndMacLiveData.postValue(Pair(deviceName, result.device.address))
                        // Connecting starts in a separate job from inside the callback, so this
                        // scan coroutine carries on to post the scan status without waiting for
                        // the connection.
                        connectByMac(result.device.address, deviceName, firmwareId, isRenameLinKIT)
                    } else {
                        // The fuzzy search result is not as expected
                        _scannerBleByNameLiveData.postValue(-2)
                    }
                }
            }
        }.await()

        // The scan status is posted even after a match, so observers of this stream may see a
        // value after -2 or the name/MAC post.
        _scannerBleByNameLiveData.postValue(scanStatus)

        // device not found
        if (!isFound) {
            _scannerBleByNameLiveData.postValue(-3)
        }
    }

    /** WIFI Body **/
    private suspend fun connectToDesignatedWifiBody(
            collector: FlowCollector<Boolean>,
            ssid: String?
    ) {
        // step 1: empty args
        if (ssid == null || ssid.isBlank()) {
            // A blank SSID emits false right away and never touches Wi-Fi state.
            collector.emit(false)
            return
        }

        // step 2: Wi-Fi switch closed
        if (!NetworkUtils.getWifiEnabled()) {
            // The Wi-Fi-disabled case posts -4 to the status stream and emits nothing, so the
            // returned LiveData receives no value.
            _connectStatusLiveData.postValue(-4)
            return
        }

        // step 3: android 10+
        if (Build.VERSION.SDK_INT >= 29) {
            val networkSpecifier =
                    WifiNetworkSpecifier.Builder().setSsid(ssid).setWpa2Passphrase("Password").build()
            val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .setNetworkSpecifier(networkSpecifier).build()
            // Suspends until the system reports the requested network as available or unavailable.
            // The callback is handed to WiFiConnector before the request is made.
            val isConnected = suspendCancellableCoroutine<Boolean> { continuation ->
                val networkCallback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        // Binds the whole process to the new network so that later connector
                        // traffic goes over it.
                        WiFiConnector.connectivityManager.bindProcessToNetwork(network)
                        // the callback may fire again after the continuation was resumed
                        runCatching { continuation.resume(true) }
                    }

                    override fun onUnavailable() {
                        runCatching { continuation.resume(false) }
                    }
                }
                WiFiConnector.setNetworkCallback(networkCallback)
                WiFiConnector.connectivityManager.requestNetwork(request, networkCallback)
            }
            collector.emit(isConnected)
            return
        }

        // step 4: android 10-
        val wifiManager =
                Utils.getApp().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // configuredNetworks is read only when fine location is granted. Without that permission
        // the list is null, so a new configuration is always added.
        val list = if (ActivityCompat.checkSelfPermission(
                        Utils.getApp(), Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        ) {
            wifiManager.configuredNetworks
        } else null
        val info = list?.find { it.SSID == "\"${ssid}\"" }

        // Reuses a saved configuration whose quoted SSID matches, or adds a new one, and enables
        // it with the attemptConnect flag set.
        wifiManager.enableNetwork(
                info?.networkId ?: wifiManager.addNetwork(createWifiConfig(ssid)), true
        )

        var count = 0
        delay(200)

        // Determine whether the wifi connection succeeds
        // Judging condition: SSID and IP address
        while (true) {
            val currentSSID = NetworkUtils.getSSID()
            val ipAddressByWifi = NetworkUtils.getIpAddressByWifi()
            // A connection counts only when both the SSID matches and the Wi-Fi IP starts with
            // 192.168.80. After a match the loop waits a further 500 ms before emitting true.
            if ((currentSSID == ssid) && (ipAddressByWifi.startsWith("192.168.80"))) {
                delay(500)
                break
            }

            // Checks run at count 0 through 50, so the 51st failed check emits false after roughly
            // 200 + 50 × 200 = 10,200 ms of delays.
            if (count++ >= 50) {
                collector.emit(false)
                return
            }

            delay(200)
        }

        collector.emit(true)
    }

}
