/*
 * Helpers for decimal arithmetic on doubles that go through BigDecimal.valueOf and truncate toward
 * zero instead of rounding. add, sub and div keep two decimals, while mul takes the scale as a
 * parameter.
 */
package com.dordatia.operator.mvp.assets_management.utils

import java.math.BigDecimal

object UtilsBigDecimal {
    /**
     * 默认除法运算精度
     */
    private const val DECIMAL_POINT_NUMBER = 2

    @JvmStatic
    fun add(d1: Double, d2: Double): Double {
        // BigDecimal.valueOf(double) uses the double's decimal string before truncating. sub(1.1, 0.0) gives
        // 1.1.
        return BigDecimal.valueOf(d1).add(BigDecimal.valueOf(d2)).setScale(2, BigDecimal.ROUND_DOWN).toDouble()
    }

    @JvmStatic
    fun sub(d1: Double, d2: Double): Double {
        return BigDecimal.valueOf(d1).subtract(BigDecimal.valueOf(d2)).setScale(2, BigDecimal.ROUND_DOWN).toDouble()
    }


    @JvmStatic
    fun mul(d1: Double, d2: Double, decimalPoint: Int): Double {
        return BigDecimal.valueOf(d1).multiply(BigDecimal.valueOf(d2)).setScale(decimalPoint, BigDecimal.ROUND_DOWN).toDouble()
    }

    /**
     * 除法运算小数点后两位
     */
    @JvmStatic
    fun div(d1: Double, d2: Double): Double {
        // Divides at scale 2 with ROUND_DOWN, so div(10.0, 3.0) gives 3.33; a zero divisor throws
        // ArithmeticException.
        return BigDecimal.valueOf(d1).divide(BigDecimal.valueOf(d2), DECIMAL_POINT_NUMBER, BigDecimal.ROUND_DOWN).toDouble()
    }
}
