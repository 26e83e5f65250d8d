/*
 * Outgoing side of a byte link: write bytes, disconnect, check connection.
 */
package com.dordatia.operator.mvp.base

interface Connect {

    open fun write(buffer: ByteArray)

    open fun disconnect(isError: Boolean)

    open fun isConnected(): Boolean
    
}
