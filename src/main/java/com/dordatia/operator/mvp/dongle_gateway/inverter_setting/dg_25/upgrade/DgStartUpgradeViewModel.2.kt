package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

/**
 * A 1300-byte file splits into three packets: 512, 512, then 276.
 */
private const val PACKET_SIZE = 512 // 每个数据包有效字节数
