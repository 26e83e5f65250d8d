package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

/**
 * A compile-time constant, inlined into every use site.
 */
const val GROUP_ID = "GROUP_ID"
