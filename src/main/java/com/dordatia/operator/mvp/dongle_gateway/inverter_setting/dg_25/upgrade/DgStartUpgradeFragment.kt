package com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade

/**
 * The key text matches the constant name.
 */
const val CURRENT_VER="CURRENT_VER"
const val UPGRADE_USER_EXIT = 20210
