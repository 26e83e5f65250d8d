package com.dordatia.operator.httpclient.error

/**
 * 表示这个请求虽然抛出了异常，但不是网络请求的错误
 */
data class UnknownError(var errorMessage: Int, var throwable: Throwable?) : MyError
