/*
 * One row of the ID range list; the fragment passes protocolNumber to remove and modify a row.
 */
package com.dordatia.operator.mvp.linkit.gateway.modbus_id_range

data class ModbusRange(
    val idRange: String,
    val name: String,
    val protocolNumber: String
)
