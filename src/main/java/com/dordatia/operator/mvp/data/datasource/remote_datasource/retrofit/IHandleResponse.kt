/*
 * Contract for turning an HttpResult-wrapped Retrofit response into its payload, or null.
 */
package com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit

import com.dordatia.operator.httpclient.result.HttpResult
import retrofit2.Response

interface IHandleResponse {
    fun <T> handle(response: Response<HttpResult<T>>): T?
}
