package com.dordatia.operator.httpclient.error

/**
 * Marker class for API error.
 *
 * 当某个异常属于网络请求错误时，该异常所属的类需继承这个类
 */
interface HttpError : MyError
