/*
 * Builds the settings tree for the HTTPS server screen and saves changes made there. getList reads
 * the enable flag, URL, upload interval, user and password from FgInfo by key, puts them as child
 * nodes under one switch node, and emits that list once. save passes command strings to
 * FgInfo.mSet and emits the result of commitSave. Both run on Dispatchers.IO and send failures to
 * postError instead of emitting a value, and each call returns a new LiveData.
 */
package com.dordatia.operator.smart_link.ui.fg.more.https

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.dordatia.operator.R
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.smart_link.ui.fg.FgInfo
import com.dordatia.operator.smart_link.ui.fg.more.https.FgHttpsActivity.SecondNode
import com.dordatia.operator.smart_link.ui.fg.more.https.FgHttpsActivity.SwitchOptionNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FgHttpsViewModel : BaseViewModel() {

    suspend fun getList(): LiveData<List<SwitchOptionNode<String>>> = flow {
        val isEnable = FgInfo.getOtherInfoByKey(Boolean::class, "suns0.enabled") ?: false
        val url = FgInfo.getOtherInfoByKey(String::class, "suns0.url") ?: ""
        // The stored value is divided by 60 with integer division, so "300" shows as "5" and "90"
        // as "1"; a missing or non-numeric value gives an empty string.
        val interval = FgInfo.getOtherInfoByKey(
            String::class,
            "suns0.uinterval"
        )?.toIntOrNull()?.let { (it / 60).toString() }
            ?: ""
        val user = FgInfo.getOtherInfoByKey(String::class, "suns0.user") ?: ""
        val password = FgInfo.getOtherInfoByKey(String::class, "suns0.passwd") ?: ""
        val list = mutableListOf<BaseNode>(
            SecondNode(null, "URL", "URL", url, true),
            SecondNode(
                null,
                "UPLOAD_INTERVAL",
                Utils.getApp().getString(R.string.fg_gw_interval),
                interval,
                true
            ),
            SecondNode(null, "USER", Utils.getApp().getString(R.string.common_User), user, true),
            SecondNode(
                null,
                "PASSWORD",
                Utils.getApp().getString(R.string.common_password),
                password,
                true
            )
        )
        val root =
            SwitchOptionNode<String>(
                list,
                "HTTPS_ENABLE",
                Utils.getApp().getString(R.string.gfmore_http_server),
                Utils.getApp().getString(R.string.gfmore_http_server),
                null
            ).apply {
                // The switch node starts expanded only when the stored enable flag is true; a
                // missing flag counts as false.
                isExpanded = isEnable
            }

        emit(listOf(root))

    }.catch {
        postError(it)
    }.flowOn(Dispatchers.IO).asLiveData()

    fun save(cmdList: ArrayList<String>): LiveData<Boolean> =
        flow {
            // The list is spread into mSet's vararg parameter, and the single emitted value is
            // what commitSave(true) returns.
            val fgCmd = FgInfo.mSet(*cmdList.toTypedArray())
            emit(
                fgCmd.commitSave(true)
            )
        }.catch {
            postError(it)
        }.flowOn(Dispatchers.IO).asLiveData()

}
