package com.dordatia.operator.util.lin_kit

/**
 * modu 数据接口
 */
interface ModbusDataHandle {

  /**
   * 获取数据类型
   *
   */
  fun getDataTypeByStrContent(strContent: String?): Int?
}
