/*
 * GeneralError subtype the delegate returns for connection, timeout, unknown-host and offline
 * failures.
 */
package com.dordatia.operator.httpclient.error

class NetError(override var errorMessage: Int, override var throwable: Throwable?): GeneralError(errorMessage, throwable) {

}
