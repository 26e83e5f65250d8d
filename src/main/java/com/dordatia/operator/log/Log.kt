/*
 * Global entry point that forwards each message to a fixed NotPrintLog, which drops it.
 */
package com.dordatia.operator.log

public object Log {

    private val log : ILog = NotPrintLog()

    public fun log(msg : String) {
        log.logAsync(msg)
    }

}
