/*
 * Parses LinKit frames, which span LinKitProtocol.getLength plus 6 bytes, on top of
 * BaseHardwareDataHandle. splicingData buffers and splits incoming chunks and hands each whole
 * frame to the callback. For a read reply, cacheRegisterData takes the frame's text from
 * getStrDataContent and pulls the hex data from character 7 on, using the byte count held in
 * characters 5 and 6. It then fills every RegisterBean in the protocol's register map whose
 * address falls inside the reply. getSendCmdAddress reads a request's register address from
 * characters 5 to 8 of its content text.
 */
package com.dordatia.operator.util.lin_kit

import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.util.LinKitProtocol

class LinKitDataHandleDelegate : BaseHardwareDataHandle(), LinKitDataHandle {

  // 不完整的数据 将会进入拼接流程
  private var incompleteData = byteArrayOf()

  /**
   * 对于不确定的数据进行拼接，从而获得完整数据
   * @param data 硬件数据
   * @param isSplicing 是否为拼接数据
   */
  override fun splicingData(data: ByteArray?, callback: (byteArray: ByteArray) -> Unit, isSplicing: Boolean) {
    if (data == null) return
    // MQ数据可能出现一波有两个包的数据的时候，需要拆包发送
    data?.let {
      val haveUsefulPackage = LinKitProtocol.haveUsefulPackage(it)
      val dataLength = LinKitProtocol.getLength(it)
      // Splitting happens only for data strictly longer than one frame with a non-negative length.
      // The pieces go back in with isSplicing false, so a short tail lands in incompleteData.
      if (it.size == dataLength + 6 && haveUsefulPackage) {
        incompleteData = byteArrayOf()
        callback.invoke(it)
      } else {
        if (haveUsefulPackage && dataLength >= 0 && it.size > dataLength + 6) {
          // 数据够，数据有用
          val useDataByteArray = ByteArray(dataLength + 6)
          val agoDataByteArray = ByteArray(it.size - dataLength - 6)
          System.arraycopy(it, 0, useDataByteArray, 0, useDataByteArray.size)
          System.arraycopy(it, useDataByteArray.size, agoDataByteArray, 0, agoDataByteArray.size)
          splicingData(useDataByteArray, callback, false)
          splicingData(agoDataByteArray, callback, false)
        } else if (!isSplicing) {
          // 不拼截则尝试拼接数据
          incompleteData = LinKitProtocol.byteMerger(incompleteData, data)
          splicingData(incompleteData, callback, true)
        }
      }
    }
  }

  /**
   * 获取通过LinKit发送的命令地址
   */
  override fun getSendCmdAddress(byteArray: ByteArray?): Int? {
    val dataContent = getDataContent(byteArray)
    dataContent ?: return null
    dataContent.let {
      val convertHexStr1 = String(it)
      //取出地址 5 6 7 8
      return if (convertHexStr1.length >= 9)
        // The address is the four characters at indices 5 to 8, read as hex. Text that is shorter
        // or not hex gives null.
        convertHexStr1.substring(5, 9).toIntOrNull(16)
      else null
    }
  }

  /**
   * 重写父类的方法
   */
  override fun getDataContent(retData: ByteArray?): ByteArray? {
    if (retData == null) return null
    val dataLength = getDataLength(retData)
    // Requires at least one byte beyond the header plus the length, and returns exactly
    // getDataLength bytes starting at index 4.
    return if (retData.size > dataLength + 4) {
      retData.copyOfRange(4, dataLength + 4)
    } else {
      null
    }
  }

  /**
   * 通过字符串获取数据内容所在的位置
   */
  override fun getResultHexValueByStrDataContent(strDataContent: String?): String? {
    var returnStr: String? = null
    if (strDataContent != null) {
      // The data hex starts at character 7 and takes two characters per byte: a count of 06 in
      // characters 5 and 6 gives an end of 19, so 12 characters are taken. Shorter text of 9 or
      // more characters falls back to everything from character 7 except the last two.
      val end = 7 + getDataLength(strDataContent) * 2
      if (strDataContent.length >= end) {
        returnStr = strDataContent.substring(7, end)
      } else {
        if (strDataContent.length >= 9) {
          // 使用第4个到第4个+datalength长度的数据
          returnStr = strDataContent.substring(7, strDataContent.length - 2)
        }
      }
    }
    return returnStr
  }

  private fun getDataLength(str: String?): Int {
    // Needs at least 7 characters. Missing or non-hex digits give 0, and in cacheRegisterData a
    // count of 0 yields no addresses.
    return if (str?.length ?: 0 > 6) {
      (str?.substring(5..6)?.toIntOrNull(16) ?: 0)
    } else {
      0
    }
  }

  /**
   * 缓存寄存器数据
   */
  override fun cacheRegisterData(protocolNumber: String, address: Int, data: ByteArray?) {

    val registerData = ProtocolRepository.getRegisterMap(protocolNumber)
    val strDataContent = getStrDataContent(data)
    // 读取的数据本来就是两个字节一个数值
    // 数据总长度 如:[50 29 00 06 01 04 20 03 85 04 B0 24 D1]
    // 处理逻辑 0x0003 0x8504  0xB024 三个数值（存在一位的可能，比如0x0085 最后也是2个字节[0085]）

    val strResultData = getResultHexValueByStrDataContent(strDataContent)
    if (strResultData != null) {
      val hexValueLength = getDataLength(strDataContent)
      // Each register takes two data bytes, so address 100 with a count of 6 covers addresses 100
      // to 102.
      val endAddress = hexValueLength / 2 + address - 1
      for (nowAddress in address..endAddress) {
        registerData[nowAddress]?.let { registerBean ->
          // 每次切寄存器数据
          val nowRegisterDataLength = registerBean.size!! * 2
          // The offset comes from the address, at four hex characters per address.
          val beginIndex = (nowAddress - address) * 4
          // A bean's size is turned into hex characters at two per unit, so at address 101 a size
          // of 2 takes characters 4 to 8. A bean whose slice would run past the data is left
          // unchanged.
          val endIndex = nowRegisterDataLength + beginIndex

          if (endIndex <= strResultData.length) {
            val hexRegisterValue = strResultData.substring(beginIndex, endIndex)
            // 这里填充数据
            setValue2RegisterBeanByHexValue(hexRegisterValue, registerBean)
          }
        }
      }
    }
  }
}
