/*
 * Pairs an id with a new assetAlias value; both are required non-null strings.
 */
package com.dordatia.operator.mvp.assets_management.powercenter

data class RenameDeviceRq(var id:String,var assetAlias: String)
