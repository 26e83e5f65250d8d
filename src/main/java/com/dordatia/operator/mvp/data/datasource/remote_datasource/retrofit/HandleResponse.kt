/*
 * Unwraps a Retrofit response holding an HttpResult envelope. An HTTP failure throws
 * HttpException. Code 200 yields the data, 1002 throws NoLoginException, and any other code throws
 * ServerKnownErrorException carrying the server message.
 */
package com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit

import com.dordatia.operator.httpclient.result.HttpResult
import retrofit2.HttpException
import retrofit2.Response

class HandleResponse : IHandleResponse {
    override fun <T> handle(response: Response<HttpResult<T>>): T? {
        if (!response.isSuccessful) throw HttpException(response)
        val result = response.body()
        return if (result != null) {
            when (result.code) {
                200 -> result.data
                1002 -> {
                    throw NoLoginException(result.message)
                }
                else -> {
                    throw ServerKnownErrorException(result.message)
                }
            }
        } else {
            // An empty body is not treated as an error, so callers must handle a null result.
            null
        }
    }
}
