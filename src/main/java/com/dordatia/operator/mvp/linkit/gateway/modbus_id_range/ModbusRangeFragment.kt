package com.dordatia.operator.mvp.linkit.gateway.modbus_id_range

/**
 * Argument keys. They are private, so only code in this file can read or write them.
 */
private const val GATEWAY_LOCATION_ID = "GATEWAY_LOCATION_ID"
private const val MODEL = "MODEL"
