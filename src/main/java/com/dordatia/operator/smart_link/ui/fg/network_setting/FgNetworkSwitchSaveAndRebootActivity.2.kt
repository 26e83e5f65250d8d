package com.dordatia.operator.smart_link.ui.fg.network_setting

/**
 * Compile-time constant, so the value 60 is inlined wherever it is read.
 */
const val DETECTING_TIME: Int = 60
