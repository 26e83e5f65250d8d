package com.dordatia.operator.smart_link.ui.dg.modbus_tcp

/**
 * Identifies results returned from the save screen, so it must differ from every other request
 * code this activity uses.
 */
private const val TO_SAVE_ACTIVITY_REQUEST_CODE = 21429
