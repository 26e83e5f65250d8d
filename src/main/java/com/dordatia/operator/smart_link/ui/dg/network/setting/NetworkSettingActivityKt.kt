/*
 * Intent extra keys for the available-network bitmask and the network in use, plus a request code.
 */
package com.dordatia.operator.smart_link.ui.dg.network.setting

const val NETS = "NETS"
const val NETU = "NETU"


const val SWITCH_REQUEST_CODE = 21424
