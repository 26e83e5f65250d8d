/*
 * Shows a pull-to-refresh list of gateway network details. On create and on each swipe, the
 * activity fetches gateway info on the IO dispatcher and hands it to setContent on the main
 * thread. setContent builds a basic section from the fields the subclass names in getBasicInfoList
 * and an "others" section from the fields listed in otherInfo, read from the otif object. Both
 * sections read fields by reflection and turn raw codes into display text through getShowValue.
 * The activity is its own main-dispatcher coroutine scope, which onDestroy cancels so a late fetch
 * does not reach the views.
 */
package com.dordatia.operator.smart_link.ui.dg.network

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.smart_link.ui.dg.model.DgGwInfo
import com.dordatia.operator.smart_link.ui.item.OptionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses only supply the basic-info keys; list building, fetching and formatting are shared
 * here.
 */
abstract class NetworkInfoActivity : KeepScreenOnActivity(), CoroutineScope by MainScope() {
    /**
     * Each pair maps a field name declared on the otif object to a label resource, and list order
     * is display order. The d- and e-prefixed keys share labels, so two rows can show the same
     * label. Keys whose field is missing or is neither String nor Number produce no row.
     */
    private val otherInfo = listOf(
        "dApnn" to R.string.dg_current_apn_name,
        "dApnu" to R.string.dg_current_apn_username,
        "dApnp" to R.string.dg_current_apn_password,
        "dApna" to R.string.dg_dapna,
        "dReF" to R.string.dg_dref,
        "dPsF" to R.string.dg_dpsf,
        "dIpF" to R.string.dg_dipf,
        "dSmF" to R.string.dg_dsmf,
        "dAtF" to R.string.dg_datf,
        "dMac" to R.string.dg_dmac,
        "dGAp" to R.string.dg_dgap,
        "dCApT" to R.string.dg_dcapt,
        "dCh" to R.string.dg_dch,
        "dCsq" to R.string.dg_dcsq,
        "dScy" to R.string.dg_dscy,
        "dGIp" to R.string.dg_dgip,
        "dIp" to R.string.dg_dip,
        "dMask" to R.string.dg_dmask,
        "dGw" to R.string.dg_dgw,
        "dDns1" to R.string.dg_dns1,
        "dDns2" to R.string.dg_dns2,
        "dDns3" to R.string.dg_dns3,
        "eGIp" to R.string.dg_dgip,
        "eIp" to R.string.dg_dip,
        "eMask" to R.string.dg_dmask,
        "eMac" to R.string.dg_dmac,
        "eGw" to R.string.dg_dgw,
        "eDns1" to R.string.dg_dns1,
        "eDns2" to R.string.dg_dns2,
        "eDns3" to R.string.dg_dns3
    )

    /**
     * One adapter instance is bound in onCreate and refilled as a whole by each setContent call.
     */
    private val cellularListAdapter = CellularListAdapter()

    /**
     * In each pair, first must be a field name declared on the gateway info class. second is the
     * label, either a string resource id (Int) or literal text; any other type gives an empty
     * label.
     */
    abstract fun getBasicInfoList(): List<Pair<String, Any>>

