/*
 * Classifies a throwable by type, testing the branches in order, into NotLoggedIn for
 * authentication failures, ServerKnownError carrying the server's own message text, or
 * GeneralError and NetError carrying a string resource id. The parse, connection and offline
 * checks decide which message resource is shown. NetworkOnMainThreadException is the only case
 * that throws instead of returning, so callers on the main thread receive an exception rather than
 * an HttpError.
 */
package com.dordatia.operator.httpclient.error

import android.net.ParseException
import android.os.NetworkOnMainThreadException

import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.NoLoginException
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.ServerKnownErrorException
import com.google.gson.JsonParseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONException

import retrofit2.HttpException

class GetHttpErrorInfoDelegate : GetHttpErrorInfo {
    override fun getHttpErrorInfo(throwable: Throwable): HttpError {
        return if (throwable is ServerKnownErrorException) {
            // Falls back to a fixed English text when the exception has no message; this is the
            // only branch that returns plain text instead of a resource id.
            ServerKnownError(errorMessage = throwable.message ?: "Server is busy", throwable = throwable)
        } else if (throwable is HttpException) {
            //http error
            when (throwable.code()) {
                // Only 401 and 403 are separated out; every other status, including the listed
                // timeout and 5xx codes, yields the same server_is_busy GeneralError. For example,
                // 502 gives GeneralError(server_is_busy).
                UNAUTHORIZED, FORBIDDEN -> NotLoggedIn()
                NOT_FOUND -> GeneralError(errorMessage = R.string.server_is_busy, throwable = throwable)
                REQUEST_TIMEOUT, GATEWAY_TIMEOUT, INTERNAL_SERVER_ERROR, BAD_GATEWAY, SERVICE_UNAVAILABLE -> GeneralError(errorMessage = R.string.server_is_busy, throwable = throwable)
                else -> GeneralError(errorMessage = R.string.server_is_busy, throwable = throwable)
            }
        } else if (throwable is JsonParseException
            || throwable is JSONException
            || throwable is ParseException
            || throwable is NumberFormatException
        ) {
            //parse error
            GeneralError(errorMessage = R.string.parse_exception, throwable = throwable)
        } else if (throwable is ConnectException
            || throwable is SocketTimeoutException
            || throwable is UnknownHostException
        ) {
            //net error
            NetError(errorMessage = R.string.connect_exception, throwable = throwable)
        } else if (throwable is NetworkUnavailableException) {
            NetError(errorMessage = R.string.network_unavailable, throwable = throwable)
        } else if (throwable is NetworkOnMainThreadException) {
            // Throws a fresh instance, so the caller sees a new exception without the original
            // stack trace.
            throw NetworkOnMainThreadException()
        } else if (throwable is NoLoginException) {
            NotLoggedIn()
        }
        //unexpected error
        else {
            // Any other throwable, including IOExceptions not matched above, gets the
            // connect_exception message but as a GeneralError, not a NetError.
            GeneralError(errorMessage = R.string.connect_exception, throwable = throwable)
        }
    }

    /**
     * Standard HTTP status codes compared with HttpException.code() above.
     */
    companion object {
        /* Authentication & Authorization */
        const val UNAUTHORIZED = 401
        const val FORBIDDEN = 403

        const val NOT_FOUND = 404

        const val REQUEST_TIMEOUT = 408  //Web服务器超时
        const val INTERNAL_SERVER_ERROR = 500 //服务器发生错误
        const val BAD_GATEWAY = 502 //我们的服务器正常,但是访问不到网络资源
        const val SERVICE_UNAVAILABLE = 503 //服务不可用
        const val GATEWAY_TIMEOUT = 504 //网关超时
    }
}
