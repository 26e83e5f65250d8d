/*
 * Gson-mapped menu group holding a title, a type and its items.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import com.google.gson.annotations.SerializedName

data class ScreenPlantBean(
    @SerializedName("menuTitle")
    val menuTitle: String?,
    @SerializedName("menuType")
    val menuType: String?,
    @SerializedName("menuArray")
    val menuArray: List<MenuArray>?
) {
    /**
     * Declared in the body, so the generated equals, hashCode, copy and toString ignore it.
     */
    var isChecked: Boolean? = null
}
