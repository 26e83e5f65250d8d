/*
 * Handles the frames exchanged with a dongle gateway, on top of BaseHardwareDataHandle. Incoming
 * byte chunks go through splicingData, which keeps partial data in incompleteData and cuts out
 * frames that start with 0x50 and span getDataLength plus 4 bytes, handing each whole frame to the
 * callback. Replies are then judged either as transparent packets by a status byte, or as JSON
 * text read through its "r", "v", "getMb" and "setMb" fields. In the other direction, LinKit
 * request packets become DGTransparentPacket bytes, and dongle replies are rewritten into 0x50
 * 0x40 frames; WifiGatewayFragment.MOD_SF picks between Modbus ASCII and RTU in both directions.
 * The buffer carries over between calls, so the chunks of one stream must reach the same instance
 * in order.
 */
package com.dordatia.operator.util.lin_kit

import com.dordatia.operator.common.Crc16Until
import com.dordatia.operator.mvp.dongle_gateway.main.DGTransparentPacket
import com.dordatia.operator.smart_link.utils.ConvertUtils
import com.dordatia.operator.ui.fragment.ble.WifiGatewayFragment
import com.dordatia.operator.util.InverterUpgrade
import com.dordatia.operator.util.LinKitProtocol
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol
import org.json.JSONObject

class DongleGwDataHandleDelegate : BaseHardwareDataHandle(), DongleGwDataHandle {

  // 不完整的数据 将会进入拼接流程
  private var incompleteData = byteArrayOf()

  /**
   * 拼接数据
   * 大体拼接思路：数据没有长度，那就一个个拼，直到拼成有用数据为止
   *
   * @param data 单次的数据
   * @param isSplicing 是否为拼接数据，默认为false
   * @param callback 拼接后的完整数据
   */
  override fun splicingData(data: ByteArray?, callback: (byteArray: ByteArray) -> Unit, isSplicing: Boolean) {
    if (data == null) return
    data?.let {
      val haveUsefulPackage = haveUsefulPackage(data)
      val dataLength = getDataLength(data)

      // A frame is getDataLength plus 4 bytes. An exact, valid chunk is delivered as it is and
      // also clears the buffer, so any leftovers from earlier chunks are dropped once a whole
      // frame arrives.
      if (data.size == dataLength + 4 && haveUsefulPackage) {
        incompleteData = byteArrayOf()
        callback.invoke(data)
      } else {
        if (haveUsefulPackage) {
          // 数据够，数据有用
          val useDataByteArray = ByteArray(dataLength + 4)
          // Example: if getDataLength reports 6 and 14 bytes arrive, the first 10 go out as one
          // frame. The last 4 are passed back in and, not being a valid frame, are appended to
          // incompleteData to wait for the next chunk.
          val agoDataByteArray = ByteArray(data.size - dataLength - 4)
          System.arraycopy(data, 0, useDataByteArray, 0, useDataByteArray.size)
          System.arraycopy(data, useDataByteArray.size, agoDataByteArray, 0, agoDataByteArray.size)
          splicingData(useDataByteArray, callback)
          splicingData(agoDataByteArray, callback)
        } else if (!isSplicing) {
          // 不拼截则尝试拼接数据
          incompleteData = LinKitProtocol.byteMerger(incompleteData, data)
          // The retry passes isSplicing true so that a buffer that is still too short waits
          // instead of being appended to itself again. Once the buffer grows past one frame, the
          // split path delivers the frame, which clears the buffer, and the tail then starts it
          // anew.
          splicingData(incompleteData, callback, true)
        }
      }
    }
  }

  /**
   * 数据是否够 而且有用
   */
  private fun haveUsefulPackage(data: ByteArray?): Boolean {
    // Needs at least 6 bytes, a first byte of 0x50, and at least the getDataLength plus 4 bytes
    // the header claims. Longer data still passes, which is what lets splicingData split it.
    return data != null && data.size >= 6 && data[0].toUByte() == 0x50.toUByte() && data.size >= getDataLength(data) + 4
  }

