package com.dordatia.operator.management_toolbox.asset.pv_site

/**
 * Items requested per page, equal to the view model's default limit.
 */
private const val PAGE_SIZE = 10
