/*
 * Sink whose logAsync ignores the message and starts no work.
 */
package com.dordatia.operator.log

internal class NotPrintLog : ILog {

    override fun logAsync(msg: String) {
        //Do Nothing
    }

}
