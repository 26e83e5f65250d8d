/*
 * Contract for mapping any thrown request failure onto an HttpError value.
 */
package com.dordatia.operator.httpclient.error

interface GetHttpErrorInfo {
    fun getHttpErrorInfo(throwable: Throwable): HttpError
}
