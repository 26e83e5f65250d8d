package com.dordatia.operator.smart_link.ui.dg

/**
 * Each prefix includes its trailing hyphen, so matches must include it too.
 */
const val WFGW_PREFIX = "WFGW-"
const val LN_PREFIX = "LN-"
const val CUGW_PREFIX = "CUGW-"
