/*
 * Pairs an id with a new siteName value; both are required non-null strings.
 */
package com.dordatia.operator.mvp.assets_management.powercenter

data class RenameRequest(
    var id: String,
    var siteName: String
)