  /**
   * 是否发送命令成功，校验读取或者写入返回数据
   */
  override fun isSuccess(byteArray: ByteArray?): Boolean {
    //判断是透传数据还是MQTT数据
    val getDataType = getDataType(byteArray = byteArray)
    // When getDataType reports 0x30 or 0x41, the status is the byte at index 4, where 0 means
    // success. Anything else is read as JSON text and judged by its "r" field.
    return if (getDataType == 0x30.toByte() || getDataType == 0x41.toByte()) {
      //透传报文
      byteArray?.get(4) == 0.toByte()
    } else {
      //MQTT报文
      isSuccessByStrDataContent(getStrDataContent(byteArray))
    }
  }

  override fun isSuccessByDataContent(dataContent: ByteArray?): Boolean {
    val dataContentStr = runCatching { dataContent?.let { String(it) } }.getOrNull()

    return isSuccessByStrDataContent(dataContentStr)
  }

  override fun isSuccessByStrDataContent(strDataContent: String?): Boolean {
    if (strDataContent == null) return false
    // Unparsable JSON or a missing "r" field becomes null, so only an explicit r of 0 counts as
    // success.
    val ret = runCatching { JSONObject(strDataContent).getInt("r") }.getOrNull()
    return ret != null && ret == 0
  }

  override fun isTransparentPacket(byteArray: ByteArray?): Boolean {
    return byteArray?.let {
      it.size >= 6 && it[0].toUByte() == 0x50.toUByte() && it[1].toUByte() == 0x30.toUByte()
    } ?: false
  }

  override fun getTransparentContent(byteArray: ByteArray?): ByteArray? {
    return if (isTransparentPacket(byteArray))
      // Skips the first 5 content bytes, and gives null when the content has 5 bytes or fewer, so
      // an empty payload is never returned.
      getDataContent(byteArray)?.takeIf { it.size > 5 }?.let { it.copyOfRange(5, it.size) }
    else null
  }

  /**
   * modbus ascii转有效内容
   */
  override fun modbusContentRtu2Ascii(byteArray: ByteArray?): String? {
    // MOD_SF 0 selects Modbus ASCII: the hex text gets a leading colon, two LRC characters
    // computed over that text, and a CRLF ending. Any other value returns the payload bytes
    // decoded as UTF-8 text.
    if (WifiGatewayFragment.MOD_SF == 0) {
      //ASCII 数据拼接
      val dataStr = ConvertUtils.bytes2HexString(getTransparentContent(byteArray)) ?: return null
      val dataLength = dataStr.substring(0, dataStr.length)
      val lrcData = ModbusProtocol.getLrcData(dataLength)
      val lrcArray = InverterUpgrade.int2CharacterList(lrcData.toInt(), 1)
      return ":" + dataStr + "${lrcArray[0]}" + "${lrcArray[1]}" + "\r\n"
    } else {
      return String(getTransparentContent(byteArray) ?: byteArrayOf())
    }
  }

  /**
   * 构造LinKIt所需要的返回
   * 因为LinKit所有东西都是通过字符串的形式传递，所以需要将数据转换成Ascii的字符串的形式
   */
  override fun forgeryLinKITReturnData(byteArray: ByteArray?): ByteArray? {
    val str = modbusContentRtu2Ascii(byteArray) ?: return null
    val strByteArray = str.toByteArray()
    // Frame layout: 0x50 0x40, a big-endian two-byte length, the text, then two zero bytes. For a
    // 17-byte text the array has 23 bytes, and bytes 2 and 3 are 00 11.
    val returnByteArray = ByteArray(6 + strByteArray.size)
    returnByteArray[0] = 0x50
    returnByteArray[1] = 0x40
    returnByteArray[2] = (strByteArray.size.and(0xFF00).shr(8)).toByte()
    returnByteArray[3] = strByteArray.size.and(0xFF).toByte()
    strByteArray.copyInto(returnByteArray, 4, 0, strByteArray.size)
    returnByteArray[returnByteArray.size - 2] = 0
    returnByteArray[returnByteArray.size - 1] = 0
    return returnByteArray
  }

