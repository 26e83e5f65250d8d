/*
 * Fallback user id for saving firmware in installer mode or when no user id is stored.
 */
package com.dordatia.operator.mvp.download_upgrade_firmware

const val INSTALLER = "INSTALLER"
