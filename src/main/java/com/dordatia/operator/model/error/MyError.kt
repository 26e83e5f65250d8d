package com.dordatia.operator.model.error

/**
 * @param t       需要携带到的对象
 * @param errorMsg 错误提示信息
 * @param throwable 错误产生的异常
 * @介绍: 统一处理错误
 */
data class MyError<T>(
    val errorMsg: String,
    var t: T? = null,
    var throwable: Throwable? = null
)
