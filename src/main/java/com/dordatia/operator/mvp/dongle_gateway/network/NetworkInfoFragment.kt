/*
 * Shows gateway network status as a sectioned list built from a JSON status string. Subclasses
 * give the toolbar title and the top-level fields, each a Triple of expected type, JSON key and
 * label (a string resource id or a literal). onCreateView first renders the status string
 * BleAnalysis already holds. onActivityCreated then gets an activity-scoped DGMainViewModel for
 * the BLE MAC, observes its status LiveData and requests a fresh status, re-rendering on every
 * emission. setContent turns the top-level fields and the nested "otif" object into CellularItem
 * rows, formats their values through getShowValue, and replaces the adapter's list.
 */
package com.dordatia.operator.mvp.dongle_gateway.network

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade.DgBleCommunicationViewModelFactory
import com.dordatia.operator.mvp.dongle_gateway.main.DGMainViewModel
import com.dordatia.operator.mvp.dongle_gateway.network.cellular.CellularItem
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.widget.MyToolBar
import com.dordatia.g3.utils.BleAnalysis
import com.google.gson.JsonObject
import com.google.gson.JsonParser

abstract class NetworkInfoFragment : BaseSupportFragment() {
    /**
     * Assigned only in onActivityCreated, and only when the arguments carry "BLE_MAC"; otherwise
     * it stays null and every call on it is skipped.
     */
    private var dgMainViewModel: DGMainViewModel? = null
    private var cellularRv: RecyclerView? = null

    /**
     * "otif" 所对应的其他信息列表
     */
    private val otherInfo: List<Triple<Class<*>, String, Int>> = listOf(
        Triple(String::class.java, "dApnn", R.string.dg_current_apn_name),
        Triple(String::class.java, "dApnu", R.string.dg_current_apn_username),
        Triple(String::class.java, "dApnp", R.string.dg_current_apn_password),
        Triple(Int::class.javaPrimitiveType!!, "dApna", R.string.dg_dapna),
        Triple(Int::class.javaPrimitiveType!!, "dReF", R.string.dg_dref),
        Triple(Int::class.javaPrimitiveType!!, "dPsF", R.string.dg_dpsf),
        Triple(Int::class.javaPrimitiveType!!, "dIpF", R.string.dg_dipf),
        Triple(Int::class.javaPrimitiveType!!, "dSmF", R.string.dg_dsmf),
        Triple(Int::class.javaPrimitiveType!!, "dAtF", R.string.dg_datf),
        Triple(String::class.java, "dMac", R.string.dg_dmac),
        Triple(Int::class.javaPrimitiveType!!, "dGAp", R.string.dg_dgap),
        Triple(Int::class.javaPrimitiveType!!, "dCApT", R.string.dg_dcapt),
        Triple(Int::class.javaPrimitiveType!!, "dCh", R.string.dg_dch),
        Triple(Int::class.javaPrimitiveType!!, "dCsq", R.string.dg_dcsq),
        Triple(Int::class.javaPrimitiveType!!, "dScy", R.string.dg_dscy),
        Triple(Int::class.javaPrimitiveType!!, "dGIp", R.string.dg_dgip),
        Triple(String::class.java, "dIp", R.string.dg_dip),
        Triple(String::class.java, "dMask", R.string.dg_dmask),
        Triple(String::class.java, "dGw", R.string.dg_dgw),
        Triple(String::class.java, "dDns1", R.string.dg_dns1),
        Triple(String::class.java, "dDns2", R.string.dg_dns2),
        Triple(String::class.java, "dDns3", R.string.dg_dns3),

        )

    /**
     * 需要显示的信息  key-value
     */
    abstract fun getBasicInfoList(): List<Triple<Class<*>, String, Any>>

