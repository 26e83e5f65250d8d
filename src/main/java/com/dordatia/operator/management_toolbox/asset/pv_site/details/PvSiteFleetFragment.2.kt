package com.dordatia.operator.management_toolbox.asset.pv_site.details

/**
 * Private to this file, so no other file can refer to this key.
 */
private const val ID = "ID"