    /**
     * Known keys map codes to localized text or add units, and keys not listed return the value
     * unchanged. For enumerated keys an unknown code gives an empty string: "css" with "5" gives
     * the registered_roaming text, while "9" gives "".
     */
    @SuppressLint("SetTextI18n")
    fun getShowValue(key: String, value: String): String {
        return when (key) {
            "rssi" -> "$value dBm"
            "ber" -> {
                // The comparison is lexicographic, not numeric: "3" is kept, "8" becomes empty,
                // and "10" is kept because it sorts between "0" and "7".
                if (value in "0".."7") value else ""
            }
            "css", "pses", "psgs" -> {
                when (value) {
                    "0" -> {
                        getString(R.string.not_registered)
                    }
                    "1" -> {
                        getString(R.string.registered)
                    }
                    "2" -> {
                        getString(R.string.registering)
                    }
                    "3" -> {
                        getString(R.string.registration_denied)
                    }
                    "4" -> {
                        getString(R.string.mainscan_unknow)
                    }
                    "5" -> {
                        getString(R.string.registered_roaming)
                    }
                    else -> {
                        ""
                    }
                }
            }
            "cus" -> {
                when (value) {
                    "0" -> {
                        getString(R.string.dgset_string_init)
                    }
                    "1" -> {
                        getString(R.string.lcd_turn_on)
                    }
                    "2" -> {
                        getString(R.string.cellular_registering_status)
                    }
                    "3" -> {
                        getString(R.string.cellular_opening_data_status)
                    }
                    "4" -> {
                        getString(R.string.cellular_ready_status)
                    }
                    else -> {
                        ""
                    }
                }
            }
            "dCsq" -> {
                "$value dBm"
            }
            "dScy" -> {
                when (value) {
                    "0" -> {
                        "OPEN"
                    }
                    "1" -> {
                        "WEP"
                    }
                    "2" -> {
                        "WPA_PSK"
                    }
                    "3" -> {
                        "WPA2_PSK"
                    }
                    "4" -> {
                        "WPA_WPA2_PSK"
                    }
                    "5" -> {
                        "WPA2_ENTERPRISE"
                    }
                    "6" -> {
                        "WPA3_PSK"
                    }
                    "7" -> {
                        "WPA2_WPA3_PSK"
                    }
                    else -> {
                        ""
                    }
                }
            }
            "dGAp" -> {
                when (value) {
                    "0" -> {
                        getString(R.string.dgmain_disconnect)
                    }
                    "1" -> {
                        getString(R.string.dgmain_connected)
                    }
                    else -> {
                        ""
                    }
                }
            }
            "dGIp", "eGIp" -> {
                when (value) {
                    "0" -> {
                        getString(R.string.dg_not_obtained)
                    }
                    "1" -> {
                        getString(R.string.dg_acquired)
                    }
                    else -> {
                        ""
                    }
                }
            }
            "simt" -> {
                when (value) {
                    "0" -> {
                        getString(R.string.sim_not_detected)
                    }
                    "1" -> {
                        getString(R.string.soft_sim)
                    }
                    "2" -> {
                        getString(R.string.external_sim)
                    }
                    else -> {
                        ""
                    }
                }
            }
            "dApna" -> {
                when (value) {
                    "0" -> {
                        NONE
                    }
                    "1" -> {
                        PAP
                    }
                    "2" -> {
                        CHAP
                    }
                    "3" -> {
                        PAP_CHAP
                    }
                    else -> {
                        ""
                    }
                }
            }
            "dCApT" -> {
                // The value is taken as seconds and scaled to milliseconds; the Long literal keeps
                // the product out of Int range. For example, "3725" becomes 3725000 ms, shown as 1
                // hour, 2 minutes and 5 seconds. Non-integer text gives an empty string.
                value.toIntOrNull()?.let {
                    millis2FitTimeSpan(it * 1000L, 4) ?: ""
                } ?: ""
            }
            "cusd" -> {
                value.toIntOrNull()?.let {
                    millis2FitTimeSpan(it * 1000L, 4) ?: ""
                } ?: ""
            }
            "rt" -> {
                value.toIntOrNull()?.let {
                    // rt is formatted as milliseconds with no scaling, unlike dCApT and cusd.
                    millis2FitTimeSpan(it.toLong(), 4) ?: ""
                } ?: ""
            }
            else -> value
        }
    }

