package com.dordatia.operator.mvp.dongle_gateway.inverter_setting

/**
 * Each key must stay distinct, or values overwrite each other in the same Bundle.
 */
const val PROTOCOL_ID = "PROTOCOL_ID"
const val GROUP_ID = "GROUP_ID"
const val MODBUS_ID = "MODBUS_ID"
