package com.dordatia.operator.smart_link.ui.inv.init

/**
 * Request code used to match the RS485 setting result when it returns.
 */
private const val SETTING_RS485_REQUEST_CODE = 0x53B6
