/*
 * Declares a contract for deriving a decimal precision from a Double.
 */
package com.dordatia.operator.util

interface INumberHandle {
    fun getPrecisionByOtherNumber(otherNumber: Double): Int
}
