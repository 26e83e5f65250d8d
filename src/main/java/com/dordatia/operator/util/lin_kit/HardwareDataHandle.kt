package com.dordatia.operator.util.lin_kit

import com.dordatia.operator.bean.protocol.RegisterBean

/**
 * @desc 数据处理接口
 */
interface HardwareDataHandle {

  /**
   * 获取发送的命令地址
   */
  fun getSendCmdAddress(byteArray: ByteArray?): Int?

  /**
   * 获取信息类型
   */
  fun getDataType(byteArray: ByteArray?): Byte

  /**
   * 获取有效内容
   */
  fun getDataContent(retData: ByteArray?): ByteArray?

  /**
   * 直接获取带有数据的字符串内容
   */
  fun getStrDataContent(retData: ByteArray?): String?

  /**
   * 通过字符串获取数据内容所在的位置
   */
  fun getResultHexValueByStrDataContent(strDataContent: String?): String?

  /**
   * 获取数值结果数据的16进制字符串
   */
  fun getResultHexValueByDataContent(dataContent: ByteArray?): String?

  /**
   * 获取数值结果数据的16进制字符串
   */
  fun getResultHexValue(resultData: ByteArray?): String?

  /**
   * 获取数据内容长度
   */
  fun getDataLength(resultData: ByteArray?): Int

  /**
   * 16进制字符串转32位int
   */
  fun hexTo32BInt(hexValue: String?): Int

  /**
   * 16进制字符串转16位int
   */
  fun hexTo16BInt(hexValue: String?): Int

  /**
   * 获取单位字符串
   */
  fun getUnitStr(unit: String?): String?

  /**
   * 判断是否正确端口结果数据类型
   */
  fun isCorrectValue(value: String?, registerBean: RegisterBean): Boolean

  /**
   * 将数据设置到寄存器
   */
  fun setValue2RegisterBean(retData: ByteArray?, registerBean: RegisterBean)

  /**
   * 根据16进值设置到凭存起
   */
  fun setValue2RegisterBeanByHexValue(hexValue: String?, registerBean: RegisterBean)
}
