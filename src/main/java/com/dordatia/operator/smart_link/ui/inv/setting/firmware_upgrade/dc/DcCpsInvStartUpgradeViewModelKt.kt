/*
 * File-private upgrade constants; WAIT_TIME is in milliseconds, so 600,000 ms equals the noted ten
 * minutes.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc

private const val PACKAGE_SIZE = 128
// 10 min
private const val WAIT_TIME = 600_000
