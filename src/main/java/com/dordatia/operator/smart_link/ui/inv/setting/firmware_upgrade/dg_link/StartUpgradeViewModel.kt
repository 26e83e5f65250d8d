package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link

/**
 * File-private; 512 is visible only to code in this file.
 */
private const val PACKET_SIZE = 512
