/*
 * Builds the option lists for a country, band and channel picker from the embedded JSON config,
 * then sends the chosen LoRa parameters to the device. The caller stores each choice in the public
 * current* vars, and each step reads the previous one, so country must be set before the band
 * list, band before the channel list, and all four before save. Each method returns a cold flow
 * run on the IO dispatcher and wrapped as LiveData, so its work starts only once it is observed. A
 * thrown error goes to postError and emits no value.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.dg.model.LoraParamQuickSetupModel
import com.dordatia.operator.smart_link.ui.dg.model.SetLoraParam
import com.dordatia.operator.smart_link.ui.dg.model.SetLoraParas
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@Deprecated(message = "不用跳界面的方式")
class LoraParamQuickSetupViewModel : BaseViewModel() {
    /**
     * Parsed from configJson once, on first use; if parsing yields null, the list methods emit
     * null.
     */
    private val config: LoraParamQuickSetupModel? by lazy { Gson().fromJson(configJson, LoraParamQuickSetupModel::class.java) }

    /**
     * Holds a country key from the config, such as "1", and selects which band keys the band list
     * shows.
     */
    var currentSelectCountry: String? = null //1  2

    var currentSelectBand: String? = null //1  2

    /**
     * Zero-based channel index kept as a string; save parses it back to an Int.
     */
    var currentSelectChannel: String? = null

    /**
     * Spreading-factor value taken from the config's sf entries, such as 8 or 9, and sent as sf by
     * save.
     */
    var currentSelectMode: Int? = null

    companion object {
        const val configJson =
            "{\"country\":[{\"key\":\"1\",\"name\":\"CN\",\"nameCN\":\"中国\",\"fbList\":[\"1\",\"2\"]},{\"key\":\"2\",\"name\":\"SA\",\"nameCN\":\"沙特\",\"fbList\":[\"2\"]}],\"band\":[{\"key\":\"1\",\"name\":\"CN470-510\",\"freq\":[470,471.2,472.4,473.6,474.8,476,477.2,478.4,479.6,480.8,482,483.2,484.4,485.6,486.8,488,489.2,490.4,491.6,492.8,494,495.2,496.4,497.6,498.8,500,501.2,502.4,503.6,504.8,506,507.2,508.4,509.6]},{\"key\":\"2\",\"name\":\"EU433\",\"freq\":[433.05,433.25,433.45,433.65,433.85,434.05,434.25,434.45,434.65]}],\"sf\":[{\"name\":\"fast\",\"nameCN\":\"快速\",\"value\":8},{\"name\":\"stable\",\"nameCN\":\"稳定\",\"value\":9}],\"pwr\":22,\"cr\":1,\"bw\":6,\"pre\":8}"
    }

    //返回国家列表: 
    suspend fun showCountryListDialog(): LiveData<List<OptionItem<String>>?> {
        return flow<List<OptionItem<String>>?> {
            val list = config?.country?.mapNotNull {
                it?.run {
                    // Entries with no key, or with no name in the current language, are dropped
                    // rather than shown.
                    val key = key ?: return@mapNotNull null
                    val title = if (StaticCache.isChinese()) nameCN else name
                    title ?: return@mapNotNull null
                    OptionItem(key, title, null, 0, isChecked = currentSelectCountry == key)
                }
            }
            emit(list)
        }
            .catch {
                postError(it)
            }.flowOn(Dispatchers.IO).asLiveData()

    }

    //返回频段列表:
    suspend fun showBandListDialog(): LiveData<ArrayList<OptionItem<String>>?> {
        return flow<ArrayList<OptionItem<String>>?> {
            // With no country chosen, the observer gets null instead of an empty list.
            val selectCountry = currentSelectCountry ?: run {
                emit(null)
                return@flow
            }
            val country = config?.country?.find { it?.key == selectCountry }

            val list = arrayListOf<OptionItem<String>>().apply {

                // Output order follows the country's fbList. Country "1" gives CN470-510 then
                // EU433, and country "2" gives only EU433.
                country?.fbList?.forEach { value ->
                    config?.band?.forEach {
                        if (it?.key == value) {
                            val key = it.key
                            val name = it.name
                            if (key != null && name != null) {
                                add(OptionItem(key, name, "", 0, isChecked = currentSelectBand == key))
                            }
                        }
                    }
                }

            }
            emit(list)


        }
            .catch {
                postError(it)
            }.flowOn(Dispatchers.IO).asLiveData()

    }

    //返回信道列表
    suspend fun showChannelListDialog(): LiveData<List<OptionItem<String>>?> {
        return flow<List<OptionItem<String>>?> {
            val selectBand = currentSelectBand ?: run {
                emit(null)
                return@flow
            }
            val list = config?.band?.firstOrNull { it?.key == selectBand }
                ?.freq?.mapIndexedNotNull { index, d ->
                    d ?: return@mapIndexedNotNull null
                    // The label counts from 1 but the id counts from 0. The first CN470-510 entry
                    // gets id "0" and text 信道1(470.00 MHz).
                    val text = "信道${index + 1}(${String.format("%.2f", d)} MHz)"
                    OptionItem((index).toString(), text, "", 0, isChecked = currentSelectChannel == index.toString())
                }
            emit(list)
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO).asLiveData()
    }

    suspend fun save(): LiveData<Boolean?> {
        return flow<Boolean?> {
            // A channel string that is not a number becomes null here, so the null check below
            // emits null.
            val channelIndex = currentSelectChannel?.toIntOrNull()
            val country = currentSelectCountry
            val band = currentSelectBand
            val speed = currentSelectMode
            if (country == null || band == null || channelIndex == null || speed == null) {
                emit(null)
                return@flow
            }

            // Looks up the channel's MHz value and converts it to Hz, so 470 becomes 470000000. An
            // index past the end of freq throws, which reaches catch and postError.
            val frequency = config?.band?.firstOrNull { it?.key == band }?.freq?.get(channelIndex)
                ?.let { (it * 1000000).toInt() }

            if (frequency == null) {
                emit(null)
                return@flow
            }


            // If building the request or sending it throws, the save emits false instead of
            // reporting an error.
            val result = runCatching {
                val param = SetLoraParam(
                    SetLoraParas(
                        bw = config?.bw,
                        cr = config?.cr,
                        freq = frequency,
                        pre = config?.pre,
                        pwr = config?.pwr,
                        sf = currentSelectMode
                    ),
                    null
                )
                val ret = LinkRepository.repository?.send(
                    34.toByte(),
                    Gson().toJson(param).toByteArray()
                )

                ret

            }.getOrElse {
                emit(false)
                return@flow
            }

            // If send returns null, nothing is emitted, so observers get no value for
            // this save.
            result?.let {
                // Reads the reply as UTF-8 JSON and takes its "r" field. Only r == 0 counts as
                // success; a missing field or a parse failure gives false.
                val r = runCatching { JsonParser().parse(result.toString(Charsets.UTF_8)).asJsonObject.get("r").asInt }.getOrNull()
                emit(r == 0)
            }
        }
            .catch { postError(it) }
            .flowOn(Dispatchers.IO).asLiveData()
    }
}
