/*
 * Extensions that run a Retrofit call synchronously on the calling thread, unwrap the server's
 * HttpResult envelope, and turn HTTP failures and error codes into exceptions.
 */
package com.dordatia.operator.ext

import com.dordatia.operator.httpclient.result.HttpResult
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.NoLoginException
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.ServerKnownErrorException

import retrofit2.Call
import retrofit2.HttpException

/**
 * Returns data for code 200, or for a null code with status "success". An empty body gives null.
 * Code 1002 throws NoLoginException, and any other code throws ServerKnownErrorException; for
 * example, code 500 inside an HTTP 200 response.
 */
fun <T> Call<HttpResult<T>>.call(): T? {
    val response = execute()
    if (response.isSuccessful) {
        val httpResult = response.body()
        if (httpResult != null) {
            val code = httpResult.code
            if (code == 200) {
                return httpResult.data
            } else if (code == 1002) {
                throw NoLoginException(httpResult.message)
            } else {
                // Without a code, a "success" status still counts as a successful result
                if (httpResult.code == null && httpResult.status == "success") {

                    return httpResult.data
                } else {
                    throw ServerKnownErrorException(httpResult.message)
                }

            }
        }

        return null
    } else {
        throw HttpException(response)
    }
}

/**
 * The body of a successful response is ignored; only the HTTP status decides whether this throws.
 */
fun Call<Void?>.callVoid() {
    val response = execute()
    if (response.isSuccessful) {

    } else {
        throw HttpException(response)
    }
}
