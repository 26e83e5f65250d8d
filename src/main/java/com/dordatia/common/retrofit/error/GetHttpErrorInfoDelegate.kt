/*
 * Turns a throwable from a network call into an HttpError by testing its type. Server-known
 * exceptions keep their own text. HTTP 401 and 403 and login exceptions become NotLoggedIn. Parse
 * failures and all other HTTP codes become GeneralError with a string resource, and connection
 * failures become NetError. A NetworkOnMainThreadException is not mapped: it is thrown again.
 */
package com.dordatia.common.retrofit.error

import android.net.ParseException
import android.os.NetworkOnMainThreadException
import com.dordatia.common.R
import com.dordatia.common.retrofit.NoLoginException
import com.dordatia.common.retrofit.ServerKnownErrorException
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import retrofit2.HttpException

class GetHttpErrorInfoDelegate : GetHttpErrorInfo {

    override fun getHttpErrorInfo(throwable: Throwable): HttpError {
        // Branches are tested from top to bottom and the first match wins, so the final else only
        // sees types not listed above it.
        return when (throwable) {
            is ServerKnownErrorException -> ServerKnownError(
                throwable.message ?: "Server is busy", throwable
            )
            // 处理http 异常
            is HttpException -> when (val code: Int = throwable.code()) {
                // For example, code 401 or 403 yields NotLoggedIn, which has no message or cause.
                // 404 and every other code give the server-busy resource.
                UNAUTHORIZED, FORBIDDEN -> NotLoggedIn()
                NOT_FOUND -> GeneralError(R.string.server_is_busy, throwable)
                else -> GeneralError(R.string.server_is_busy, throwable)
            }

            //均视为解析错误
            is JsonParseException, is JSONException, is ParseException, is NumberFormatException -> GeneralError(
                R.string.parse_exception, throwable
            )

            is ConnectException, is SocketTimeoutException, is UnknownHostException ->
                NetError(R.string.connect_exception, throwable)
            is NetworkUnavailableException -> NetError(R.string.network_unavailable, throwable)

            // 不允许在主线程中做有链接的请求
            is NetworkOnMainThreadException -> throw NetworkOnMainThreadException()

            is NoLoginException -> NotLoggedIn()
            //其他均视为网络错误
            else -> GeneralError(R.string.connect_exception, throwable)
        }
    }

    companion object {
        private const val FORBIDDEN = 403
        private const val NOT_FOUND = 404
        private const val REQUEST_TIMEOUT = 408
        private const val INTERNAL_SERVER_ERROR = 500
        private const val BAD_GATEWAY = 502
        private const val UNAUTHORIZED = 401
        private const val SERVICE_UNAVAILABLE = 503
        private const val GATEWAY_TIMEOUT = 504
    }
}
