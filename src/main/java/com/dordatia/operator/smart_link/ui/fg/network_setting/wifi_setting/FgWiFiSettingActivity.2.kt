package com.dordatia.operator.smart_link.ui.fg.network_setting.wifi_setting

/**
 * Request code that matches the result coming back from the save screen.
 */
private const val TO_SAVE_ACTIVITY_REQUEST_CODE = 0x53B5
