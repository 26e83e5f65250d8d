package com.dordatia.operator.smart_link.ui.connect_dev

/**
 * Request codes must stay distinct so each activity result is routed correctly.
 */
private const val OPEN_LOCATION_REQUEST_CODE = 21041
private const val OPEN_DETAILS_SETTINGS_REQUEST_CODE = 21042
const val GOTO_WIFI_SETTING = 2156

const val FIRMWARE_ID = "FIRMWARE_ID"
private const val GOTO_DG_UPGRADE_REQUEST_CODE = 21521
private const val GOTO_LINKIT_UPGRADE_REQUEST_CODE = 2158
