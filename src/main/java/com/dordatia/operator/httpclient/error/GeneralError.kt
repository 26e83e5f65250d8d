/*
 * An error holding a string resource id and an optional cause; NetError is its connectivity
 * subtype.
 */
package com.dordatia.operator.httpclient.error

open class GeneralError(open var errorMessage: Int, open var throwable: Throwable?) : HttpError {

}
