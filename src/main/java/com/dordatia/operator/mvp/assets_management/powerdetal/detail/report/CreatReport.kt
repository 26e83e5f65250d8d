/*
 * Groups asset ids, name, site, email and an Int type, all non-null.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail.report

data class CreatReport(
    val assetsIds: List<String>, val name: String,
    val siteId: String, val userEmail: String, val type: Int
)
