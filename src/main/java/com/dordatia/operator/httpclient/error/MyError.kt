package com.dordatia.operator.httpclient.error

/**
 * Marker class for errors.
 *
 * 在该项目内的 class 若继承 MyError，则说明该 class 代表一个异常
 */
interface MyError
