/*
 * Log sink contract; each implementation takes one message per logAsync call.
 */
package com.dordatia.operator.log

public interface ILog {

    fun logAsync(msg: String)
}
