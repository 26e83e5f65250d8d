/*
 * Gson maps a user's email, user name and role, each null when its key is missing.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import com.google.gson.annotations.SerializedName

data class PersonalCenterBean(
    @SerializedName("email")
    val email: String?,
    @SerializedName("userName")
    val userName: String?,
    @SerializedName("role")
    val role: String?
)