    /**
     * The span is split greedily into days, hours, minutes and seconds, and only units with a
     * non-zero count are appended. precision sets how many of those units, counted from days, are
     * considered, capped at 4. Any remainder below the smallest considered unit is dropped.
     * Returns null when precision is zero or negative.
     */
    private fun millis2FitTimeSpan(millis: Long, precision: Int): String? {
        if (precision <= 0) return null
        val precision1 = precision.coerceAtMost(4)
        val units = arrayOf(
            getString(R.string.common_unit_days),
            getString(R.string.common_string_hour),
            getString(R.string.common_unit_minute),
            getString(R.string.common_seconds)
        )
        // Zero is shown as "0" with the smallest considered unit, which is seconds at precision 4.
        if (millis == 0L) return "0" + units[precision1 - 1]
        val sb = StringBuilder()
        var millis1 = millis
        // A negative span gets a leading minus and is then formatted by its magnitude.
        if (millis1 < 0) {
            sb.append("-")
            millis1 = -millis1
        }
        val unitLen = intArrayOf(86400000, 3600000, 60000, 1000)
        // Example at precision 4: 90061000 ms gives 1 day, leaving 3661000, then 1 hour, leaving
        // 61000, then 1 minute, leaving 1000, then 1 second. A non-zero value under 1000 ms
        // appends nothing and returns an empty string.
        for (i in 0 until precision1) {
            if (millis1 >= unitLen[i]) {
                val mode = millis1 / unitLen[i]
                millis1 -= mode * unitLen[i]
                sb.append(mode).append(units[i])
            }
        }
        return sb.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smartlink_with_title_list)
        // The status layout observes this activity's lifecycle, so it follows the activity's start
        // and stop.
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        // The adapter and its empty view are set before the first fetch, so a null or empty result
        // shows the empty layout.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = cellularListAdapter
        cellularListAdapter.setEmptyView(R.layout.empty_list)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            getGwInfoAndRefresh()
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        getGwInfoAndRefresh()
    }

    /**
     * The scope is cancelled before super so that an in-flight fetch skips its UI update.
     */
    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button closes the screen, and the event is still passed to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The spinner is shown first, then the blocking fetch runs on IO. Results go to the views only
     * through the main dispatcher.
     */
    private fun getGwInfoAndRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        launch(Dispatchers.IO) {
            val gwInfo = DgInfo.getGwInfo(true)
            // If the scope was cancelled during the fetch, for example by onDestroy, the views are
            // not touched.
            if (isActive) {
                withContext(Dispatchers.Main) {
                    setContent(gwInfo)
                }
            }
        }
    }

    /**
     * The layout is picked by itemType, and both type codes must match those used when building
     * items in setContent.
     */
    class CellularListAdapter :
        BaseMultiItemQuickAdapter<OptionItem<String>, BaseViewHolder>() {
        var onCheckedChangeListener: ((View, Boolean, Int) -> Unit)? = null

        init {
            addItemType(CONTENT_ITEM, R.layout.item_option)
            addItemType(TITLE_ITEM, R.layout.item_option_title_item)
        }

        override fun convert(holder: BaseViewHolder, item: OptionItem<String>) {
            when (item.itemType) {
                CONTENT_ITEM -> {
                    // The right arrow shows only for operable rows. Items built here pass no
                    // operable value.
                    if (item.operable) {
                        holder.setGone(R.id.tv_right_arrow, false)
                    } else {
                        holder.setGone(R.id.tv_right_arrow, true)
                    }
                    holder.setText(R.id.tv_key, item.name)
                    holder.setText(R.id.tv_value, item.value)
                }
                TITLE_ITEM -> {
                    holder.setText(R.id.tv_title, item.name)
                }
            }
        }
    }

    /**
     * A null gwInfo yields an empty list, so the empty view appears. The spinner is stopped in
     * every case.
     */
    @SuppressLint("SetTextI18n")
    internal fun setContent(gwInfo: DgGwInfo?) {
        // 数据处理
        val items = mutableListOf<OptionItem<String>>()
        if (gwInfo != null) {
            val basicInfos = mutableListOf<OptionItem<String>>()
            getBasicInfoList().forEach {
                // return@forEach skips only the current pair, dropping keys for which
                // getCellularItem returned null.
                basicInfos.add(getCellularItem(it, gwInfo) ?: return@forEach)
            }
            if (basicInfos.isNotEmpty()) {
                items.add(
                    OptionItem(
                        "t1",
                        getString(R.string.siteInvset_limited),
                        "",
                        TITLE_ITEM
                    )
                )
                items.addAll(basicInfos)
            }
            val otherInfos = mutableListOf<OptionItem<String>>()
            // With no otif object, the "others" section is omitted entirely.
            gwInfo.otif?.let { config ->
                otherInfo.forEach {
                    otherInfos.add(getCellularItem(it, config) ?: return@forEach)
                }
                if (otherInfos.isNotEmpty()) {
                    // The "others" title is added only when the basic section already added rows.
                    // If there are no basic rows, the other rows appear without a header.
                    if (items.isNotEmpty()) {
                        items.add(
                            OptionItem(
                                "t2",
                                getString(R.string.lcd_others),
                                "",
                                TITLE_ITEM
                            )
                        )
                    }
                    items.addAll(otherInfos)
                }
            }
        }
        // setList replaces the whole list, so a refresh never leaves stale rows.
        cellularListAdapter.setList(items)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * 通过反射读取 [config] 中名为 pair.first 的字段并生成列表项；
     * pair.second 为显示名称（字符串资源 id 或文本）
     */
    private fun <T : Any> getCellularItem(
        pair: Pair<String, Any>,
        config: T?
    ): OptionItem<String>? {
        // The field is looked up on the runtime class with getDeclaredField, so inherited fields
        // are not found. Any exception from the lookup or the read becomes null through
        // runCatching, and the row is dropped.
        if (config == null) return null
        val keyName = pair.second
        val field = kotlin.runCatching {
            val field = config::class.java.getDeclaredField(pair.first)
            field.isAccessible = true
            field.get(config)
        }.getOrNull()

        // String values are formatted directly and Number values via toString, so an Int 3 is
        // handled as "3". Null or any other type returns null and drops the row.
        return when (field) {
            is String -> {
                OptionItem(
                    pair.first,
                    if (keyName is Int) getString(keyName) else if (keyName is String) keyName else "",
                    getShowValue(pair.first, field),
                    CONTENT_ITEM
                )
            }
            is Number -> {
                OptionItem(
                    pair.first,
                    if (keyName is Int) getString(keyName) else if (keyName is String) keyName else "",
                    getShowValue(pair.first, field.toString()),
                    CONTENT_ITEM
                )
            }
            else -> {
                null
            }
        }
    }

    /**
     * The two item-type codes match the addItemType registrations. The four strings are the
     * display names for dApna codes 0 to 3.
     */
    companion object {
        const val CONTENT_ITEM = 0;
        const val TITLE_ITEM = 1;

        const val NONE = "NONE"
        const val PAP = "PAP"
        const val CHAP = "CHAP"
        const val PAP_CHAP = "PAP/CHAP"
    }
}
