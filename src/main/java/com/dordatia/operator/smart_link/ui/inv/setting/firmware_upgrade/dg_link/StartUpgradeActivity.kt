package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link

/**
 * Shared keys and codes; changing a value changes it for every user.
 */
const val CURRENT_VER = "CURRENT_VER"
const val MODEBUS_ID_LIST = "MODEBUS_ID_LIST"
const val CLOSE_DISCONNECT = "CLOSE_DISCONNECT"
const val GOTO_RECONNECT = 21618
const val UPGRADE_USER_EXIT = 20210
