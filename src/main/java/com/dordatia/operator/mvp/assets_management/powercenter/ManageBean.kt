/*
 * Holds one entry's id and siteName plus a mutable checked flag, which starts false unless given.
 */
package com.dordatia.operator.mvp.assets_management.powercenter

data class ManageBean(var id:String,var siteName:String,var checked:Boolean=false)
