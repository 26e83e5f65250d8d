package com.dordatia.operator.smart_link.data.error

/**
 * 硬件命令返回执行失败
 */
class CommandFailedThrowable(message: String) : Throwable(message)
