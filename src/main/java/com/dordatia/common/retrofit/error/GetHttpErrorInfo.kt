/*
 * Maps any throwable to an HttpError result that callers can act on.
 */
package com.dordatia.common.retrofit.error

interface GetHttpErrorInfo {
    fun getHttpErrorInfo(throwable: Throwable): HttpError
}
