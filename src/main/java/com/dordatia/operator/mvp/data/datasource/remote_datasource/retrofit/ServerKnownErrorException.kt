/*
 * Thrown for any server result code other than 200 or 1002.
 */
package com.dordatia.operator.mvp.data.datasource.remote_datasource.retrofit

class ServerKnownErrorException(msg: String?) : Throwable(msg)
