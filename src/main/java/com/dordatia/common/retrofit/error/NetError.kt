/*
 * Connection-level failure that has its own type, so callers can tell it apart from GeneralError.
 */
package com.dordatia.common.retrofit.error

class NetError(override var errorMessage: Int, override var throwable: Throwable?) :
    GeneralError(errorMessage, throwable)
