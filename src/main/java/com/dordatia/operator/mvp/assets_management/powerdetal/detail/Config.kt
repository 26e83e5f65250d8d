/*
 * Gson model for JSON data that carries an optional description and picture, both as nullable
 * strings.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("description") val description: String?,
    @SerializedName("picture") val picture: String?
)
