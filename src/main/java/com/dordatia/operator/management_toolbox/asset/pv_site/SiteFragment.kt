package com.dordatia.operator.management_toolbox.asset.pv_site

/**
 * Codes are not contiguous (ESS_SITE is 5), so don't treat them as indexes.
 */
const val ALL_SITE = 0
const val PV_SITE = 1
const val ESS_SITE = 5
const val SITE_TYPE = "SITE_TYPE"
