/*
 * Turns failures from network and parsing work into events that screens can observe: one stream
 * for error text, one for login loss, plus a loading state that subclasses set. postError
 * classifies a throwable through getHttpErrorInfo, then emits on the matching stream from
 * viewModelScope, so pending emissions stop when the view model is cleared. Only ServerKnownError,
 * GeneralError and NotLoggedIn results lead to an emission; NetError results produce none.
 */
package com.dordatia.common

import android.net.ParseException
import android.os.NetworkOnMainThreadException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.dordatia.common.retrofit.NoLoginException
import com.dordatia.common.retrofit.ServerKnownErrorException
import com.dordatia.common.retrofit.error.GeneralError
import com.dordatia.common.retrofit.error.HttpError
import com.dordatia.common.retrofit.error.NetError
import com.dordatia.common.retrofit.error.NetworkUnavailableException
import com.dordatia.common.retrofit.error.NotLoggedIn
import com.dordatia.common.retrofit.error.ServerKnownError
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import retrofit2.HttpException

abstract class BaseViewModel : ViewModel() {

    companion object {
        private const val UNAUTHORIZED = 401
        private const val FORBIDDEN = 403
        private const val NOT_FOUND = 404
    }

    /**
     * This flow has no replay and no buffer, so an event emitted while no collector is active is
     * dropped rather than delivered later. The string sent is always empty; only the event itself
     * carries meaning.
     */
    private val _notLoggedIn = MutableSharedFlow<String>()
    val notLoggedIn: SharedFlow<String> = _notLoggedIn

    /**
     * It has the same no-replay behavior, and each value is text ready to show: either the
     * server's message or a string resource resolved against the application context.
     */
    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error

    /**
     * Null means nothing is loading. As a StateFlow it keeps only the latest value and does not
     * re-emit a value equal to the current one.
     */
    protected val _loading: MutableStateFlow<String?> = MutableStateFlow(null)
    val loading: StateFlow<String?> = _loading

    /**
     * A null throwable reaches the inner else branch of getHttpErrorInfo and becomes a
     * GeneralError with the connect_exception text.
     */
    fun postError(throwable: Throwable?) {
        if (AppUtils.isAppDebug()) {
            throwable?.printStackTrace()
        }
        val httpErrorInfo = getHttpErrorInfo(throwable)
        if (httpErrorInfo is ServerKnownError) {
            viewModelScope.launch {
                // getHttpErrorInfo already fills errorMessage from the exception message or a
                // fixed English text, so the resource fallback applies only if it is still null.
                _error.emit(httpErrorInfo.errorMessage ?: Utils.getApp().getString(R.string.server_is_busy))
            }
        } else if (httpErrorInfo is GeneralError) {
            viewModelScope.launch {
                // Here errorMessage is a string resource id and is resolved against the
                // application context.
                _error.emit(Utils.getApp().getString(httpErrorInfo.errorMessage))
            }
        } else if (httpErrorInfo is NotLoggedIn) {
            viewModelScope.launch {
                _notLoggedIn.emit("")
            }
        }
    }

    /**
     * The first matching branch wins. For example, an HttpException with code 401 becomes
     * NotLoggedIn, while code 500 becomes a GeneralError with the busy-server text.
     */
    private fun getHttpErrorInfo(th: Throwable?): HttpError {
        return when (th) {
            //可知错误
            is ServerKnownErrorException -> ServerKnownError(th.message ?: "Server is busy", th)
            is HttpException -> {
                // Codes 401 and 403 both count as a lost login. Code 404 and every other code map
                // to the same busy-server message.
                when (th.code()) {
                    UNAUTHORIZED, FORBIDDEN -> {
                        NotLoggedIn()
                    }

                    NOT_FOUND -> {
                        GeneralError(R.string.server_is_busy, th)
                    }
                    else -> {
                        GeneralError(R.string.server_is_busy, th)
                    }
                }
            }
            //一般错误
            is JsonParseException, is JSONException,
            is ParseException, is NumberFormatException -> GeneralError(R.string.parse_exception, th)

            //网络错误
            is ConnectException, is SocketTimeoutException, is UnknownHostException ->
                NetError(R.string.connect_exception, th)
            else -> {
                // For NetworkOnMainThreadException, a new instance is thrown out of postError, so
                // no event is emitted for it.
                when (th) {
                    is NetworkUnavailableException ->
                        NetError(R.string.network_unavailable, th)
                    is NetworkOnMainThreadException ->
                        throw NetworkOnMainThreadException()
                    is NoLoginException ->
                        NotLoggedIn()
                    else -> GeneralError(R.string.connect_exception, th)
                }
            }
        }
    }
}
