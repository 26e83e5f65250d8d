/*
 * Error holding a string resource id for its message, plus the optional cause.
 */
package com.dordatia.common.retrofit.error

open class GeneralError(open var errorMessage: Int, open var throwable: Throwable?) : HttpError
