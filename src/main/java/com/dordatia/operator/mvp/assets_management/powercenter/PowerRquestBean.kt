/*
 * Describes a paged query where page is required, while key, status and the three id filters
 * default to null.
 */
package com.dordatia.operator.mvp.assets_management.powercenter

data class PowerRquestBean(
        var page: Long,
        var key:String?=null,
        var status: Int?=null,
        var customerAdminId: String?=null,
        var customerId:String?=null,
        var endUserId:String?=null
)
