/*
 * Turns the gateway's config table into data for the Modbus ID scan screen. getList expands each
 * configured ID range into list items, with a status read from the gateway info. intoInv finds the
 * config entry whose range covers a chosen ID and installs a matching inverter repository and
 * protocol number in shared singletons, which later reads through InvRepository.repository rely
 * on. scanModbusId probes one ID for a device name, and queryUpgradeStatusAsync asks the link
 * repository whether an upgrade is running. The flow-based methods run on Dispatchers.IO, pass
 * failures to postError and deliver their result as LiveData.
 */
package com.dordatia.operator.smart_link.ui.dg.modbus

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.blankj.utilcode.util.Utils
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.base.BaseViewModel
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.smart_link.data.model.ProtocolInfo
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.DgLinkInvAsciiRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.DgLinkInvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.dg.DgInfo
import com.dordatia.operator.smart_link.ui.fg.model.ConfigInfoItem
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade.UpgradeQueryResult
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Modbus ID 扫描：按配置表列出可用 ID，并逐 ID 试读寄存器识别设备。
 */
class DgModbusScanViewModel : BaseViewModel() {
    suspend fun intoInv(modbusId: Int): LiveData<ConfigInfoItem?> {
        return flow {
            val list = DgInfo.getConfigTable()
            list?.firstOrNull { infoItem ->
                infoItem?.idL?.any { idItem ->
                    val startId = idItem?.s ?: return@any false
                    val endId = idItem.e ?: return@any false
                    startId <= modbusId && modbusId <= endId
                } == true
            }.apply {
                // Gateways with modSf == 1 get the ASCII repository and protocol number -1
                // whatever entry matched. Others get the matched entry's pId, or -1 when no range
                // covers the ID.
                val isDgAscii = DgInfo.dgGwInfo?.modSf == 1
                if (isDgAscii) {
                    ProtocolManager.currentProtocolNumber = -1L
                    InvRepository.repository = DgLinkInvAsciiRepository()
                } else {
                    InvRepository.repository = DgLinkInvRepository()
                    ProtocolManager.currentProtocolNumber = this?.pId?.toLong() ?: -1L
                }
                // The ID is set only after the new repository is assigned, so it lands on that
                // instance. The emitted item may be null when no entry matched.
                InvRepository.repository?.modbusId = modbusId
                emit(this)
            }
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }

    suspend fun getList(): LiveData<List<DgModbusScanActivity.ModbusIdItem>> {
        return flow {
            val modbusIdOptList = mutableListOf<DgModbusScanActivity.ModbusIdItem>()
            val list = DgInfo.getConfigTable()
            list?.forEach { info ->
                info?.idL?.forEach { idInfo ->
                    val startId = idInfo?.s ?: return@forEach
                    val endId = idInfo.e ?: return@forEach
                    // The range includes both ends, so s=3, e=5 gives IDs 3, 4 and 5. If s > e it
                    // yields no IDs, and overlapping ranges add the same ID more than once.
                    for (modbusId in startId..endId) {
                        val dgGwInfo = DgInfo.dgGwInfo
                        var status = 0
                        if (dgGwInfo != null) {
                            // Status defaults to 0. When nMSta is present it replaces the modSta
                            // value, and an ID not found in nMSta resets it to 0.
                            status = dgGwInfo.modSta?.firstOrNull { it?.id == modbusId }?.sta ?: 0
                            dgGwInfo.nMSta?.let { status = getStaByNMSta(it, modbusId) ?: 0 }
                        }
                        modbusIdOptList.add(
                            DgModbusScanActivity.ModbusIdItem(
                                modbusId,
                                Utils.getApp().getString(R.string.not_scanned),
                                status,
                                null,
                                0
                            )
                        )
                    }
                }
            }
            // Sorting by ID merges the items of all ranges into one ascending list.
            emit(modbusIdOptList.sortedBy { it.modbusId })
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }

    /**
     * NMSta 由每 4 个十六进制字符组成一段：前 2 位为 Modbus ID，后 2 位为状态。
     */
    private fun getStaByNMSta(nMSta: String, modbusId: Int): Int? {
        // Strings whose length is not a multiple of 4 are skipped and give null. For example,
        // "0A01" matches ID 10 and returns status 1, and a status that is not valid hex returns 0.
        if (nMSta.length % 4 == 0) {
            for (i in 0 until nMSta.length step 4) {
                if (i + 3 in nMSta.indices) {
                    val segment = nMSta.substring(i..i + 3)
                    if (segment.substring(0..1).toIntOrNull(16) == modbusId) {
                        return segment.substring(2..3).toIntOrNull(16) ?: 0
                    }
                }
            }
        }
        return null
    }

    /**
     * 扫描指定 Modbus ID 并返回设备名称
     */
    suspend fun scanModbusId(id: Int): String? {
        val list = DgInfo.getConfigTable()
        val info = list?.firstOrNull { infoItem ->
            infoItem?.idL?.any { idItem ->
                val startId = idItem?.s ?: return@any false
                val endId = idItem.e ?: return@any false
                startId <= id && id <= endId
            } == true
        } ?: return null

        // Entries with this type return the protocol name from ProtocolRepository without reading
        // the device. They return "UNKNOWN" when no name is found.
        if (info.type == 0x9999) {
            return info.pId?.toString()?.let { ProtocolRepository.takeProtocol(it)?.protocolName } ?: "UNKNOWN"
        }

        fun RegisterBean?.isModel():Boolean {
            return this?.fieldTagName?.contains(".Model") == true
        }

        var template: RegisterBean? = null

        val protocolInfo: ProtocolInfo? =
            ProtocolRepository.takeProtocolContentByClass(info.pId.toString(), ProtocolInfo::class.java)

        protocolInfo?.list?.let { list ->
          if (info.pId?.toLong() == 20034325L) {
                template = list.firstNotNullOfOrNull {
                    if (it?.groupType == 1) {
                        it.templateList?.firstOrNull { it?.fieldTag == 0x2 }
                    } else null
                }

                if (template == null) {
                    template = list.firstNotNullOfOrNull {
                        if (it?.groupType == 1) return@firstNotNullOfOrNull null
                        it?.templateList?.firstOrNull { it?.fieldTag == 0x2 } ?: it?.groupTemplateList?.firstNotNullOfOrNull {
                            it?.keys?.firstOrNull { it?.fieldTag == 0x2 }
                        }
                    }
                }
            } else {
              template = list.firstNotNullOfOrNull {
                  if (it?.groupType == 1) {
                      it.templateList?.firstOrNull { register -> register.isModel() }
                  } else null
              }

              if (template == null) {
                  template = list.firstNotNullOfOrNull {
                      if (it?.groupType == 1) return@firstNotNullOfOrNull null
                      it?.templateList?.firstOrNull { register -> register.isModel() } ?: it?.groupTemplateList?.firstNotNullOfOrNull {
                          it?.keys?.firstOrNull { register -> register.isModel() }
                      }
                  }
              }
            }
        }

        // A fresh repository is built here, so probing an ID leaves the shared
        // InvRepository.repository and its modbusId untouched.
        val repository: InvRepository =
            if (DgInfo.dgGwInfo?.modSf == 1) DgLinkInvAsciiRepository() else DgLinkInvRepository()
        val element = template
        // With no template, one register is read at the first biz entry's f/a address. Any
        // non-null reply gives "UNKNOWN", while a failure or a null reply gives null. With a
        // template, the register value is returned, or null if the read throws.
        return if (element == null) {
            protocolInfo?.config?.biz?.getOrNull(0)?.let {
                if (it.f == null || it.a == null) return@let null
                // 能读到寄存器说明设备存在，但型号未知
                runCatching<String?> {
                    repository.readRegister(
                        it.f!!,
                        it.a!!, 1, modbusId = id
                    )
                }.getOrNull()?.let { "UNKNOWN" }
            }
        }
        else runCatching { repository.readRegister(element, modbusId = id)?.value }.getOrNull()
    }

    /**
     * 异步查询和匹配升级状态
     * @return Boolean 升级状态：true-正在由 App 发起的升级（步骤 0..3），false-未升级或不满足条件
     */
    suspend fun queryUpgradeStatusAsync(): LiveData<Boolean?> {
        return flow {
            // A missing link repository, a send failure or a JSON parse error all give null, which
            // counts as not upgrading.
            val upgradeResult: UpgradeQueryResult? =
                runCatching {
                    LinkRepository.repository?.let {
                        // The request is command 0x42 with the JSON body {"opt":0}. A null reply
                        // skips String decoding and passes null to Gson.
                        val data = it.send(
                            0x42.toByte(),
                            "{\"opt\":0}".toByteArray(),
                        )?.let { String(it) }
                        val mUpgradeInfo =
                            Gson().fromJson(data, UpgradeQueryResult::class.java)
                        return@let mUpgradeInfo
                    }
                }.getOrNull()

            // The result is true only when isExec is set, source is 1 and step lies in 0..3
            // inclusive.
            val isUpgrading = upgradeResult?.isExec == true &&
                    (upgradeResult.source == 1) &&
                    upgradeResult.step in 0..3

            // The cast widens the value to Boolean? so it matches the declared LiveData type.
            emit(isUpgrading as Boolean?)
        }.catch { postError(it) }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }


}
