/*
 * Counts the digits after the decimal point in a Double's string form, and returns zero for whole
 * values.
 */
package com.dordatia.operator.util

class NumberHandle : INumberHandle {
    override fun getPrecisionByOtherNumber(otherNumber: Double): Int {
        var precision = 0
        if (otherNumber.toString().contains(".")) {
            val numberArr = otherNumber.toString().split(".").dropLastWhile { it.isEmpty() }.toTypedArray()
            // For 2.0 the fraction "0" parses to 0, so precision stays 0; for 1.25 it becomes 2.
            if (numberArr.size == 2 && numberArr[1].toLongOrNull() != 0L) {
                precision = numberArr[1].length
            }
        }
        return precision
    }
}
