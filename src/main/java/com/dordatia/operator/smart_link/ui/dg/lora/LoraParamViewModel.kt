/*
 * Holds the LoRa radio settings of the connected gateway and turns them into option rows for a
 * settings screen. getList must run first: it builds loraParam from the gateway info, and until
 * then every setter that writes into loraParam does nothing, because it reaches it through safe
 * calls. The quick-setup selections (country, band, channel, rate) are stored as keys, and
 * choosing a channel or rate writes the matching freq, sf and bw straight into loraParam. save
 * validates loraParam, sends it as JSON through LinkRepository and reports success from the
 * reply's "r" field; modbusIsInit reports how far a pending module task has progressed.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.Utils
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.smart_link.ui.dg.lora.LoraParamSettingActivity.LoRaPaParamItem
import com.dordatia.operator.smart_link.ui.dg.model.LoraParamQuickSetupModel
import com.dordatia.operator.smart_link.ui.dg.model.SetLoraId
import com.dordatia.operator.smart_link.ui.dg.model.SetLoraParam
import com.dordatia.operator.smart_link.ui.dg.model.SetLoraParas
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoraParamViewModel : BaseViewModel() {

    /**
     * Stays null until getList finds gateway info; each getList call rebuilds it from that info
     * and discards any unsaved edits.
     */
    var loraParam: SetLoraParam? = null
        private set

    /**
     * Row is sf minus 6 and column is bw, so sf=8, bw=6 reads row 2, index 6, giving 1562. An sf
     * below 6 gives a negative index, and getOrNull turns that, or any index out of range, into
     * null.
     */
    private fun getCurrentBps(): Int? {
        val sf = loraParam?.setLoraParas?.sf ?: return null
        val bw = loraParam?.setLoraParas?.bw ?: return null
        return sf6Bw0.getOrNull(sf - 6)?.getOrNull(bw)
    }

    /**
     * Parsed once from the constant configJson on first access; it supplies the country, band and
     * default lists used by quick setup and save.
     */
    val config: LoraParamQuickSetupModel? by lazy {
        Gson().fromJson(configJson, LoraParamQuickSetupModel::class.java)
    }

    fun getRateList(): List<Int> {
        return bpsList
    }

    // 选中速率时反查 sf 和 bw
    var currentSelectRate: Int? = null
        set(value) {
            // The table is scanned row by row and the first cell equal to the rate wins. Some
            // rates appear in several rows, so 1562 gives sf=6, bw=3 (row 0) rather than sf=8,
            // bw=6. Other rates in bpsList give: 878 → sf=9, bw=6; 3125 → sf=8, bw=7; 5468 → sf=7,
            // bw=7.
            value?.let { r ->
                run loop@{
                    sf6Bw0.forEachIndexed { index, ints ->
                        ints.forEachIndexed { index2, i ->
                            if (i == r) {
                                loraParam?.setLoraParas?.sf = index + 6
                                loraParam?.setLoraParas?.bw = index2
                                // Leaves the run block after the first match, so later duplicate
                                // cells cannot overwrite sf and bw.
                                return@loop
                            }
                        }
                    }
                }
            }
            // The rate is stored even when it is null or absent from the table; in those cases sf
            // and bw keep their old values.
            field = value
        }

    //当前选中的国家 key
    private var currentSelectCountry: String? = null

    fun setCurrentSelectCountry(country: String?) {
        currentSelectCountry = country
    }

    fun getCurrentSelectCountry() = currentSelectCountry

    //当前选中的频段 key
    private var currentSelectBand: String? = null

    fun setCurrentSelectBand(band: String?) {
        currentSelectBand = band
    }

    fun getCurrentSelectBand() = currentSelectBand

    //当前选中的信道 key
    private var currentSelectChannel: String? = null

    /**
     * The channel key is an index into the selected band's MHz list, so a band must be selected
     * first. For example, band "2" with channel "0" takes 433.05 and stores 433050000 in freq. A
     * non-numeric key, an unknown band or an index out of range leaves freq unchanged, but the key
     * is still stored below.
     */
    fun setCurrentSelectChannel(channel: String?) {
        channel?.toIntOrNull()?.let { c ->
            currentSelectBand?.let { select ->
                config?.band?.find { b -> b?.key == select }
            }?.freq?.getOrNull(c)?.let { f ->
                loraParam?.setLoraParas?.freq = (f * 1000000).toInt()
            }
        }
        currentSelectChannel = channel
    }

    fun getCurrentSelectChannel() = currentSelectChannel

    //清空下快速设置选中列表
    fun clearQuickSetupList() {
        // Resetting the rate through its setter with null clears only the stored key; the sf and
        // bw already written to loraParam stay as they are.
        currentSelectCountry = null
        currentSelectBand = null
        currentSelectChannel = null
        currentSelectRate = null
    }

    /**
     * 获取页面所有配置
     */
    suspend fun getList(): LiveData<ArrayList<LoRaPaParamItem>> = flow {
        // If no gateway info is available, the list stays empty and is emitted as is.
        val userList = arrayListOf<LoRaPaParamItem>()

        DgInfo.getGwInfo(true)?.let { gwInfo ->
            loraParam = SetLoraParam(
                SetLoraParas(
                    gwInfo.lrif?.bw,
                    gwInfo.lrif?.cr,
                    gwInfo.lrif?.freq,
                    gwInfo.lrif?.pre,
                    gwInfo.lrif?.pwr,
                    gwInfo.lrif?.sf
                ),
                SetLoraId(
                    gwInfo.lrif?.lcId,
                    gwInfo.lrif?.lnId
                )
            )

            // First section: a header row, then the lcId row (always shown, with an empty value if
            // lcId is null). The lnId row is added only when lnId is present.
            val config = arrayListOf<OptionItem<String>>()
            config.add(
                OptionItem(
                    "LORA_ID_SETTING",
                    Utils.getApp().getString(R.string.lora_local_set),
                    "",
                    0,
                    operable = false
                )
            )
            config.add(
                OptionItem(
                    "lcId",
                    Utils.getApp().getString(R.string.lora_lcId),
                    loraParam?.setLoraId?.lcId?.toString() ?: "",
                    1,
                    operable = true
                )
            )
            loraParam?.setLoraId?.lnId?.let { lnId ->
                config.add(
                    OptionItem(
                        "lnId",
                        Utils.getApp().getString(R.string.lora_lnId),
                        lnId.toString(),
                        1,
                        operable = true
                    )
                )
            }
            userList.add(
                LoRaPaParamItem(
                    "LORA_ID",
                    config
                )
            )

            // Second section reuses getProfessionalList, so it shows the values just loaded into
            // loraParam.
            userList.add(
                LoRaPaParamItem(
                    "LORA_PARAM",
                    getProfessionalList()
                )
            )
        }

        // Errors are passed to postError instead of being emitted. The work runs on the IO
        // dispatcher and is exposed as LiveData.
        emit(userList)
    }.catch { postError(it) }.flowOn(Dispatchers.IO).asLiveData()

    fun getProfessionalList(): List<OptionItem<String>> {
        val origin = arrayListOf<OptionItem<String>>()
        origin.add(
            OptionItem<String>(
                "EXPERT_MODE",
                Utils.getApp().getString(R.string.lora_parameters),
                "",
                3,
                operable = true
            )
        )
        // freq is stored in Hz and shown in MHz with two decimals, for example 433050000 → "433.05
        // MHz". A missing value leaves only " MHz".
        origin.add(
            OptionItem<String>(
                "freq",
                Utils.getApp().getString(R.string.lora_freque),
                "${loraParam?.setLoraParas?.freq?.let { f -> String.format("%.2f", f / 1000000.0) } ?: ""} MHz",
                1,
                operable = true
            )
        )
        // The rate is not stored anywhere; it is looked up from the current sf and bw on each
        // build.
        origin.add(
            OptionItem<String>(
                "RATE",
                Utils.getApp().getString(R.string.air_interface_rate),
                "${getCurrentBps()?.toString() ?: ""} bps",
                1,
                operable = true
            )
        )

        origin.add(
            OptionItem<String>(
                "pwr",
                Utils.getApp().getString(R.string.lora_pwr),
                "${loraParam?.setLoraParas?.pwr ?: ""} dBm",
                1,
                operable = true
            )
        )
        origin.add(
            OptionItem<String>(
                "cr",
                Utils.getApp().getString(R.string.lora_cr),
                loraParam?.setLoraParas?.cr?.toString() ?: "",
                1,
                operable = true
            )
        )
        origin.add(
            OptionItem<String>(
                "pre",
                Utils.getApp().getString(R.string.lora_pre),
                loraParam?.setLoraParas?.pre?.toString() ?: "",
                1,
                operable = true
            )
        )
        return origin
    }

    fun getQuickSetupList(): List<OptionItem<String>> {
        val origin = arrayListOf<OptionItem<String>>()
        origin.add(
            OptionItem<String>(
                "QUICK_SETUP",
                Utils.getApp().getString(R.string.lora_parameters),
                "",
                2,
                operable = true
            )
        )
        // Shows the Chinese or the English country name depending on StaticCache.isChinese(); an
        // unknown or unselected key gives an empty value.
        val country = currentSelectCountry?.let { select ->
            config?.country?.find { c -> c?.key == select }
        }
        origin.add(
            OptionItem<String>(
                "COUNTRY",
                Utils.getApp().getString(R.string.siteEdit_country),
                if (StaticCache.isChinese()) {
                    country?.nameCN ?: ""
                } else {
                    country?.name ?: ""
                },
                1,
                operable = true
            )
        )
        // Building this list has side effects: with no country selected, the band and channel
        // selections are cleared here, and the band row gets a null value instead of an empty
        // string.
        val bandName = if (currentSelectCountry == null) {
            currentSelectBand = null
            currentSelectChannel = null
            null
        } else {
            currentSelectBand?.let { select ->
                config?.band?.find { b -> b?.key == select }
            }?.name ?: ""
        }
        origin.add(
            OptionItem<String>(
                "BAND",
                Utils.getApp().getString(R.string.lora_freque_band),
                bandName,
                1,
                operable = true
            )
        )
        // The channel value is the channel label plus the 1-based index and the MHz value, for
        // example index 0 of EU433 gives "…1(433.05 MHz)". No channel selected gives "", and a
        // band or index that cannot be resolved also gives "".
        origin.add(
            OptionItem<String>(
                "CHANNEL",
                Utils.getApp().getString(R.string.lora_channel),
                currentSelectChannel?.toIntOrNull().let { c ->
                    when {
                        c == null -> ""
                        // With no country selected this clears band and channel again and yields
                        // null, the same as the band row above.
                        currentSelectCountry == null -> {
                            currentSelectBand = null
                            currentSelectChannel = null
                            null
                        }
                        else -> currentSelectBand?.let { select ->
                            config?.band?.find { b -> b?.key == select }
                        }?.freq?.getOrNull(c)
                            ?.let { f ->
                                Utils.getApp()
                                    .getString(R.string.lora_channel) + (c + 1) + "(${
                                    String.format(
                                        "%.2f",
                                        f
                                    )
                                } MHz)"
                            } ?: ""
                    }
                },
                1,
                operable = true
            )
        )

        origin.add(
            OptionItem<String>(
                "RATE",
                Utils.getApp().getString(R.string.air_interface_rate),
                "${getCurrentBps() ?: ""} bps",
                1,
                operable = true
            )
        )
        return origin
    }

    /**
     * 点击快速设置中国家，展示国家列表
     */
    suspend fun showCountryListDialog() : LiveData<List<OptionItem<String>>?> = flow {
        // Entries missing a key or a name for the current language are dropped. The row that
        // matches the current country key is marked checked. If config is null, null is emitted.
        val countryList = config?.country?.mapNotNull { c ->
            val key = c?.key
            val obj = if (StaticCache.isChinese()) c?.nameCN else c?.name
            if (key != null && obj != null) {
                OptionItem<String>(key, obj, key, 0, isChecked = key == currentSelectCountry)
            } else {
                null
            }

        }
        emit(countryList)
    }.catch { postError(it) }.flowOn(Dispatchers.IO).asLiveData()

    /**
     * 点击快速设置中的频段，展示可选频段列表
     */
    suspend fun showBandListDialog() : LiveData<ArrayList<OptionItem<String>>?> = flow<ArrayList<OptionItem<String>>?> {
        // Emits null when no country is selected, so the band picker cannot open before a country
        // is chosen.
        val country = currentSelectCountry?.let { key ->
            config?.country?.find { c -> c?.key == key }
        }
        if (country == null) {
            emit(null)
        } else {
            val bandList = arrayListOf<OptionItem<String>>()
            // Bands follow the order of the country's fbList and are looked up by key in
            // config.band. China ("1","2") gives CN470-510 then EU433, and Saudi gives only EU433.
            country.fbList?.forEach {  key ->
                config?.band?.forEach {b ->
                    if (b != null && b.key == key) {
                        b.key?.let { k ->
                            b.name?.let { n ->
                                bandList.add(OptionItem<String>(k, n, k, 0, isChecked = currentSelectBand == k))
                            }
                        }
                    }
                }
            }
            emit(bandList)
        }
    }.catch { postError(it) }.flowOn(Dispatchers.IO).asLiveData()

    /**
     * 点击快速设置中的信道，展示可选信道列表
     */
    suspend fun showChannelListDialog() : LiveData<List<OptionItem<String>>?> = flow {
        // Each option's key and value are the channel's 0-based index as a string, which is the
        // form setCurrentSelectChannel parses. With no band selected, null is emitted.
        val band = currentSelectBand?.let { key ->
           config?.band?.find { c -> c?.key == key }
        }
        val channelList = band?.freq?.mapIndexedNotNull { i, f ->
            f?.let {
                OptionItem<String>(
                    i.toString(),
                    "${Utils.getApp().getString(R.string.lora_channel)}${i + 1}(${String.format("%.2f", it)} MHz)",
                    i.toString(),
                    0,
                    isChecked = currentSelectChannel == i.toString()
                )
            }
        }
        emit(channelList)
    }.catch { postError(it) }.flowOn(Dispatchers.IO).asLiveData()

    /**
     * 保存
     */
    suspend fun save(type: Int?) = flow<Boolean?> {
        // Type 2 fills cr, pre and pwr from the config defaults (1, 8 and 22 in configJson); bw
        // and sf still come from the rate selection.
        if (type == 2) {
            loraParam?.setLoraParas?.cr = config?.cr
            loraParam?.setLoraParas?.pre = config?.pre
            loraParam?.setLoraParas?.pwr = config?.pwr
        }

        // 基础确认下，配置内容合法性
        var verifyFlag = !(loraParam?.setLoraParas?.bw == null
                || loraParam?.setLoraParas?.cr == null
                || loraParam?.setLoraParas?.pre == null
                || loraParam?.setLoraParas?.pwr == null
                || loraParam?.setLoraParas?.freq == null
                || loraParam?.setLoraParas?.sf == null)
        // 是否需要直接判断 lnId
        val pendingCheckLnId = if (DgInfo.dgName.startsWith("LN-")) {
            // An lnId is required only when the device name starts with "LN-"; other devices pass
            // this check without one.
            loraParam?.setLoraId?.lnId != null
        } else {
            true
        }

        // lcId is required for every device; if any check fails, null is emitted and nothing is
        // sent.
        if (verifyFlag && pendingCheckLnId && loraParam?.setLoraId?.lcId != null) {
            // loraParam is sent as UTF-8 JSON with command 34. An exception, or a missing
            // repository, leaves response null, so the result becomes false below.
            val response = runCatching {
                LinkRepository.getRepository()?.run {
                    val bytes = Gson().toJson(loraParam)
                    send(34, bytes.toByteArray())
                }
            }.getOrNull()

            // Success means the reply parses as a JSON object whose "r" is 0; a reply that cannot
            // be parsed counts as failure. The emitted value is therefore true, false, or null
            // when validation failed.
            val success = response != null && response.runCatching {
                JsonParser().parse(
                    String(
                        response,
                        Charsets.UTF_8
                    )
                ).asJsonObject.get("r").asInt == 0
            }.getOrDefault(false)

            emit(success)
        } else {
            emit(null)
        }
    }.catch { postError(it) }.flowOn(Dispatchers.IO).asLiveData()

    /**
     * 查询当前模组设置任务状态
     */
    suspend fun modbusIsInit() = flow<Int?> {
        // Emits 30000 minus rt while that is positive, for example rt=12000 gives 18000. Otherwise
        // it emits 0 if a config table can be read and null if not. Missing gateway info makes rt
        // null and goes straight to the config table check.
        emit(DgInfo.getGwInfo(true)?.rt.let { rt ->
            val leftTime = rt?.let { 30000 - it }
            if (leftTime != null && leftTime > 0) {
                leftTime
            } else {
                if (DgInfo.getConfigTable(true) != null) {
                    0
                } else {
                    null
                }
            }
        })
    }.catch { postError(it) }.flowOn(Dispatchers.IO).asLiveData()

    companion object {

        // Countries point to bands through the keys in fbList, and band freq values are in MHz.
        // The top-level pwr, cr and pre values are the defaults that save applies for type 2.
        const val configJson = "{" +
                "\"country\":[" +
                "{\"key\":\"1\",\"name\":\"China\",\"nameCN\":\"中国\",\"fbList\":[\"1\",\"2\"]}," +
                "{\"key\":\"2\",\"name\":\"Saudi\",\"nameCN\":\"沙特\",\"fbList\":[\"2\"]}" +
                "]," +
                "\"band\":[" +
                "{\"key\":\"1\",\"name\":\"CN470-510\",\"freq\":[470,471.2,472.4,473.6,474.8,476,477.2,478.4,479.6,480.8,482,483.2,484.4,485.6,486.8,488,489.2,490.4,491.6,492.8,494,495.2,496.4,497.6,498.8,500,501.2,502.4,503.6,504.8,506,507.2,508.4,509.6]}," +
                "{\"key\":\"2\",\"name\":\"EU433\",\"freq\":[433.05,433.25,433.45,433.65,433.85,434.05,434.25,434.45,434.65]}" +
                "]," +
                "\"sf\":[" +
                "{\"name\":\"fast\",\"nameCN\":\"快速\",\"value\":8}," +
                "{\"name\":\"stable\",\"nameCN\":\"稳定\",\"value\":9}" +
                "]," +
                "\"pwr\":22," +
                "\"cr\":1," +
                "\"bw\":6," +
                "\"pre\":8" +
                "}"

        //sf 和 bw 分几档可选，取决于lora带宽
        val sf6Bw0 = arrayOf(
            intArrayOf(585, 780, 1170, 1562, 2340, 3120, 4688, 9380, 18750, 37500),
            intArrayOf(341, 455, 682, 910, 1365, 1820, 2734, 5468, 10937, 21875),
            intArrayOf(195, 260, 390, 520, 780, 1040, 1562, 3125, 6250, 12500),
            intArrayOf(109, 146, 219, 292, 438, 585, 878, 1757, 3515, 7031),
            intArrayOf(60, 81, 121, 162, 243, 325, 488, 976, 1953, 3906),
            intArrayOf(52, 69, 104, 139, 209, 279, 419, 839, 1678, 3356),
            intArrayOf(18, 24, 36, 49, 73, 97, 146, 293, 585, 1171)
        )

        //可选的空口速率 (bps)
        val bpsList = arrayListOf<Int>(878, 1562, 3125, 5468, 10937)
    }
}
