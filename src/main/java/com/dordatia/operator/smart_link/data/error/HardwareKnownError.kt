package com.dordatia.operator.smart_link.data.error

/**
 * 已知的硬件错误，附带结果码
 */
class HardwareKnownError(val resultCode:Int) : Throwable()
