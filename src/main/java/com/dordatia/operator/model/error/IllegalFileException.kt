package com.dordatia.operator.model.error

/**
 * 文件非法性异常
 */
class IllegalFileException(message: String) : Throwable(message)
