/*
 * Parses a hex-text reply into battery chart records: getDataLength reads the byte count, then
 * getChartData cuts 32-character records starting at position 7 and reads four hex fields from
 * each.
 */
package com.dordatia.operator.mvp.linkit

import com.dordatia.operator.mvp.linkit.bank.chart.ChartData

class BankChartDataHandle {


    fun getChartData(linkItCommandStr: String?): List<ChartData>? {
        if (linkItCommandStr != null) {
            val dataLength = getDataLength(linkItCommandStr)
            // Null is returned unless the count is nonzero, a multiple of 16, and the text holds 7
            // + 2 × count characters plus two more; for example, count 0x20 = 32 means 2 records
            // and at least 73 characters.
            if (dataLength != 0 && dataLength % 16 == 0) {
                if (linkItCommandStr.length >= (dataLength * 2) + 9) {
                    // each record is 16 bytes, i.e. 32 hex characters
                    val chartDataCount = dataLength / 16
                    val chartDataArrayList = arrayListOf<ChartData>()
                    for (pageIndex in 0 until chartDataCount) {
                        val index = (pageIndex * 32) + 7
                        val record = linkItCommandStr.substring(index, index + 32)
                        val voltage = record.substring(0..13).toIntOrNull()?.toFloat()
                        // A record is skipped only when its first 14 characters read as decimal
                        // zero; text that does not parse gives null, and that record is kept.
                        if (voltage != 0F) {
                            // Each field is 4 hex characters divided by 10, with 0 when they are
                            // not hex; for example, "00FA" is 250, giving 25.0.
                            val soc = record.substring(16..19).toIntOrNull(16)?.div(10F) ?: 0F
                            val temperature =
                                record.substring(20..23).toIntOrNull(16)?.div(10F) ?: 0F
                            val current = record.substring(24..27).toIntOrNull(16)?.div(10F) ?: 0F
                            val asoh = record.substring(28..31).toIntOrNull(16)?.div(10F) ?: 0F
                            chartDataArrayList.add(
                                ChartData(
                                    timeStr = record.substring(0..13),
                                    chargingPower = soc,
                                    chargingElectricity = temperature,
                                    dischargeCapacity = current,
                                    dischargeElectricEnergy = asoh
                                )
                            )
                        }
                    }

                    return chartDataArrayList
                }
            }
        }
        return null

    }


    private fun getDataLength(commandStr: String?): Int {
        // Short texts return 0 before characters 5..6 are read, and non-hex text there also gives
        // 0.
        if (commandStr == null || commandStr.length <= 6) {
            return 0
        }
        return commandStr.substring(5..6).toIntOrNull(16) ?: 0
    }

}
