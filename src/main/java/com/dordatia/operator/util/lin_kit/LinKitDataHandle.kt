package com.dordatia.operator.util.lin_kit

/**
 * linkit 数据解析接口
 */
interface LinKitDataHandle : HardwareDataHandle {

  /**
   * 缓存寄存器数据
   */
  fun cacheRegisterData(protocolNumber: String, address: Int, data: ByteArray?)

  /**
   * 对于不确定的数据进行拼接，从而获得完整数据
   * @param data 硬件数据
   * @param isSplicing 是否为拼接数据
   */
  fun splicingData(data: ByteArray?, callback: (byteArray: ByteArray) -> Unit, isSplicing: Boolean = false)
}
