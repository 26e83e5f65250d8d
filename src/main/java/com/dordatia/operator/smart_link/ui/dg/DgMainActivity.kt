package com.dordatia.operator.smart_link.ui.dg

/**
 * Request code for the network-settings screen; it must not match other request codes here.
 */
private const val GOTO_NETWORK_SETTING_REQUEST_CODE = 21514
