/*
 * Declares one data-source operation, starting a heartbeat to a device by MAC; the payload
 * defaults to LinKitProtocol.getKeepAlive().
 */
package com.dordatia.operator.mvp.data.datasource.hardware_datasource

import com.dordatia.operator.mvp.data.datasource.DataSource
import com.dordatia.operator.util.LinKitProtocol

interface LinkitDataSource : DataSource {
    /**
     * 启动心跳
     *
     * @param deviceMac 目标设备的mac地址
     * @param heartbeatData 心跳协议
     */
    fun startHeartbeat(
        deviceMac: String,
        heartbeatData: ByteArray = LinKitProtocol.getKeepAlive()
    )
}
