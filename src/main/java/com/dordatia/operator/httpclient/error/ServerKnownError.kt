package com.dordatia.operator.httpclient.error

/**
 * 服务器返回的请求是成功的，是已知的错误
 */
class ServerKnownError(var errorMessage: String, var throwable: Throwable?) : HttpError
