/*
 * Holds one chart point: a compact digit time string plus four float readings. The getters slice
 * timeStr at fixed positions into display strings of growing precision, from year to second.
 */
package com.dordatia.operator.mvp.linkit.bank.chart

data class ChartData(
        val timeStr: String,
        val chargingPower: Float,
        val chargingElectricity: Float,
        val dischargeCapacity: Float,
        val dischargeElectricEnergy: Float
) {
    /**
     * Each getter reads fixed character ranges. month needs 6 characters, day 8, hour 10, minute
     * 12 and second 14; a shorter timeStr makes substring throw.
     */
    val year: String
        get() = timeStr.substring(0..3)
    val month: String
        get() = timeStr.substring(0..3) + "-" + timeStr.substring(4..5)
    val day: String
        get() = timeStr.substring(0..3) + "-" + timeStr.substring(4..5) + "-" + timeStr.substring(6..7)
    /**
     * The hour form uses characters 8–9 and appends ":00" instead of reading any minute digits.
     */
    val hour: String
        get() = (timeStr.substring(0..3) + "-" + timeStr.substring(4..5) + "-" + timeStr.substring(6..7)
                + " " + timeStr.substring(8..9) + ":00")
    val minute: String
        get() = (timeStr.substring(0..3) + "-" + timeStr.substring(4..5) + "-" + timeStr.substring(6..7)
                + " " + timeStr.substring(8..9) + ":" + timeStr.substring(10..11))
    val second: String
        get() = (timeStr.substring(0..3) + "-" + timeStr.substring(4..5) + "-" + timeStr.substring(6..7)
                + " " + timeStr.substring(8..9) + ":" + timeStr.substring(10..11)
                + ":" + timeStr.substring(12..13))
}