    /**
     * Shown in the centre of the toolbar.
     */
    abstract fun getTitle(): String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dongle_cellular_fragment, container, false)
        view.findViewById<MyToolBar>(R.id.toolbar).run {
            setTvCenter(getTitle())
            setLeftText(getString(R.string.common_back))
            tvLeftIcon.setOnClickListener { pop() }
        }

        cellularRv = view.findViewById(R.id.cellularList)
        // cellularListAdapter is declared further down, but its initializer runs when the fragment
        // is constructed, so it already exists here.
        cellularRv?.adapter = cellularListAdapter
        // Renders the cached status right away so the list has content while a fresh status is
        // requested; a null string gives an empty list.
        setContent(BleAnalysis.getInstance().getGatewayStatusInfoStr())
        return view
    }

    /**
     * Turns a raw value into display text by key. Coded keys map to strings and give "" for an
     * unknown code, duration keys give "" for non-integer text, and any key not listed is returned
     * unchanged. For example, "psgs" with "5" gives the registered-roaming string.
     */
    fun getShowValue(key: String, value: String): String {
        return when (key) {
            "rt" -> if (value.toIntOrNull() != null) {
                // "rt" is taken as milliseconds as it is; "90000" gives "1" plus the minute unit,
                // then "30" plus the seconds unit.
                millis2FitTimeSpan(value.toInt().toLong(), 4) ?: ""
            } else ""
            "rssi" -> {
                value + " dBm"
            }
            "dCsq" -> {
                value + " dBm"
            }
            "psgs" -> when (value) {
                "0" -> getString(R.string.not_registered)
                "1" -> getString(R.string.registered)
                "2" -> getString(R.string.registering)
                "3" -> getString(R.string.registration_denied)
                "4" -> getString(R.string.mainscan_unknow)
                "5" -> getString(R.string.registered_roaming)
                else -> ""
            }
            "pses" -> when (value) {
                "0" -> getString(R.string.not_registered)
                "1" -> getString(R.string.registered)
                "2" -> getString(R.string.registering)
                "3" -> getString(R.string.registration_denied)
                "4" -> getString(R.string.mainscan_unknow)
                "5" -> getString(R.string.registered_roaming)
                else -> ""
            }
            "css" -> when (value) {
                "0" -> getString(R.string.not_registered)
                "1" -> getString(R.string.registered)
                "2" -> getString(R.string.registering)
                "3" -> getString(R.string.registration_denied)
                "4" -> getString(R.string.mainscan_unknow)
                "5" -> getString(R.string.registered_roaming)
                else -> ""
            }
            "simt" -> when (value) {
                "0" -> getString(R.string.sim_not_detected)
                "1" -> getString(R.string.soft_sim)
                "2" -> getString(R.string.external_sim)
                else -> ""
            }
            "cus" -> when (value) {
                "0" -> getString(R.string.dgset_string_init)
                "1" -> getString(R.string.lcd_turn_on)
                "2" -> getString(R.string.cellular_registering_status)
                "3" -> getString(R.string.cellular_opening_data_status)
                "4" -> getString(R.string.cellular_ready_status)
                else -> ""
            }
            "cusd" -> if (value.toIntOrNull() != null) {
                // "cusd" is in seconds. Multiplying by 1000L makes the product a Long, so it
                // cannot overflow Int. For example, "3725" becomes 3725000 ms, which gives 1 hour,
                // 2 minutes and 5 seconds.
                millis2FitTimeSpan(value.toInt() * 1000L, 4) ?: ""
            } else ""
            "ber" -> if (value in "0".."7") value else ""
            "dGAp" -> when (value) {
                "0" -> getString(R.string.dgmain_disconnect)
                "1" -> getString(R.string.dgmain_connected)
                else -> ""
            }
            "dGIp" -> when (value) {
                "0" -> getString(R.string.dg_not_obtained)
                "1" -> getString(R.string.dg_acquired)
                else -> ""
            }
            "dApna" -> when (value) {
                "0" -> NONE
                "1" -> PAP
                "2" -> CHAP
                "3" -> PAP_CHAP
                else -> ""
            }
            "dScy" -> when (value) {
                "0" -> "OPEN"
                "1" -> "WEP"
                "2" -> "WPA_PSK"
                "3" -> "WPA2_PSK"
                "4" -> "WPA_WPA2_PSK"
                "5" -> "WPA2_ENTERPRISE"
                "6" -> "WPA3_PSK"
                "7" -> "WPA2_WPA3_PSK"
                else -> ""
            }
            "dCApT" -> if (value.toIntOrNull() != null) {
                // Like "cusd", "dCApT" is seconds converted to milliseconds before formatting.
                millis2FitTimeSpan(value.toInt() * 1000L, 4) ?: ""
            } else ""
            else -> value
        }
    }

    /**
     * 毫秒转为 天/时/分/秒 格式的时长，precision 为最多显示的单位个数（最大 4）
     */
    private fun millis2FitTimeSpan(millisTime: Long, precision: Int): String? {
        // Works on a copy because the parameter cannot be reassigned.
        var millis = millisTime
        // Both callers pass 4 and turn a null result into "".
        if (precision <= 0) return null
        val prec = precision.coerceAtMost(4)
        val units = arrayOf(
            getString(R.string.common_unit_days),
            getString(R.string.common_string_hour),
            getString(R.string.common_unit_minute),
            getString(R.string.common_seconds)
        )
        // Zero is labelled with the smallest unit in use, so precision 4 gives "0" plus the
        // seconds unit.
        if (millis == 0L) return "0" + units[prec - 1]
        val sb = StringBuilder()
        if (millis < 0L) {
            sb.append("-")
            millis = -millis
        }
        // Milliseconds per day, hour, minute and second, in the same order as units.
        val unitLen = intArrayOf(86400000, 3600000, 60000, 1000)
        for (i in 0 until prec) {
            // A unit whose count is zero is left out, so 3600000 gives only "1" plus the hour
            // unit. Whatever is left below one second is dropped, so a positive value under 1000
            // gives an empty string.
            if (millis >= unitLen[i]) {
                val mode = millis / unitLen[i]
                // Multiplying the Int unit length by the Long count gives a Long, so large day
                // counts do not overflow.
                millis -= unitLen[i] * mode
                sb.append(mode).append(units[i])
            }
        }
        return sb.toString()
    }

    /**
     * Rebuilds every row from strData. The basic fields come first under one title, and the "otif"
     * fields follow under a second title.
     */
    private fun setContent(strData: String?) {
        @Suppress("SpellCheckingInspection")
        @SuppressLint("DefaultLocale")
        fun getCellularItem(it : Triple<Class<*>, String, Any>,json: JsonObject): CellularItem? {
            var name: String
            var value: String
            var item : CellularItem? = null
            // An Int label is read as a string resource id and a String is used as it is; anything
            // else gives a blank label.
            fun getRealName(it: Any): String {
                val cacheName = it
                return when (cacheName) {
                    is Int -> getString(cacheName)
                    is String -> cacheName
                    else -> ""
                }
            }
            when {
                // Only the primitive int class passes this check, so entries declared with the
                // boxed Integer class would fall through to the later branches.
                Int::class.javaPrimitiveType!!.isAssignableFrom(it.first) -> {
                    if (json.has(it.second)){
                        name = it.second
                        val cacheName = it.third
                        val cacheValue = json[it.second].asInt.toString()
                        // name still holds the JSON key here, which is what getShowValue selects
                        // on; only after that is it overwritten with the label.
                        value = getShowValue(name, cacheValue)
                        name = getRealName(cacheName)
                        item = CellularItem(key = it.second, name = name, value = value, itemType = CONTENT_ITEM)
                    }
                }
                String::class.java.isAssignableFrom(it.first) -> {
                    if (json.has(it.second)){
                        name = it.second
                        val cacheName = it.third
                        val cacheValue = json[it.second].asString
                        value = getShowValue(name, cacheValue)
                        name = getRealName(cacheName)
                        item = CellularItem(key = it.second, name = name, value = value, itemType = CONTENT_ITEM)
                    }
                }
                Double::class.javaPrimitiveType!!.isAssignableFrom(it.first) || Float::class.javaPrimitiveType!!.isAssignableFrom(
                    it.first
                ) -> {
                    if (json.has(it.second)) {
                        name = it.second
                        val cacheName = it.third
                        // asDouble().toString() always contains a decimal point (for example
                        // "12.0"), so a key with an integer-only rule in getShowValue would show
                        // "".
                        val cacheValue = json[it.second].asDouble.toString()
                        value = getShowValue(name, cacheValue)
                        name = getRealName(cacheName)
                        item = CellularItem(key = it.second, name = name, value = value, itemType = CONTENT_ITEM)
                    }
                }
            }
            return item
        }
        val data = ArrayList<CellularItem>()

        if (strData != null) {
            strData.let { it1 ->
                val clientGsonObject = JsonParser().parse(it1).asJsonObject
                // Row order follows getBasicInfoList, not the key order in the JSON.
                val basicInfo = getBasicInfoList().mapNotNull { getCellularItem(it,clientGsonObject) }
                if (basicInfo.isNotEmpty()) {
                    // The first title row is added only when at least one basic field was found.
                    data.add(CellularItem(key = "t1", name =getString(R.string.siteInvset_limited), value = "", itemType = TITLE_ITEM))
                    data.addAll(basicInfo)
                }
                // This local list shadows the field of the same name, which is why the field is
                // reached through this.otherInfo below.
                val otherInfo = arrayListOf<CellularItem>()
                if (clientGsonObject.has("otif")) {
                    val otif = clientGsonObject.getAsJsonObject("otif")
                    otif?.let { otifObj ->
                        otherInfo.addAll(this.otherInfo.mapNotNull { getCellularItem(it,otifObj) })
                    }
                }
                if (otherInfo.isNotEmpty()) {
                    // The second title is added only after a first section, so when no basic field
                    // is present the "otif" rows appear with no title.
                    if (data.isNotEmpty()) {
                        data.add(CellularItem(key = "t2", name = getString(R.string.lcd_others), value = "", itemType = TITLE_ITEM))
                    }
                    data.addAll(otherInfo)
                }
            }
        }

        // Replaces all rows, so a null or empty status clears the list.
        cellularListAdapter.setList(data)
    }

    private val cellularListAdapter: CellularListAdapter = CellularListAdapter()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val extra = arguments
        if (extra != null) {
            val bleMac = extra.getString("BLE_MAC")
            if (bleMac != null) {
                // The view model is scoped to the activity, so fragments in the same activity
                // share one instance, and the factory is used only when none exists yet.
                dgMainViewModel = ViewModelProviders.of(
                    activity ?: return,
                    DgBleCommunicationViewModelFactory(bleMac)
                ).get(DGMainViewModel::class.java)
                // Bound to the view lifecycle, so emissions stop once the view is destroyed; every
                // emission re-renders the list and clears the loading indicator.
                dgMainViewModel?.gatewayStatusInfoStrLiveData?.observe(this.viewLifecycleOwner) {
                    setContent(it)
                    cancelTips()
                }
                // The loading indicator is shown before the request is sent, so the observer's
                // cancelTips comes after it.
                showLoading(getString(R.string.common_loading))
                dgMainViewModel?.getGatewayStatusInfoStr()
            }
        }
    }

    /**
     * Renders two row layouts, and each item's itemType selects which one is used.
     */
    class CellularListAdapter : BaseMultiItemQuickAdapter<CellularItem, BaseViewHolder>() {
        init {
            addItemType(CONTENT_ITEM, R.layout.item_option)
            addItemType(TITLE_ITEM, R.layout.item_option_title_item)
        }

        private var onCheckedChangeListener: ((View, Boolean, Int) -> Unit)? = null

        fun setOnCheckedChangeListener(listener: ((View, Boolean, Int) -> Unit)?) {
            onCheckedChangeListener = listener
        }

        override fun convert(holder: BaseViewHolder, item: CellularItem) {
            when (item.itemType) {
                CONTENT_ITEM -> {
                    // The right arrow is shown only for operable rows; the rows built in
                    // setContent never set operable.
                    if (item.operable) {
                        holder.setGone(R.id.tv_right_arrow,false)
                    } else {
                        holder.setGone(R.id.tv_right_arrow,true)
                    }

                    holder.setText(R.id.tv_key, item.name)
                    holder.setText(R.id.tv_value, item.value)
                }
                TITLE_ITEM -> {
                    // Title rows show only the name; their value is always "".
                    holder.setText(R.id.tv_title, item.name)
                }
            }
        }
    }

    companion object {
        /**
         * Display texts for the "dApna" codes 0 to 3.
         */
        const val NONE: String = "NONE"
        const val PAP: String = "PAP"
        const val CHAP: String = "CHAP"
        const val PAP_CHAP: String = "PAP/CHAP"
        /**
         * Used both to register layouts in the adapter and as CellularItem.itemType, so the two
         * values must stay distinct.
         */
        const val CONTENT_ITEM: Int = 0
        const val TITLE_ITEM: Int = 1
    }
}
