/*
 * Gson maps a name and value pair, and the body adds local state.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import com.google.gson.annotations.SerializedName

data class MenuArray(
    @SerializedName("name")
    val name: String?,
    @SerializedName("value")
    val value: String?
){
    /**
     * Body properties stay out of equals, hashCode and copy, so items with equal name and value
     * compare equal whatever their check state.
     */
    var parentType:String?=null
    var isChecked:Boolean?=null
}
