/*
 * Events a byte link reports: received bytes, disconnect, established connection.
 */
package com.dordatia.operator.mvp.base

interface ConnectCallback {

    open fun receive(buffer: ByteArray)

    open fun disconnect(isError: Boolean)

    open fun connected()
    
}