  /**
   * 获取透传指令
   */
  override fun linKITPacket2DGPacket(byteArray: ByteArray?, modbusId: Byte): ByteArray? {
    byteArray ?: return null
    if (byteArray.size <= 11) return null
    // MOD_SF 0 means the packet carries Modbus ASCII text that must become an RTU frame. Otherwise
    // the payload is already RTU, and only the 4 header bytes and the 2 closing bytes are
    // stripped.
    return if (WifiGatewayFragment.MOD_SF == 0) {
      //ASCII 数据拼接
      val data = byteArray.copyOfRange(5, byteArray.size - 6)
      val dataArray = ConvertUtils.hex2ByteArray(String(data))
      // The first decoded byte, the Modbus unit address, is replaced with modbusId before the CRC
      // is computed, so the CRC covers the new address.
      dataArray[0] = modbusId
      val crc = Crc16Until.getCrc3(byteArray = dataArray)
      val newByteArray = ByteArray(dataArray.size + 2)
      dataArray.copyInto(newByteArray, 0)
      // The CRC is appended low byte first, in the order Modbus RTU frames carry it.
      newByteArray[newByteArray.size - 2] = crc.and(0xFF).toByte()
      newByteArray[newByteArray.size - 1] = crc.and(0xFF00).shr(8).toByte()

      DGTransparentPacket(newByteArray).getByteArray()
    } else {
      //RTU 数据转发
      DGTransparentPacket(byteArray.copyOfRange(4, byteArray.size - 2)).getByteArray()
    }
  }

  /**
   * 获取通过Dongle发送的命令地址
   */
  override fun getSendCmdAddress(byteArray: ByteArray?): Int? {
    val strDataContent = getStrDataContent(byteArray)
    return if (strDataContent == null) null
    else {
      // The JSON names the register start in the "s" field of either a "getMb" or a "setMb"
      // object. Any other shape, or a parse error, gives null.
      runCatching {
        val strJson = JSONObject(strDataContent)
        if (strJson.has("getMb"))
          strJson.getJSONObject("getMb").getInt("s")
        else if (strJson.has("setMb"))
          strJson.getJSONObject("setMb").getInt("s")
        else null
      }.getOrNull()
    }
  }

  /**
   * 重写父类的方法
   */
  override fun getDataContent(retData: ByteArray?): ByteArray? {
    if (retData == null) {
      return null
    }
    val dataLength = getDataLength(retData)
    return if (retData.size >= dataLength + 4) {
      // This drops the last two bytes of the declared frame: with getDataLength 10 the frame has
      // 14 bytes, and indices 4 to 11 are returned.
      retData.copyOfRange(4, dataLength + 2)
    } else {
      null
    }
  }

  /**
   * 获取带有数值数据的字符串内容
   *
   * @return 16进制字符串
   */
  override fun getResultHexValueByStrDataContent(strDataContent: String?): String? {
    if (strDataContent == null) return null
    return runCatching { JSONObject(strDataContent).getString("v") }.getOrNull()
  }

  override fun getDataContentByRtuModbus(retData: ByteArray?): ByteArray? {
    //rtu 读取读取寄存器返回的值
    //01 04 04 00 00 00 00 D8 B6   2:2+参数长度*2
    //01 04 02 00 00 B9 8A   2:2+参数长度*2
    return if (retData?.size?.let { it > 4 } == true) {
      // Drops the unit address and function code in front and the 2 CRC bytes behind, so 01 04 02
      // 00 00 B9 8A yields 02 00 00: the byte count followed by the register data.
      retData.copyOfRange(2, retData.size - 2)
    } else {
      null
    }

  }
}
