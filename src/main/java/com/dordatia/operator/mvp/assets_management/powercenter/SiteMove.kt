package com.dordatia.operator.mvp.assets_management.powercenter

/**
 *@function: 移动站点时用此
 */
data class SiteMove(
    val customerId: String? = null,
    val endUserId: String? = null,
    val siteIds: List<String>,
    val customerAdminId: String? = null,
)
