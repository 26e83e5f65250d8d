/*
 * Thrown when a call needs a login; the error delegate maps it to NotLoggedIn.
 */
package com.dordatia.common.retrofit

class NoLoginException(msg: String) : Throwable(msg)
