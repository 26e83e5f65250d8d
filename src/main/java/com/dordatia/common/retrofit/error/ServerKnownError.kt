/*
 * Error whose message is server text, not a resource id; the message may be null.
 */
package com.dordatia.common.retrofit.error

class ServerKnownError(var errorMessage: String?, var throwable: Throwable?) : HttpError
