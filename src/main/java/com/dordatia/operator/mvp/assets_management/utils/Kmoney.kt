/*
 * Formats numbers for display: above a threshold each overload divides by 1000, truncates to two
 * decimals and appends a unit, and otherwise it prints the value as is. The overloads differ only
 * in their threshold (above 9999 or above 1000) and their suffix.
 */
package com.dordatia.operator.mvp.assets_management.utils

import java.math.BigDecimal

object Kmoney {
    /**
     * 大于9999时转换成k，保留两位小数（舍去多余位），后接币种
     * 例：11220返回11.22k
     */
    @JvmStatic
    fun money(money: Double, rateCountry: String): String {
        return if (money > 9999) {
            BigDecimal(money).divide(BigDecimal(1000)).setScale(2, BigDecimal.ROUND_DOWN).toDouble().toString() + "k " + rateCountry
        } else {
            money.toString() + " " + rateCountry
        }
    }

    @JvmStatic
    fun money(money: Int): String {
        return if (money > 9999) {
            BigDecimal(money).divide(BigDecimal(1000)).setScale(2, BigDecimal.ROUND_DOWN).toDouble().toString() + "K"
        } else {
            money.toString()
        }
    }

    @JvmStatic
    fun money(money: Double): String {
        // This overload has no suffix: 1234.5 gives "1.23", while exactly 1000 fails the check and
        // stays "1000.0".
        return if (money > 1000) {
            BigDecimal(money).divide(BigDecimal(1000)).setScale(2, BigDecimal.ROUND_DOWN).toDouble().toString()
        } else {
            money.toString()
        }
    }

    @JvmStatic
    fun kwpDouble(money: Double): String {
        return if (money > 1000) {
            BigDecimal(money).divide(BigDecimal(1000)).setScale(2, BigDecimal.ROUND_DOWN).toDouble().toString() + " MWp"
        } else {
            money.toString() + " kWp"
        }
    }
}
