/*
 * Reads a data type as hex from characters 3 and 4, or null when shorter or not hex.
 */
package com.dordatia.operator.util.lin_kit

class ModbusDataHandleDelegate : ModbusDataHandle {

  /**
   * 获取数据类型
   *
   */
  override fun getDataTypeByStrContent(strContent: String?): Int? {
    return if (strContent?.length ?: -1 >= 5) {
      strContent?.substring(3..4)?.toIntOrNull(16)
    } else {
      null
    }
  }
}
