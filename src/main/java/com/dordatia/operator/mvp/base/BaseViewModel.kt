/*
 * Gives view models a coroutine scope on the main thread and one place to report failures. A
 * failure arrives either as a throwable or as an HttpError. It is sorted into a message string, a
 * string resource id or a not-logged-in signal, then posted to the LiveData field the view
 * observes. Coroutines started here are cancelled when the view model is cleared.
 */
package com.dordatia.operator.mvp.base

import android.net.ParseException
import android.os.NetworkOnMainThreadException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.dordatia.operator.R
import com.dordatia.operator.httpclient.error.GeneralError
import com.dordatia.operator.httpclient.error.HttpError
import com.dordatia.operator.httpclient.error.MyError
import com.dordatia.operator.httpclient.error.NetError
import com.dordatia.operator.httpclient.error.NetworkUnavailableException
import com.dordatia.operator.httpclient.error.NotLoggedIn
import com.dordatia.operator.httpclient.error.ServerKnownError
import com.dordatia.operator.httpclient.error.UnknownError
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.NoLoginException
import com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit.ServerKnownErrorException
import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel() : ViewModel(),CoroutineScope {

    /**
     * Backs coroutineContext, so launch calls here use the main dispatcher and share one job that
     * onCleared cancels.
     */
    private val mainScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    val error = MutableLiveData<String>()
    val errorStringRes = MutableLiveData<Int>()

    val notLoggedIn = MutableLiveData<Unit>()


    /**
     * Read-only views that return the same objects as error and errorStringRes.
     */
    val error_2 : LiveData<String>
        get() = error

    val errorStringRes_2 : LiveData<Int>
        get() = errorStringRes



    /**
     * For callers that already hold an HttpError. A resource id reaches errorStringRes unresolved,
     * notLoggedIn carries no payload, and any other kind posts nothing.
     */
    val postError : (HttpError)->Unit = {
        when(it){
            is ServerKnownError->{
                error.postValue(it.errorMessage)
            }
            is GeneralError->{
                errorStringRes.postValue(it.errorMessage)
            }
            is NotLoggedIn->{
                notLoggedIn.postValue(null)
            }
            else->{

            }
        }
    }

    /**
     * Unlike the lambda, this resolves a GeneralError id to text, so both message kinds land in
     * error. A null server message falls back to server_is_busy.
     */
    fun postError(throwable: Throwable) {
        getHttpErrorInfo(throwable).let {
            when (it) {
                is ServerKnownError -> {
                    error.postValue(it.errorMessage ?: Utils.getApp().getString(R.string.server_is_busy))
                }
                is GeneralError -> {
                    error.postValue(Utils.getApp().getString(it.errorMessage))
                }
                is NotLoggedIn -> {
                    notLoggedIn.postValue(null)
                }
                else -> {
                }
            }
        }
    }

    /**
     * The first matching branch wins: an HttpException with code 401 or 403 becomes NotLoggedIn,
     * and code 500 becomes GeneralError with server_is_busy.
     */
    private fun getHttpErrorInfo(e: Throwable): MyError {
        return if (e is ServerKnownErrorException) {
            ServerKnownError(e.message ?: "Server is busy", e)
        } else if (e is HttpException) {
            when (e.code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED,
                HttpURLConnection.HTTP_FORBIDDEN->{
                    NotLoggedIn()
                }
                else ->{
                    GeneralError(R.string.server_is_busy,e)
                }
            }
        } else if (e is JsonParseException || e is JSONException || e is ParseException ||e is NumberFormatException) {
            GeneralError(R.string.parse_exception,e)
        } else if (e is ConnectException || e is SocketTimeoutException || e is UnknownHostException) {
            NetError(R.string.connect_exception,e)
        } else if (e is NetworkUnavailableException) {
            NetError(R.string.network_unavailable,e)
        } else if (e is NetworkOnMainThreadException) {
            // This type is not mapped; instead a new instance is thrown out of postError.
            throw NetworkOnMainThreadException()
        } else if(e is NoLoginException){
            NotLoggedIn()
        } else {
            UnknownError(R.string.connect_exception,e)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the coroutines launched through this view model.
        cancel()
    }
}
