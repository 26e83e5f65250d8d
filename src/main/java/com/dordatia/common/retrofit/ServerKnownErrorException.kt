/*
 * Carries a message from the server, which the error delegate passes on as ServerKnownError.
 */
package com.dordatia.common.retrofit

class ServerKnownErrorException(msg: String) : Throwable(msg)
