/*
 * Builds the status rows of a gateway screen from the info returned by DgInfo.getGwInfo, and
 * answers two one-off queries as LiveData. showStatus copies each template Item, fills its value
 * from the matching DgGwInfo data, applies special formatting for cloud, baud rate, time, network
 * and inverter keys, and posts the new list. The setInternetPort and set*Status helpers only
 * change the Item copy passed to them. queryUpgradeStatusAsync and modbusIsInit run their flow on
 * the IO dispatcher once their LiveData gets an observer. Clearing the ViewModel disconnects
 * HardwareDataSource.
 */
package com.dordatia.operator.smart_link.ui.dg

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.Utils
import com.dordatia.operator.R
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade.UpgradeQueryResult
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.ui.dg.model.DgGwInfo
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch



class DgMainViewModel : BaseViewModel() {
    internal val _showStatusLiveData = MediatorLiveData<MutableList<DgMainActivity.Item>?>()
    /**
     * Observers get a freshly built list on each showStatus call, or null when DgInfo.getGwInfo
     * returned null, so a null value means no gateway info rather than an empty list.
     */
    val showStatusLiveData: LiveData<MutableList<DgMainActivity.Item>?> = _showStatusLiveData
    fun showStatus(name:String?, showStatusArray: MutableList<DgMainActivity.Item>) {
        // The work runs off the main thread, which is why the result is delivered with postValue;
        // when two posts arrive before the main thread runs, only the latest list is dispatched.
        launch(Dispatchers.IO) {
            val dgGwInfo = DgInfo.getGwInfo(true)
            if (dgGwInfo != null) {
                val copyReturnArray = arrayListOf<DgMainActivity.Item>()

                // Each template item either ends up in copyReturnArray or is skipped by
                // return@forEach, which acts like continue. The posted list therefore keeps the
                // template order, minus the skipped rows.
                showStatusArray.forEach {
                    // This checks the stored DgInfo.dgName, not the name parameter. For such
                    // gateways the cloud, Wi-Fi and internet rows are dropped entirely.
                    if (DgInfo.dgName.startsWith("LN-")){
                        when(it.key){
                            "CLOUD_SERVER"->return@forEach
                            "CLOUD_STATUS"->return@forEach
                            "WIFI_SSID"->return@forEach
                            "INTERNET_PORT"->return@forEach
                            "INTERNET_STATUS"->return@forEach
                        }
                    }

                    // New SpannableString and SpannableStringBuilder objects are built, so the
                    // spans and appends below never touch the caller's template items. The value
                    // is then cleared, so every row starts empty and keeps only its name.
                    val copyReturn = DgMainActivity.Item(it.valueType, it.key, SpannableString(it.name), SpannableStringBuilder(it.value))
                    copyReturn.value.clear()

                    when(copyReturn.key){
                        "CLOUD_SERVER"->{
                            dgGwInfo.mqHost?.let {
                                copyReturn.value.append(it.toString())
                            }
                            dgGwInfo.mqPort?.let {
                                copyReturn.value.append(" ")
                                copyReturn.value.append(it.toString())
                            }
                        }
                        "CLOUD_STATUS"->{
                            // Only mqSta 1 counts as online. Any other value, including null,
                            // gives the red offline wording through valueStringRes, while the
                            // value text itself stays empty.
                            when (dgGwInfo.mqSta){
                                1->{
                                    copyReturn.value.setSpan(ForegroundColorSpan(Color.GREEN), 0, it.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                    copyReturn.valueStringRes=R.string.common_online}
                                else->{
                                    copyReturn.value.setSpan(ForegroundColorSpan(Color.RED), 0, it.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                    copyReturn.valueStringRes=R.string.sitelist_offline}
                            }
                        }
                        "BAUD_RATE"->{
                            // The baud string is assembled from the optional parts in a fixed
                            // order. For example, b=9600, p=0, s=1, a=1 gives "9600 NONE 1(AUTO)".
                            // A parity code outside 0..2 or a null part adds nothing.
                            dgGwInfo.bd?.let {
                                it.b?.let{
                                    copyReturn.value.append(it.toString())
                                }

                                if (it.p!=null){
                                    it.p.let{
                                        when (it){
                                            0->{copyReturn.value.append(" NONE")}
                                            1->{copyReturn.value.append(" ODD")}
                                            2->{copyReturn.value.append(" EVEN")}
                                            else->{}
                                        }
                                    }
                                }

                                it.s?.let{
                                    copyReturn.value.append(" ")
                                    copyReturn.value.append(it.toString())
                                }

                                if (it.a!=null){
                                    it.a.let {
                                        if (it==1) {
                                            copyReturn.value.append("(AUTO)")
                                        }
                                    }
                                }
                            }
                        }
                        "CURRENT_TIME"->{
                            // The time comes from the phone's own clock, in the default locale and
                            // time zone, not from the gateway.
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault())
                            val currentDateAndTime: String = dateFormat.format(Date())
                            copyReturn.value.append(currentDateAndTime)
                        }
                        "WIFI_SSID"->{
                            // When the gateway reports no SSID, the row is left out instead of
                            // being shown empty.
                            dgGwInfo.ssid?.let{
                                copyReturn.value.append(it.toString())
                            } ?: return@forEach
                        }
                        "INTERNET_PORT"->{
                            setInternetPort(dgGwInfo,copyReturn,name)
                        }
                        "INTERNET_STATUS"->{
                            // A non-null nets means netu selects the link type: 1 is Wi-Fi, 2 is
                            // LTE, 4 is Ethernet. Any other netu leaves the row with its template
                            // name and an empty value.
                            if (dgGwInfo.nets!=null){
                                when(dgGwInfo.netu){
                                    1->setWifiStatus(dgGwInfo,copyReturn)
                                    2->set4gStatus(dgGwInfo,copyReturn)
                                    4->setEthStatus(dgGwInfo,copyReturn)
                                }
                            }else{
                                // Without nets, the status falls back to the name prefix. A name
                                // with neither prefix, or a null name, leaves the row with an
                                // empty value.
                                if (name!=null){
                                    if (name.startsWith("CUGW")){
                                        set4gStatus(dgGwInfo,copyReturn)
                                    }else if (name.startsWith("WFGW")){
                                        setWifiStatus(dgGwInfo,copyReturn)
                                    }
                                }
                            }
                        }
                        "INVERTER_ID"->{
                            // Inverter ids are joined with commas and null entries are skipped.
                            // For example, ids 3, null, 5 give "3,5". A null modSta drops the row,
                            // while an empty one keeps it with an empty value.
                            dgGwInfo.modSta?.let{ modSta ->
                                val size = modSta.size
                                for (i in 0 until size){
                                    modSta[i]?.id?.let { id ->
                                        if (copyReturn.value.isNotEmpty()) copyReturn.value.append(",")
                                        copyReturn.value.append(id.toString())

                                    }
                                }
                            } ?: return@forEach
                        }
                        else->{
                            // Other keys are read from the DgGwInfo field of the same name
                            val fieldValue = try {
                                // The key must equal a field name declared on the DgGwInfo class
                                // itself. getDeclaredField does not search superclasses, and a
                                // missing field throws, which is caught and mapped to null.
                                val field = dgGwInfo.javaClass.getDeclaredField(copyReturn.key)
                                field.isAccessible = true
                                field.get(dgGwInfo)
                            } catch (e: Throwable) {
                                null
                            }
                            // Only String and Number values are shown. A null, a missing field or
                            // any other type, such as Boolean, drops the row.
                            fieldValue.let {
                                when (it) {
                                    is String -> {
                                        copyReturn.value.append(it.toString())
                                    }
                                    is Number -> {
                                        copyReturn.value.append(it.toString())
                                    }
                                    else -> return@forEach
                                }
                            }
                        }
                    }

                    copyReturnArray.add(copyReturn)

                }
                // The list is posted even when every row was skipped, so observers can receive an
                // empty list here.
                _showStatusLiveData.postValue(copyReturnArray)
            }else{
                _showStatusLiveData.postValue(null)
            }
        }
    }

    /**
     * Rewrites the value as a green link-type label. It uses the same netu codes and name-prefix
     * fallback as the INTERNET_STATUS row, and leaves the value untouched when no case matches.
     */
    internal fun setInternetPort(dgGwInfo: DgGwInfo, copyReturn: DgMainActivity.Item,name:String?){
        if (dgGwInfo.nets!=null){
            when(dgGwInfo.netu){
                1->{
                    copyReturn.value.clear()
                    copyReturn.value.append("WiFi")
                    copyReturn.value.setSpan(ForegroundColorSpan(Color.GREEN), 0, copyReturn.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                2->{
                    copyReturn.value.clear()
                    copyReturn.value.append("LTE")
                    copyReturn.value.setSpan(ForegroundColorSpan(Color.GREEN), 0, copyReturn.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                4->{
                    copyReturn.value.clear()
                    copyReturn.value.append(Utils.getApp().getString(R.string.fgmain_ethernet))
                    copyReturn.value.setSpan(ForegroundColorSpan(Color.GREEN), 0, copyReturn.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }else{
            if (name!=null){
                if (name.startsWith("CUGW")){
                    copyReturn.value.clear()
                    copyReturn.value.append("LTE")
                    copyReturn.value.setSpan(ForegroundColorSpan(Color.GREEN), 0, copyReturn.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }else if (name.startsWith("WFGW")){
                    copyReturn.value.clear()
                    copyReturn.value.append("WiFi")
                    copyReturn.value.setSpan(ForegroundColorSpan(Color.GREEN), 0, copyReturn.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }
    }

    /**
     * Renames the row to an LTE status label. cus 4 means ready and any other non-null cus means
     * not ready, with the wording set through valueStringRes. A null cus leaves the value and
     * valueStringRes as the copy had them.
     */
    internal fun set4gStatus(dgGwInfo: DgGwInfo, copyReturn: DgMainActivity.Item){
        copyReturn.name = SpannableString("LTE ${Utils.getApp().getString(R.string.fgmain_status)}  :")
        copyReturn.name.setSpan(ForegroundColorSpan(Color.GREEN), 0, copyReturn.name.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        dgGwInfo.cus?.let{
            copyReturn.value.setSpan(ForegroundColorSpan(Color.WHITE), 0, copyReturn.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            when(it){
                4-> {
                    copyReturn.value.setSpan(ForegroundColorSpan(Color.GREEN), 0, copyReturn.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    copyReturn.valueStringRes=R.string.ready
                }
                else-> {
                    copyReturn.value.setSpan(ForegroundColorSpan(Color.RED), 0, copyReturn.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    copyReturn.valueStringRes=R.string.not_ready
                }
            }
        }
    }

    /**
     * Renames the row to a Wi-Fi status label. apSta 1 or 2 counts as connected and any other
     * non-null value as disconnected. A null apSta changes only the name.
     */
    internal fun setWifiStatus(dgGwInfo: DgGwInfo, copyReturn: DgMainActivity.Item){
        copyReturn.name = SpannableString("WiFi ${Utils.getApp().getString(R.string.fgmain_status)}  :")
        copyReturn.name.setSpan(ForegroundColorSpan(Color.GREEN), 0, copyReturn.name.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        dgGwInfo.apSta?.let {
            copyReturn.value.setSpan(ForegroundColorSpan(Color.RED), 0, copyReturn.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            when (it) {
                1,2 -> {
                    copyReturn.value.setSpan(ForegroundColorSpan(Color.GREEN), 0, copyReturn.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    copyReturn.valueStringRes=R.string.dgmain_connected
                }
                else -> {
                    copyReturn.value.setSpan(ForegroundColorSpan(Color.RED), 0, copyReturn.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    copyReturn.valueStringRes=R.string.dgmain_disconnect
                }
            }
        }
    }

    /**
     * Unlike the LTE and Wi-Fi helpers, this one always sets a status: only eLink 1 is connected,
     * and null or any other value reads as disconnected.
     */
    internal fun setEthStatus(dgGwInfo: DgGwInfo, copyReturn: DgMainActivity.Item){
        copyReturn.name = SpannableString("${Utils.getApp().getString(R.string.fgmain_ethernet)} ${Utils.getApp().getString(R.string.fgmain_status)}  :")
        copyReturn.name.setSpan(ForegroundColorSpan(Color.GREEN), 0, copyReturn.name.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        copyReturn.value.setSpan(ForegroundColorSpan(Color.RED), 0, copyReturn.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        when (dgGwInfo.eLink) {
            1 -> {
                copyReturn.value.setSpan(ForegroundColorSpan(Color.GREEN), 0, copyReturn.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                copyReturn.valueStringRes=R.string.dgmain_connected }
            else -> {
                copyReturn.value.setSpan(ForegroundColorSpan(Color.RED), 0, copyReturn.value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                copyReturn.valueStringRes=R.string.dgmain_disconnect }
        }
    }

    /**
     * Sends the query through LinkRepository as UTF-8 JSON under the command byte 'B' and parses
     * the reply with Gson into UpgradeQueryResult. The emitted Boolean tells whether an upgrade is
     * running.
     */
    suspend fun queryUpgradeStatusAsync(): LiveData<Boolean> {
        return flow {
            var res :UpgradeQueryResult? = null
            try {
                res = LinkRepository.getRepository()?.let { repository ->
                    val queryJson = "{\"opt\":0}"
                    val mByteData = queryJson.toByteArray(charset = Charsets.UTF_8)
                    repository.send('B'.toByte(), mByteData)?.let { result ->
                        val json = String(result,Charsets.UTF_8)
                        val gson: Gson = Gson()
                        gson.fromJson(json, UpgradeQueryResult::class.java)
                    }
                }

            } catch (th: Throwable) {
                // A failed query is treated as no upgrade in progress
            }
            // Emits true only when isExec is true, source is 1 and step is in 0..3. For example,
            // step 4 or a null step gives false. A missing repository, a null reply or a parse
            // failure leaves res null and also gives false.
            emit (res?.isExec==true&&res.source==1&&(res.step?.let{it in 0..3}?:false))
        } .catch {
            postError(it)
        } .flowOn(Dispatchers.IO) .asLiveData()
    }
    /**
     * Emits one value derived from rt, or falls back to whether DgInfo.getConfigTable returns
     * something.
     */
    suspend fun modbusIsInit(): LiveData<Int?> {
        return flow {
            val dgGwInfo = DgInfo.getGwInfo(true)
            var isInit: Int?
            if (dgGwInfo!=null){
                if (dgGwInfo.rt!=null){
                    // When rt is below 30000, the difference is emitted; for example, rt 12000
                    // gives 18000. Otherwise the result is 0 if a config table is available, and
                    // null if not, the same rule used when rt or the gateway info is null.
                    isInit =  if (30000-dgGwInfo.rt>0)
                        30000-dgGwInfo.rt
                    else {
                        if (DgInfo.getConfigTable(true)!=null) 0 else null
                    }
                }else{
                    isInit = if (DgInfo.getConfigTable(true)!=null) 0 else null
                }
            }else{
                isInit = if (DgInfo.getConfigTable(true)!=null) 0 else null
            }
            emit (isInit)
        } .catch {
            postError(it)
        } .flowOn(Dispatchers.IO) .asLiveData()
    }

    /**
     * Runs when the owner of this ViewModel is finished for good, so the hardware connection is
     * closed together with the screen's ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        HardwareDataSource.disconnect()
    }
}
