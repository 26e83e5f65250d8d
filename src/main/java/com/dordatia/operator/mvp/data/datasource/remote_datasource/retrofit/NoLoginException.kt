package com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit

/**
 * 没有登录异常
 */
class NoLoginException(msg: String?) : Throwable(msg)
